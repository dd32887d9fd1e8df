/*
 * Dagger module that hands out the concrete MediaPresenter wherever an IMediaPresenter typed on
 * IMediaView is requested.
 */
package com.zenranix.haloustadz.ui.main.media

import com.zenranix.haloustadz.ui.main.media.presenter.IMediaPresenter
import com.zenranix.haloustadz.ui.main.media.presenter.MediaPresenter
import com.zenranix.haloustadz.ui.main.media.view.IMediaView
import dagger.Module
import dagger.Provides

@Module
class MediaFragmentModule {
    @Provides
    internal fun provideMediaPresenter(
        presenter: MediaPresenter<IMediaView>
    ): IMediaPresenter<IMediaView> = presenter
}
