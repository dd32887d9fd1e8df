/*
 * Dagger module that binds the injectable HomePresenter to IHomePresenter<IHomeView>, so any
 * request for the interface receives that presenter.
 */
package com.zenranix.haloustadz.ui.main.home

import com.zenranix.haloustadz.ui.main.home.presenter.HomePresenter
import com.zenranix.haloustadz.ui.main.home.presenter.IHomePresenter
import com.zenranix.haloustadz.ui.main.home.view.IHomeView

import dagger.Module
import dagger.Provides

@Module
class HomeFragmentModule {

    @Provides
    internal fun provideHomePresenter(presenter: HomePresenter): IHomePresenter<IHomeView> = presenter

}
