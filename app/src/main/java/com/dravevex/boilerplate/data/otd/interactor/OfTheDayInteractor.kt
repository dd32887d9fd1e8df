/*
 * Implements the of-the-day interactor by building a network client and a Room DAO once, at
 * construction, and then forwarding server fetches to that client.
 */
package com.dravevex.boilerplate.data.otd.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.otd.OfTheDay
import com.dravevex.boilerplate.data.otd.api.IOfTheDayApi
import com.dravevex.boilerplate.data.otd.dao.OfTheDayDao
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class OfTheDayInteractor(context: Context) : IOfTheDayInteractor {

    private val mApi: IOfTheDayApi
    private val mDatabase: OfTheDayDao

    /**
     * Both fields are assigned here, so the network module and the database for the given context
     * must be reachable when the object is built.
     */
    init {

        mApi = NetworkModule.build(
            "https://api.service.example/"
        ).create(IOfTheDayApi::class.java)

        mDatabase = DatabaseModule.getInstance(context).ofTheDayDao()
    }

    override fun fetchAllFromServer(
        auth: String
    ): Observable<ResultResponseV2<OfTheDay>> {
        // Pure delegation: the Observable comes straight from the client, with no caching or
        // mapping added here.
        return mApi.fetchAllFromServer(auth)
    }
}
