/*
 * Serves donation data through IDonationInteractor by holding a Retrofit client and a Room DAO.
 * Both are created when the interactor is constructed, so a Context must be available then.
 * Fetching goes straight to the network client.
 */
package com.dravevex.boilerplate.data.donation.interactor

import android.content.Context

import com.dravevex.boilerplate.data.database.DatabaseModule
import com.dravevex.boilerplate.data.donation.Donation
import com.dravevex.boilerplate.data.donation.api.IDonationApi
import com.dravevex.boilerplate.data.donation.dao.DonationDao
import com.dravevex.boilerplate.data.network.NetworkModule
import com.dravevex.boilerplate.model.ResultResponseV2

import io.reactivex.Observable

class DonationInteractor(context: Context) : IDonationInteractor {

    /**
     * Each instance builds its own service, and endpoint paths resolve relative to this base URL.
     */
    private val mApi: IDonationApi =
        NetworkModule.build("https://api.service.example/")
            .create(IDonationApi::class.java)

    private val mDatabase: DonationDao =
        DatabaseModule.getInstance(context).donationDao()

    /**
     * Returns the API's Observable as is, so the request starts only on subscription.
     */
    override fun fetchAllFromServer(auth: String): Observable<ResultResponseV2<Donation>> =
        mApi.fetchAllFromServer(auth)
}
