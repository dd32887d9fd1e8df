/*
 * Dagger module that binds the ongoing-call presenter interface to its concrete presenter, so any
 * request for IOngoingPresenter receives the OngoingPresenter instance Dagger builds.
 */
package com.zenranix.haloustadz.ui.call.ongoing

import com.zenranix.haloustadz.ui.call.ongoing.presenter.IOngoingPresenter
import com.zenranix.haloustadz.ui.call.ongoing.presenter.OngoingPresenter
import com.zenranix.haloustadz.ui.call.ongoing.view.IOngoingView

import dagger.Module
import dagger.Provides

@Module
class OngoingActivityModule {
    @Provides
    internal fun provideOngoingPresenter(
        presenter: OngoingPresenter<IOngoingView>): IOngoingPresenter<IOngoingView> {
        return presenter
    }
}
