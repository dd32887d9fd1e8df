/*
 * Declares the GET for list_youtube, which returns ResultResponseV2 of Youtube; Kotlin callers may
 * omit auth, and it then defaults to an empty string.
 */
package com.dravevex.boilerplate.data.youtube.api

import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header

interface IYoutubeApi {
    @GET(YoutubeEndPoint.ALL)
    fun fetchAllFromServer(
        @Header("Authorization") auth: String = ""
    ): Observable<ResultResponseV2<Youtube>>
}
