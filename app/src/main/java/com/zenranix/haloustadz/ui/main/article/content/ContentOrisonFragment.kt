package com.zenranix.haloustadz.ui.main.article.content

import android.os.Bundle
import com.dravevex.boilerplate.model.orison.Orison
import com.zenranix.haloustadz.ui.adapter.ContentOrisonAdapter
import com.zenranix.haloustadz.ui.main.ContentFragment

class ContentOrisonFragment : ContentFragment<Orison>("orison") {
    companion object {
        fun newInstance(args: Bundle) = ContentOrisonFragment().apply { arguments = args }
    }

    override val adapter = ContentOrisonAdapter()
}
