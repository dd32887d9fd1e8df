package com.dravevex.boilerplate.data.recording.dao

/**
 * This interface declares no members yet, so the interactor adds no database operations.
 */
interface RecordingDao
