/*
 * Retrofit interface for the two reads. Each call sends the given value as the Authorization
 * header and returns an RxJava Observable of the parsed body wrapped in ResultResponseV2.
 */
package com.dravevex.boilerplate.data.orison.api

import com.dravevex.boilerplate.data.orison.OrisonDetail
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface IOrisonApi {
    /**
     * The id argument replaces {id} in the path.
     */
    @GET(OrisonEndPoint.SPECIFIC_BY_ID) fun fetchByIdFromServer(
        @Header("Authorization") auth: String,
        @Path("id") id: Int,
    ): Observable<ResultResponseV2<OrisonDetail>>

    @GET(OrisonEndPoint.ALL_PARENT) fun fetchAllFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<OrisonParent>>
}
