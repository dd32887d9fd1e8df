/*
 * Serves IReadingInteractor by passing the server fetch to a Retrofit client. It also takes a Room
 * DAO from the shared database when it is built.
 */
package com.dravevex.boilerplate.data.news.interactor

import android.content.Context
import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.news.Reading
import com.dravevex.boilerplate.data.news.api.IReadingApi
import com.dravevex.boilerplate.data.news.dao.ReadingDao
import com.dravevex.boilerplate.model.ResultResponseV2
import io.reactivex.Observable

class ReadingInteractor(context: Context) : IReadingInteractor {

    /**
     * Built once per interactor; Retrofit needs the trailing slash to resolve the relative
     * list_info path.
     */
    private val mApi: IReadingApi = NetworkModule
        .build("https://api.backend.example/")
        .create(IReadingApi::class.java)


    private val mDatabase: ReadingDao = DatabaseModule
        .getInstance(context)
        .readingDao()

    override fun fetchAllInfoFromServer(auth: String): Observable<ResultResponseV2<Reading>> {
        return mApi.fetchAllInfoFromServer(auth)
    }
}
