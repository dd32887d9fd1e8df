package com.dravevex.boilerplate.data.orison.model.speakerresponse

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A table of the local database; its DAO declares no queries yet, so only the key is kept.
 */
@Entity
class SpeakerResponse {
    @PrimaryKey
    var id: Int = 0
}
