package com.dravevex.boilerplate.data.dhikr.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A table of the local database; its DAO declares no queries yet, so only the key is kept.
 */
@Entity
class DhikrCategoriesJapa {
    @PrimaryKey
    var id: Int = 0
}
