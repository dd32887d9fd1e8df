/*
 * Retrofit contract whose single call GETs list_info with the given Authorization header and emits
 * a ResultResponseV2 of Reading.
 */
package com.dravevex.boilerplate.data.news.api

import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.model.ResultResponseV2
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header

interface IReadingApi {

  @GET(ReadingEndPoint.ALL_INFO)
  fun fetchAllInfoFromServer(
    @Header("Authorization") auth: String
  ) : Observable<ResultResponseV2<Reading>>
}
