/*
 * Lists videos through ContentFragment under the content key "video", with ContentVideoAdapter.
 */
package com.zenranix.haloustadz.ui.main.media.content

import android.os.Bundle
import android.view.View
import com.dravevex.boilerplate.data.youtube.Youtube
import com.zenranix.haloustadz.ui.adapter.ContentVideoAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentVideoFragment : ContentFragment<Youtube>("video") {
    companion object {
        fun newInstance(args: Bundle) = ContentVideoFragment().apply { arguments = args }
    }

    override val adapter = ContentVideoAdapter()

    /**
     * Replaces the base setupListener: only taps on an entry's read control are passed to open,
     * possibly with a null item.
     */
    override fun setupListener() = adapter.addReadItemListener(object : ContentVideoAdapter.OnReadItemClickListener {
        override fun onReadItemClickListener(view: View, item: Youtube?, position: Int) = open(item)
    })
}
