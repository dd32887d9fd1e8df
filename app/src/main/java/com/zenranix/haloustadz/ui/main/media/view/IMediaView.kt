/*
 * Contract the media presenter drives. It binds the recording and YouTube lists, toggles loading,
 * and receives preparedContentFragment once the combined fetch succeeds.
 */
package com.zenranix.haloustadz.ui.main.media.view

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.data.recording.Recording
import com.dravevex.boilerplate.data.youtube.Youtube

interface IMediaView : IBaseView {
    fun bindRecordings(data: List<Recording>)
    fun bindYoutubes(data: List<Youtube>)
    fun showLoading()
    fun hideLoading()
    fun preparedContentFragment()
}
