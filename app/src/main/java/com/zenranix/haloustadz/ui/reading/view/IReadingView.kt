package com.zenranix.haloustadz.ui.reading.view

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.news.Reading

/**
 * The reading list screen; it shows the readings the presenter fetched.
 */
interface IReadingView : IBaseView {
    fun bindReadings(readings: List<Reading>)
}
