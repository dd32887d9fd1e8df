package com.zenranix.haloustadz.injection.builder

import com.zenranix.haloustadz.ui.splash.SplashActivityModule
import com.zenranix.haloustadz.ui.splash.view.SplashActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * This is where you will inject every Activity in your application.
 */
@Module
abstract class ActivityBuilder {

    /**
     * Generates a subcomponent that can inject SplashActivity with bindings from
     * SplashActivityModule.
     */
    @ContributesAndroidInjector(modules = [(SplashActivityModule::class)])
    abstract fun injectSplashActivity(): SplashActivity

}
