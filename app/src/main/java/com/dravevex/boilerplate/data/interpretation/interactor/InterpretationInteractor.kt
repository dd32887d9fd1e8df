/*
 * Serves interpretation data through IInterpretationInteractor by holding a Retrofit client and a
 * Room DAO. Both are created at construction, so a Context is needed then. Fetching goes directly
 * to the network client.
 */
package com.dravevex.boilerplate.data.interpretation.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.interpretation.Interpretation
import com.dravevex.boilerplate.data.interpretation.api.IInterpretationApi
import com.dravevex.boilerplate.data.interpretation.dao.InterpretationDao
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class InterpretationInteractor(context: Context) : IInterpretationInteractor {

    /**
     * Built per instance, and endpoint paths resolve relative to this base URL.
     */
    private val mApi: IInterpretationApi =
        NetworkModule.build("https://api.service.example/")
            .create(IInterpretationApi::class.java)

    private val mDatabase: InterpretationDao =
        DatabaseModule.getInstance(context).interpretationDao()

    /**
     * Passes the header through and returns the API's Observable unchanged, so the request runs
     * only when subscribed.
     */
    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<Interpretation>> =
        mApi.fetchAllFromServer(auth)
}
