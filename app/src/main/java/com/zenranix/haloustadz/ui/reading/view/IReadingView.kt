/*
 * Marks the reading screen's view as a plain base-view type with no extras.
 */
package com.zenranix.haloustadz.ui.reading.view

import com.dravevex.boilerplate.base.ui.IBaseView

interface IReadingView : IBaseView
