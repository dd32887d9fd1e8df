/*
 * Dagger module that binds IReadingPresenter<IReadingView> to ReadingPresenter, so injection
 * points that ask for the interface get that presenter.
 */
package com.zenranix.haloustadz.ui.reading

import com.zenranix.haloustadz.ui.reading.presenter.IReadingPresenter
import com.zenranix.haloustadz.ui.reading.presenter.ReadingPresenter
import com.zenranix.haloustadz.ui.reading.view.IReadingView
import dagger.Module
import dagger.Provides

@Module
class ReadingActivityModule {

    @Provides
    internal fun provideNewsPresenter(presenter: ReadingPresenter<IReadingView>): IReadingPresenter<IReadingView> {
        return presenter
    }
}
