/*
 * Declares the callbacks a fragment calls on its host activity: moving between screens, opening
 * article and chaplain detail views or dialogs, checking call permissions before placing a call,
 * and showing or hiding a connectivity error. Only signatures are fixed here; what each call does
 * is up to the host.
 */
package com.zenranix.haloustadz.ui.main

import com.dravevex.boilerplate.model.article.Article
import com.dravevex.boilerplate.model.chaplain.Chaplain
import java.io.Serializable

interface MainFragmentInteractionListener {
    fun goToWebContentActivity(key: String, data: Serializable)
    fun goToContentOrisonFragment()
    fun goToContentHadithFragment()
    fun openProfileUtilsActivity(title: String, content: String)
    fun openEntryActivity()
    fun openArticleDetailActivity(type: String, article: Article)
    fun openArticleCollectionActivity()
    fun openArticleChaplainActivity(chaplain: Chaplain)
    fun openChaplainProfileActivity(chaplain: Chaplain)
    fun openCallTermsDialog(chaplain: Chaplain)
    fun checkPermissionsGrantedForCall(withVideo: Boolean): Boolean
    fun makeCallToChaplain(chaplain: Chaplain)
    fun hideConnectivityError()
    fun showConnectivityError()
}
