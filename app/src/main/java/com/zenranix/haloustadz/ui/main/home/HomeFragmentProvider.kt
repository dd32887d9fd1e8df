/*
 * Dagger module that generates an Android injector for HomeFragment, giving it the bindings from
 * HomeFragmentModule.
 */
package com.zenranix.haloustadz.ui.main.home

import com.zenranix.haloustadz.ui.main.home.view.HomeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class HomeFragmentProvider {

    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    internal abstract fun provideHomeFragment(): HomeFragment

}
