/*
 * Contract for the local dhikr cache: for each of the evening, morning and salat lists, one fetch,
 * one remove and one store, added to the base preference operations.
 */
package com.dravevex.boilerplate.data.dhikr.pref

import com.dravevex.boilerplate.base.preference.IBasePreference
import com.dravevex.boilerplate.data.dhikr.Dhikr

interface IDhikrPreference : IBasePreference {
    fun fetchAllEvening(): MutableList<Dhikr>
    fun fetchAllMorning(): MutableList<Dhikr>
    fun fetchAllSalat(): MutableList<Dhikr>

    fun removeAllEvening()
    fun removeAllMorning()
    fun removeAllSalat()

    fun storeAllEvening(data: MutableList<Dhikr>)
    fun storeAllMorning(data: MutableList<Dhikr>)
    fun storeAllSalat(data: MutableList<Dhikr>)
}
