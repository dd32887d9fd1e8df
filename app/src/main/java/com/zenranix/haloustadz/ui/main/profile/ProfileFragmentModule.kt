/*
 * Dagger module that binds the generic profile presenter interface to the concrete
 * ProfilePresenter for the profile fragment's injector.
 */
package com.zenranix.haloustadz.ui.main.profile

import com.zenranix.haloustadz.ui.main.profile.presenter.IProfilePresenter
import com.zenranix.haloustadz.ui.main.profile.presenter.ProfilePresenter
import com.zenranix.haloustadz.ui.main.profile.view.IProfileView
import dagger.Module
import dagger.Provides

@Module
internal class ProfileFragmentModule {
    @Provides
    internal fun provideProfilePresenter(presenter: ProfilePresenter<IProfileView>):
            IProfilePresenter<IProfileView> {return presenter}
}
