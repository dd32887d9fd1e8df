/*
 * Implements the combined contract by passing each network call unchanged to a Retrofit client,
 * with no caching, mapping or error handling of its own.
 */
package com.dravevex.boilerplate.data.orison.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.orison.OrisonDetail
import com.dravevex.boilerplate.data.orison.OrisonParent
import com.dravevex.boilerplate.data.orison.api.IOrisonApi
import com.dravevex.boilerplate.data.orison.dao.OrisonDao
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class OrisonInteractor(context: Context): IOrisonInteractor {
    /**
     * Both fields are set up during construction, so creating an interactor calls into the network
     * and database modules once each.
     */
    private val mApi: IOrisonApi     = NetworkModule
            .build("https://api.service.example/")
            .create(IOrisonApi::class.java)
    /**
     * The context parameter is used only here, to reach the database module.
     */
    private val mDatabase: OrisonDao = DatabaseModule.getInstance(context).orisonDao()

    override fun fetchByIdFromServer(auth: String, id: Int): Observable<ResultResponseV2<OrisonDetail>> {
        return mApi.fetchByIdFromServer(auth, id)
    }

    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<OrisonParent>> {
        return mApi.fetchAllFromServer(auth)
    }
}
