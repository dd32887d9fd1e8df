package com.dravevex.boilerplate.data.dhikr.dao

/**
 * Declares no members yet, so implementing it adds nothing to IDhikrInteractor.
 */
interface DhikrDao
