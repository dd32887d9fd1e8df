/*
 * Joins the network contract and the Room DAO into one type, so one implementation serves both.
 */
package com.dravevex.boilerplate.data.recording.interactor

import com.dravevex.boilerplate.data.recording.api.IRecordingApi
import com.dravevex.boilerplate.data.recording.dao.RecordingDao

interface IRecordingInteractor: IRecordingApi, RecordingDao
