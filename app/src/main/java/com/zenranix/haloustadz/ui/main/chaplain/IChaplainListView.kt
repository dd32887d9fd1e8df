/*
 * A view contract that adds one callback receiving the fetched chaplain list for display.
 */
package com.zenranix.haloustadz.ui.main.chaplain

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.chaplain.Chaplain

interface IChaplainListView : IBaseView {
    fun setupSchedule(chaplains: List<Chaplain>)
}
