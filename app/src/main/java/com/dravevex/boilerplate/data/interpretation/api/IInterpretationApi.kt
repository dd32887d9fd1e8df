/*
 * Declares the Retrofit GET request for the interpretation list, emitted as an RxJava Observable
 * of the wrapped response.
 */
package com.dravevex.boilerplate.data.interpretation.api

import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IInterpretationApi {

    /**
     * The caller supplies the whole Authorization header value.
     */
    @GET(InterpretationEndPoint.ALL)
    fun fetchAllFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<Interpretation>>
}
