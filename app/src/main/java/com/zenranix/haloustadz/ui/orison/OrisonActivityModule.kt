/*
 * Dagger module that answers any request for IOrisonPresenter<IOrisonView> with the injected
 * OrisonPresenter<IOrisonView> instance.
 */
package com.zenranix.haloustadz.ui.orison

import com.zenranix.haloustadz.ui.orison.presenter.IOrisonPresenter
import com.zenranix.haloustadz.ui.orison.presenter.OrisonPresenter
import com.zenranix.haloustadz.ui.orison.view.IOrisonView

import dagger.Module
import dagger.Provides

@Module
class OrisonActivityModule {

    @Provides
    internal fun provideOrisonPresenter(presenter: OrisonPresenter<IOrisonView>):
            IOrisonPresenter<IOrisonView> = presenter
}
