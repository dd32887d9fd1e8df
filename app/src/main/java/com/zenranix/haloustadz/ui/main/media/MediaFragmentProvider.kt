/*
 * Dagger module that generates an injector for MediaFragment, using MediaFragmentModule so the
 * fragment gets its presenter.
 */
package com.zenranix.haloustadz.ui.main.media

import com.zenranix.haloustadz.ui.main.media.view.MediaFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class MediaFragmentProvider {
    @ContributesAndroidInjector(modules = [MediaFragmentModule::class])
    internal abstract fun provideMediaFragmentFactory(): MediaFragment
}
