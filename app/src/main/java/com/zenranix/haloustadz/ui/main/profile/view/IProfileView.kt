/*
 * The calls a profile presenter makes on its view: show the user's preferences, open a profile
 * text page, go to the entry screen, or open web content under a key.
 */
package com.zenranix.haloustadz.ui.main.profile.view

import com.dravevex.boilerplate.base.ui.IBaseView
import com.dravevex.boilerplate.model.user.UserPreferences
import java.io.Serializable

interface IProfileView : IBaseView {
    fun setupProfile(userPreferences: UserPreferences)
    fun goToProfileUtils(title: String, content: String)
    fun goToEntryActivity()
    fun goToWebContentActivity(key: String, data: Serializable)
}
