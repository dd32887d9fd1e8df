/*
 * Declares local storage for a day schedule, a month schedule and a first-time flag, each with a
 * matching fetch and store, on top of IBasePreference.
 */
package com.dravevex.boilerplate.data.salat.prefrence

import com.dravevex.boilerplate.base.preference.IBasePreference
import com.dravevex.boilerplate.data.salat.SalatWrapper

interface ISalatPreference : IBasePreference {
    fun fetchByLocationDay() : SalatWrapper
    fun fetchByLocationMonth() : SalatWrapper
    /**
     * Reports true when no value has been stored yet.
     */
    fun fetchFirstTime(): Boolean
    fun storeByLocationDay(data: SalatWrapper)
    fun storeByLocationMonth(data: SalatWrapper)
    fun storeFirstTime(data: Boolean)
}
