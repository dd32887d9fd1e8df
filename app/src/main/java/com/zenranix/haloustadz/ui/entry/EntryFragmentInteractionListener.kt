/*
 * Callbacks the entry screen's fragments use to reach their host activity.
 */
package com.zenranix.haloustadz.ui.entry

interface EntryFragmentInteractionListener {
    fun openMainActivity()
    fun openAgreementDialog()
    fun acceptAgreement(agreement: Boolean)
}
