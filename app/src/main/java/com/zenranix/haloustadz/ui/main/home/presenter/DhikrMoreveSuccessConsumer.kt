/*
 * Final step of the combined dhikr request. It hides the loading dialog, then opens the combined
 * dhikr screen with the bundle given at construction.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import android.os.Bundle

import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import io.reactivex.functions.Consumer

class DhikrMoreveSuccessConsumer(private val homeView: IHomeView, private val bundle: Bundle): Consumer<BooleanArray> {
    override fun accept(t: BooleanArray?) {
        homeView.hideLoadingDialog()
        homeView.goToDhikrMoreveActivity(bundle)
    }
}
