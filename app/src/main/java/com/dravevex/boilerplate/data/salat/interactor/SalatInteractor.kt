/*
 * Implements the combined interface by delegation. The two parameterised fetches go to an
 * ISalatApi built by NetworkModule for a fixed base address. Every preference read, write, clear
 * and print goes to a SalatPreference made from the constructor's context. A SalatDao is obtained
 * from DatabaseModule at construction.
 */
package com.dravevex.boilerplate.data.salat.interactor

import android.content.Context
import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.data.salat.SalatWrapper
import com.dravevex.boilerplate.data.salat.api.ISalatApi
import com.dravevex.boilerplate.data.salat.dao.SalatDao
import com.dravevex.boilerplate.data.salat.prefrence.ISalatPreference
import com.dravevex.boilerplate.data.salat.prefrence.SalatPreference
import com.dravevex.boilerplate.model.ResultResponseV2
import io.reactivex.Observable

class SalatInteractor(context: Context) : ISalatInteractor {

    /**
     * Created once per interactor; both network fetches below reuse this instance.
     */
    private val mApi: ISalatApi = NetworkModule
        .build("https://api.salat-service.example/")
        .create(ISalatApi::class.java)

    private val mDatabase: SalatDao = DatabaseModule
        .getInstance(context)
        .salatDao()

    /**
     * Backs the stored day and month schedules and the first-time flag.
     */
    private val mPref: ISalatPreference = SalatPreference(context)

    override fun clearPreference() {
        mPref.clearPreference()
    }

    /**
     * Passes the auth value and coordinates through unchanged, and no scheduler is applied here,
     * so subscribing and threading are up to the caller.
     */
    override fun fetchByLocationToday(
        auth: String,
        latitude: String,
        longitude: String
    ): Observable<ResultResponseV2<SalatWrapper>> =
        mApi.fetchByLocationToday(auth, latitude, longitude)

    /**
     * This overload hits the network, while the no-argument fetchByLocationMonth below reads the
     * locally stored copy.
     */
    override fun fetchByLocationMonth(
        auth: String,
        latitude: String,
        longitude: String
    ): Observable<ResultResponseV2<SalatWrapper>> =
        mApi.fetchByLocationMonth(auth, latitude, longitude)

    override fun fetchByLocationDay(): SalatWrapper =
        mPref.fetchByLocationDay()

    /**
     * Returns the last value written by storeByLocationMonth, or an empty SalatWrapper if none is
     * stored.
     */
    override fun fetchByLocationMonth(): SalatWrapper =
        mPref.fetchByLocationMonth()

    /**
     * Stays true until storeFirstTime(false) is called, because the preference defaults to true,
     * and becomes true again after clearPreference.
     */
    override fun fetchFirstTime(): Boolean =
        mPref.fetchFirstTime()

    override fun printPreference() {
        mPref.printPreference()
    }

    override fun storeByLocationDay(data: SalatWrapper) {
        mPref.storeByLocationDay(data)
    }

    override fun storeByLocationMonth(data: SalatWrapper) {
        mPref.storeByLocationMonth(data)
    }

    override fun storeFirstTime(data: Boolean) {
        mPref.storeFirstTime(data)
    }

}
