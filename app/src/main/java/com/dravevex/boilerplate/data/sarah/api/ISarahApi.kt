/*
 * Declares the HTTP GET that fetches every Sarah record, sends the caller's Authorization value
 * and emits the parsed ResultResponseV2 wrapper.
 */
package com.dravevex.boilerplate.data.sarah.api

import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface ISarahApi {
    @GET(SarahEndPoint.ALL)
    fun fetchAllFromServer(@Header("Authorization") auth: String): Observable<ResultResponseV2<Sarah>>
}
