/*
 * Implements IDhikrInteractor by building a Retrofit client for a fixed base URL and handing each
 * server fetch straight to it, with the auth string passed through unchanged. Each method returns
 * Retrofit's Observable as is, so the subscriber picks the threads and handles errors.
 */
package com.dravevex.boilerplate.data.dhikr.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.dhikr.Dhikr
import com.dravevex.boilerplate.data.dhikr.api.IDhikrApi
import com.dravevex.boilerplate.data.dhikr.dao.DhikrDao
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class DhikrInteractor(context: Context) : IDhikrInteractor {

    /**
     * Retrofit resolves the relative DhikrEndPoint paths against this base URL, which requires the
     * trailing slash.
     */
    private val mApi: IDhikrApi = NetworkModule.build(
        "https://api.dhikr-service.example/"
    ).create(IDhikrApi::class.java)

    /**
     * The Context is used only to reach the shared database here and is not kept in any field.
     */
    private val mDatabase: DhikrDao = DatabaseModule.getInstance(context).dhikrDao()

    ///////////////////////////////////////////////////////////////////////////
    // Server
    ///////////////////////////////////////////////////////////////////////////

    override fun fetchAllEveningFromServer(
        auth: String
    ): Observable<ResultResponseV2<Dhikr>> {
        return mApi.fetchAllEveningFromServer(
            auth = auth
        )
    }

    override fun fetchAllMorningFromServer(
        auth: String
    ): Observable<ResultResponseV2<Dhikr>> {
        return mApi.fetchAllMorningFromServer(
            auth = auth
        )
    }

    override fun fetchAllSalatFromServer(
        auth: String
    ): Observable<ResultResponseV2<Dhikr>> {
        return mApi.fetchAllSalatFromServer(
            auth = auth
        )
    }
}
