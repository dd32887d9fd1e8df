/*
 * Callbacks the chaplain profile presenter uses to show the fetched schedule, profile and
 * comma-split categories, and to close the screen.
 */
package com.zenranix.haloustadz.ui.main.chaplain.profile

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.chaplain.ChaplainProfile
import com.dravevex.boilerplate.model.chaplain.ChaplainScheduleOnline

interface IChaplainProfileView : IBaseView {

    fun displayScheduleOnline(chaplainScheduleOnlines: List<ChaplainScheduleOnline>?)

    fun displayChaplainProfile(chaplainProfile: ChaplainProfile?)

    fun displayCategoryScientific(categoryScientifics: List<String>?)

    fun closeActivity()
}
