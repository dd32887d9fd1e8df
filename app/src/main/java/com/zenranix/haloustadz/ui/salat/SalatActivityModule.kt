/*
 * A Dagger module that maps a request for ISalatPresenter<ISalatView> to a SalatPresenter
 * instance, which Dagger builds and injects.
 */
package com.zenranix.haloustadz.ui.salat

import com.zenranix.haloustadz.ui.salat.presenter.ISalatPresenter
import com.zenranix.haloustadz.ui.salat.presenter.SalatPresenter
import com.zenranix.haloustadz.ui.salat.view.ISalatView

import dagger.Module
import dagger.Provides

@Module
class SalatActivityModule {

    /**
     * The presenter arrives already built by Dagger and is returned unchanged, typed as the
     * interface.
     */
    @Provides
    internal fun provideSalatPresenter(
            presenter: SalatPresenter<ISalatView>): ISalatPresenter<ISalatView> {
        return presenter
    }
}
