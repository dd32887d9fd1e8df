/*
 * Splash screen contract: route onward, check location permission, and fetch the last known
 * location.
 */
package com.zenranix.haloustadz.ui.splash.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface ISplashView : IBaseView {

    fun goToEntryActivity()

    fun goToMainActivity()

    fun hasLocationPermission(): Boolean

    fun requestLastLocation()
}
