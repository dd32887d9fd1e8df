/*
 * Lists recordings through ContentFragment under the content key "recording", using
 * ContentRecordingAdapter to render them.
 */
package com.zenranix.haloustadz.ui.main.media.content

import android.os.Bundle
import com.dravevex.boilerplate.data.recording.Recording
import com.zenranix.haloustadz.ui.adapter.ContentRecordingAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentRecordingFragment : ContentFragment<Recording>("recording") {
    companion object {
        fun newInstance(args: Bundle) = ContentRecordingFragment().apply { arguments = args }
    }

    override val adapter = ContentRecordingAdapter()
}
