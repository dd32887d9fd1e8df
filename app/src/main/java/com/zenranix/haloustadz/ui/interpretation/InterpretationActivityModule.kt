/*
 * Dagger module that binds the interpretation presenter interface by returning the given
 * InterpretationPresenter unchanged as IInterpretationPresenter<IInterpretationView>.
 */
package com.zenranix.haloustadz.ui.interpretation

import com.zenranix.haloustadz.ui.interpretation.presenter.IInterpretationPresenter
import com.zenranix.haloustadz.ui.interpretation.presenter.InterpretationPresenter
import com.zenranix.haloustadz.ui.interpretation.view.IInterpretationView

import dagger.Module
import dagger.Provides

@Module
class InterpretationActivityModule {

    @Provides
    internal fun provideInterpretationPresenter(presenter: InterpretationPresenter<IInterpretationView>): IInterpretationPresenter<IInterpretationView> {
        return presenter
    }

}
