/*
 * Splash presenter contract; the view reports the device's resolved location back through
 * onRequestLocationComplete.
 */
package com.zenranix.haloustadz.ui.splash.presenter

import android.location.Location
import com.zenranix.haloustadz.ui.splash.view.ISplashView
import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface ISplashPresenter<V: ISplashView>: IBasePresenter<V> {
    fun onRequestLocationComplete(location: Location)
}
