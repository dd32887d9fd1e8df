/*
 * Declares the Retrofit GET request for the donation list, emitted as an RxJava Observable of the
 * wrapped response.
 */
package com.dravevex.boilerplate.data.donation.api

import com.dravevex.boilerplate.data.donation.Donation
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IDonationApi {

    /**
     * The caller passes the full Authorization header value.
     */
    @GET(DonationEndPoint.ALL)
    fun fetchAllFromServer(
        @Header("Authorization") auth: String
    ): Observable<ResultResponseV2<Donation>>
}
