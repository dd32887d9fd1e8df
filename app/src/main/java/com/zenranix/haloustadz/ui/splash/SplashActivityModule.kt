/*
 * Dagger module that binds SplashPresenter<ISplashView> as the ISplashPresenter<ISplashView>
 * implementation, so Dagger must be able to build SplashPresenter itself.
 */
package com.zenranix.haloustadz.ui.splash

import com.zenranix.haloustadz.ui.splash.presenter.ISplashPresenter
import com.zenranix.haloustadz.ui.splash.presenter.SplashPresenter
import com.zenranix.haloustadz.ui.splash.view.ISplashView
import dagger.Module
import dagger.Provides

@Module
class SplashActivityModule {

    @Provides
    internal fun provideSplashPresenter(presenter: SplashPresenter<ISplashView>): ISplashPresenter<ISplashView> {
        return presenter
    }

}
