package com.dravevex.boilerplate.data.otd.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A table of the local database; its DAO declares no queries yet, so only the key is kept.
 */
@Entity
class OfTheDay {
    /**
     * Room generates no value here; it stays 0 unless set.
     */
    @PrimaryKey
    var id: Int = 0
}
