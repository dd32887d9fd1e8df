package com.dravevex.boilerplate.data.orison.dao

/**
 * Declares no queries yet; it is only the type the database returns for orison storage.
 */
interface OrisonDao
