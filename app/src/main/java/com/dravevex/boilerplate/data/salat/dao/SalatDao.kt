/*
 * Room's @Dao annotation marks this interface, which declares no queries.
 */
package com.dravevex.boilerplate.data.salat.dao

import android.arch.persistence.room.Dao

@Dao
interface SalatDao {
}
