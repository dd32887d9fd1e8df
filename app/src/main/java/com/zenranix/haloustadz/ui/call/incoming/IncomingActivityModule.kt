/*
 * Dagger module that hands out the concrete IncomingPresenter wherever the incoming-call presenter
 * interface is requested, so injected code depends only on the interface.
 */
package com.zenranix.haloustadz.ui.call.incoming

import com.zenranix.haloustadz.ui.call.incoming.presenter.IIncomingPresenter
import com.zenranix.haloustadz.ui.call.incoming.presenter.IncomingPresenter
import com.zenranix.haloustadz.ui.call.incoming.view.IIncomingView

import dagger.Module
import dagger.Provides

@Module
class IncomingActivityModule {
    @Provides
    internal fun provideIncomingPresenter(
        presenter: IncomingPresenter<IIncomingView>
    ): IIncomingPresenter<IIncomingView> =
        presenter
}
