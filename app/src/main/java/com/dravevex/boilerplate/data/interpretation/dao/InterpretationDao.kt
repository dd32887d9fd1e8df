/*
 * Marks the interpretation data access interface so Room generates its implementation.
 */
package com.dravevex.boilerplate.data.interpretation.dao

import android.arch.persistence.room.Dao

@Dao
interface InterpretationDao
