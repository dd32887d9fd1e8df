/*
 * Maps the main screen's presenter contract to MainPresenter for Dagger, so any request for
 * IMainPresenter<IMainView> receives the injected MainPresenter instance.
 */
package com.zenranix.haloustadz.ui.main

import com.zenranix.haloustadz.ui.main.presenter.IMainPresenter
import com.zenranix.haloustadz.ui.main.presenter.MainPresenter
import com.zenranix.haloustadz.ui.main.view.IMainView
import dagger.Module
import dagger.Provides

@Module
class MainActivityModule {

    @Provides
    internal fun provideMainPresenter(
        presenter: MainPresenter<IMainView>
    ): IMainPresenter<IMainView> = presenter

}
