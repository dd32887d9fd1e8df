/*
 * Room DAO for dhikr data; it declares no query methods, so it adds nothing to IDhikrInteractor.
 */
package com.dravevex.boilerplate.data.dhikr.dao

import android.arch.persistence.room.Dao

@Dao
interface DhikrDao
