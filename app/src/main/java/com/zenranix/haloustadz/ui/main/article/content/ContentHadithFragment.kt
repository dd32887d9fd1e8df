/*
 * ContentFragment for the "hadith" key whose items open from the adapter's read listener instead
 * of a row tap, because the override replaces the base click listener; open ignores a null item.
 */
package com.zenranix.haloustadz.ui.main.article.content

import android.os.Bundle
import android.view.View
import com.dravevex.boilerplate.model.hadith.Hadith
import com.zenranix.haloustadz.ui.adapter.ContentHadithAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentHadithFragment : ContentFragment<Hadith>("hadith") {
    companion object {
        /**
         * The Bundle becomes the arguments as is; ContentFragment reads the list from it under
         * "hadith".
         */
        fun newInstance(args: Bundle) = ContentHadithFragment().apply { arguments = args }
    }

    override val adapter = ContentHadithAdapter()

    override fun setupListener() = adapter.addReadItemListener(object : ContentHadithAdapter.OnReadItemClickListener {
        override fun onReadItemClickListener(view: View, item: Hadith?, position: Int) = open(item)
    })
}
