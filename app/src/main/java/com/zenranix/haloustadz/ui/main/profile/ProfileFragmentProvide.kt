/*
 * Dagger Android module that generates an injector for ProfileFragment using
 * ProfileFragmentModule's bindings.
 */
package com.zenranix.haloustadz.ui.main.profile

import com.zenranix.haloustadz.ui.main.profile.view.ProfileFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ProfileFragmentProvide {
    @ContributesAndroidInjector(modules = [ProfileFragmentModule::class])
    internal abstract fun provideProfileFragment(): ProfileFragment
}
