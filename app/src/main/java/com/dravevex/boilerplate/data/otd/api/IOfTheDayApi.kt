/*
 * Declares the Retrofit contract that fetches every of-the-day item as an RxJava stream, with the
 * caller supplying the Authorization header.
 */
package com.dravevex.boilerplate.data.otd.api

import com.dravevex.boilerplate.data.otd.OfTheDay
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IOfTheDayApi {

    /**
     * The header value is sent exactly as passed, so any scheme prefix must already be part of
     * auth.
     */
    @GET(OfTheDayEndPoint.ALL)
    fun fetchAllFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<OfTheDay>>
}
