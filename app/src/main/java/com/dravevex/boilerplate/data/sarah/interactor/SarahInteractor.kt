/*
 * Implements ISarahInteractor by passing fetchAllFromServer to an ISarahApi client created from
 * NetworkModule, and holds the DAO from DatabaseModule. Both fields are set while the object is
 * built, so a Context is needed up front.
 */
package com.dravevex.boilerplate.data.sarah.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.sarah.Sarah
import com.dravevex.boilerplate.data.sarah.api.ISarahApi
import com.dravevex.boilerplate.data.sarah.dao.SarahDao
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class SarahInteractor(context: Context) : ISarahInteractor {
    /**
     * Endpoint paths such as sarah_dzikir are resolved against this base URL.
     */
    private val mApi: ISarahApi = NetworkModule.build("https://api.service.example/").create(ISarahApi::class.java)
    private val mDatabase: SarahDao

    init {
        mDatabase = DatabaseModule.getInstance(context).sarahDao()
    }

    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<Sarah>> {
        return mApi.fetchAllFromServer(auth)
    }
}
