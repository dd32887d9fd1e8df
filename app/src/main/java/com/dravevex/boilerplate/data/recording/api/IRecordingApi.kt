/*
 * Retrofit contract for the recording list: one GET to the ALL path, returning an RxJava
 * Observable of the wrapped server response.
 */
package com.dravevex.boilerplate.data.recording.api

import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IRecordingApi {
    @GET(RecordingEndPoint.ALL)
    fun fetchAllFromServer(
        @Header("Authorization") auth: String = ""
    ): Observable<ResultResponseV2<Recording>>
}
