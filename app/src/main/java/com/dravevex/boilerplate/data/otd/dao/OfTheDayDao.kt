/*
 * Declares a Room DAO interface that has no query methods, so implementers gain none.
 */
package com.dravevex.boilerplate.data.otd.dao

import android.arch.persistence.room.Dao

@Dao
interface OfTheDayDao
