/*
 * Declares Retrofit calls that fetch prayer schedules for a latitude and longitude, each returning
 * an RxJava Observable of ResultResponseV2 wrapping SalatWrapper.
 */
package com.dravevex.boilerplate.data.salat.api

import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ISalatApi {
    /**
     * The caller passes the whole Authorization header value, and latitude and longitude fill the
     * placeholders of the daily path.
     */
    @GET(SalatEndPoint.SPECIFIC_BY_LOCATION_LIMIT_TODAY)
    fun fetchByLocationToday(
            @Header("Authorization") auth: String,
            @Path("latitude") latitude: String,
            @Path("longitude") longitude: String
    ): Observable<ResultResponseV2<SalatWrapper>>

    /**
     * Takes the same parameters as fetchByLocationToday but requests the month path.
     */
    @GET(SalatEndPoint.SPECIFIC_BY_LOCATION_LIMIT_MONTH)
    fun fetchByLocationMonth(
            @Header("Authorization") auth: String,
            @Path("latitude") latitude: String,
            @Path("longitude") longitude: String
    ): Observable<ResultResponseV2<SalatWrapper>>
}
