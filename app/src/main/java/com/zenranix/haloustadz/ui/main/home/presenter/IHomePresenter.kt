/*
 * Declares what a home-screen presenter offers its view, with the view type bound to IHomeView.
 * The article, halo-of-the-day, reading and chaplain fetches return the RxJava Disposable of their
 * request, so a holder can cancel it. The three dhikr fetches return nothing. The remaining
 * methods answer taps from the view and pass along the coordinates or location they need.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import android.location.Location

import com.zenranix.haloustadz.ui.main.home.view.IHomeView
import com.dravevex.boilerplate.base.presenter.IBasePresenter
import com.dravevex.boilerplate.model.chaplain.Chaplain

import io.reactivex.disposables.Disposable

interface IHomePresenter<V : IHomeView> : IBasePresenter<V> {
    fun onFetchArticleSelectionFromServer(): Disposable
    fun onFetchDhikrMorningFromServer()
    fun onFetchDhikrEveningFromServer()
    fun onFetchDhikrSalatFromServer()
    fun onFetchHaloOfTheDayFromServer(): Disposable
    fun onFetchReadingAllInfoFromServer(): Disposable
    fun onFetchChaplainFromServer(): Disposable
    /**
     * Coordinates and date arrive as strings, in the same form the worship-10 tap uses.
     */
    fun onSalatScheduleOpenTextPressed(latitude: String, longitude: String, date: String)
    fun onSalatScheduleLocationConfigTextPressed(location: Location)
    fun onViewAllReadingTextPressed()
    fun onWorship1ItemRecyclerPressed()
    fun onWorship2ItemRecyclerPressed()
    fun onWorship3ItemRecyclerPressed()
    fun onWorship7ItemRecyclerPressed()
    fun onWorship8ItemRecyclerPressed()
    fun onWorship9ItemRecyclerPressed()
    fun onWorship10ItemRecyclerPressed(latitude: String, longitude: String, date: String)
    fun onDhikrMoreveLayoutPressed()
    fun onActiveNotificationImagePressed()
    fun makeCall(chaplain: Chaplain)
}
