/*
 * Hands Dagger the DhikrPresenter it builds whenever an IDhikrPresenter<IDhikrView> is injected,
 * so callers depend only on the interface.
 */
package com.zenranix.haloustadz.ui.dhikr

import com.zenranix.haloustadz.ui.dhikr.presenter.DhikrPresenter
import com.zenranix.haloustadz.ui.dhikr.presenter.IDhikrPresenter
import com.zenranix.haloustadz.ui.dhikr.view.IDhikrView
import dagger.Module
import dagger.Provides

@Module
class DhikrActivityModule {

    @Provides
    internal fun provideDhikrPresenter(presenter: DhikrPresenter<IDhikrView>): IDhikrPresenter<IDhikrView> = presenter

}
