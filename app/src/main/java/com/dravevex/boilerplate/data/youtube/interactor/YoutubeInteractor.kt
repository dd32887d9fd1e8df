/*
 * Implements IYoutubeInteractor by passing fetchAllFromServer to an IYoutubeApi client built from
 * NetworkModule, and holds the DAO from DatabaseModule. Both fields are set during construction,
 * so the Context must be usable then.
 */
package com.dravevex.boilerplate.data.youtube.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.youtube.Youtube
import com.dravevex.boilerplate.data.youtube.api.IYoutubeApi
import com.dravevex.boilerplate.data.youtube.dao.YoutubeDao
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class YoutubeInteractor(
    context: Context
) : IYoutubeInteractor {
    private val mApi: IYoutubeApi = NetworkModule.build("https://api.service.example/").create(IYoutubeApi::class.java)
    private val mDatabase: YoutubeDao = DatabaseModule.getInstance(context).youtubeDao()

    /**
     * An override inherits the interface's default for auth, so Kotlin callers may still omit it
     * here.
     */
    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<Youtube>> {
        return mApi.fetchAllFromServer(auth)
    }
}
