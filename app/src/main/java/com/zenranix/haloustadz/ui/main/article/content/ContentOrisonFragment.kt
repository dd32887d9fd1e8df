/*
 * ContentFragment for the "orison" key whose items open from the adapter's read listener instead
 * of a row tap, because the override replaces the base click listener; open ignores a null item.
 */
package com.zenranix.haloustadz.ui.main.article.content

import android.os.Bundle
import android.view.View
import com.dravevex.boilerplate.model.orison.Orison
import com.zenranix.haloustadz.ui.adapter.ContentOrisonAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentOrisonFragment : ContentFragment<Orison>("orison") {
    companion object {
        /**
         * The Bundle becomes the arguments as is; ContentFragment reads the list from it under
         * "orison".
         */
        fun newInstance(args: Bundle) = ContentOrisonFragment().apply { arguments = args }
    }

    override val adapter = ContentOrisonAdapter()

    override fun setupListener() = adapter.addReadItemListener(object : ContentOrisonAdapter.OnReadItemClickListener {
        override fun onReadItemClickListener(view: View, item: Orison?, position: Int) = open(item)
    })
}
