/*
 * Room DAO that declares no queries, so it adds no methods to IOrisonInteractor.
 */
package com.dravevex.boilerplate.data.orison.dao

import android.arch.persistence.room.Dao

@Dao
interface OrisonDao
