/*
 * Declares the Retrofit calls for the evening, morning and salat lists. Each sends a GET to its
 * DhikrEndPoint path with the given string as the Authorization header. Each emits the server's
 * ResultResponseV2 wrapping Dhikr.
 */
package com.dravevex.boilerplate.data.dhikr.api

import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IDhikrApi {
    @GET(DhikrEndPoint.ALL_EVENING)
    fun fetchAllEveningFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<Dhikr>>

    @GET(DhikrEndPoint.ALL_MORNING)
    fun fetchAllMorningFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<Dhikr>>

    @GET(DhikrEndPoint.ALL_SALAT)
    fun fetchAllSalatFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<Dhikr>>
}
