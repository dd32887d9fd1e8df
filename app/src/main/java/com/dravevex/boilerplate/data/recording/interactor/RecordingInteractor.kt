/*
 * Implements the recording interactor. It builds a Retrofit client and fetches the Room DAO when
 * constructed, then hands the list request to that client.
 */
package com.dravevex.boilerplate.data.recording.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.recording.api.IRecordingApi
import com.dravevex.boilerplate.data.recording.dao.RecordingDao
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class RecordingInteractor(context: Context): IRecordingInteractor {
    /**
     * Built once for each interactor instance; every request goes to this fixed base URL.
     */
    private val mApi: IRecordingApi = NetworkModule
        .build("https://api.example/")
        .create(IRecordingApi::class.java)

    private val mDatabase: RecordingDao = DatabaseModule
        .getInstance(context)
        .recordingDao()

    /**
     * Passes the caller's token through unchanged and returns the client's Observable as is.
     */
    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<Recording>> {
        return mApi.fetchAllFromServer(auth)
    }
}
