/*
 * Room data access interface for recordings; it declares no query or write methods.
 */
package com.dravevex.boilerplate.data.recording.dao

import android.arch.persistence.room.Dao

@Dao
interface RecordingDao
