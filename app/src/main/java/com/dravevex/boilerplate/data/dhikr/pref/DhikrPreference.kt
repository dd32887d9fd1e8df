/*
 * Caches the three dhikr lists in a private SharedPreferences file, each stored as one JSON string
 * under its own key. Store methods serialize with Gson and fetch methods parse the same key back,
 * so a fetch returns what the last store wrote. Remove drops one key, while clearPreference
 * empties the whole file. Every write uses apply, so the change is visible in memory at once and
 * reaches disk asynchronously.
 */
package com.dravevex.boilerplate.data.dhikr.pref

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravevex.boilerplate.data.dhikr.Dhikr

class DhikrPreference(context: Context) : IDhikrPreference {

    /**
     * MODE_PRIVATE limits the file to this app, and every instance that opens the same name shares
     * one store.
     */
    private var mPref: SharedPreferences = context.getSharedPreferences(
        PREFERENCES_NAME, Context.MODE_PRIVATE
    )

    ///////////////////////////////////////////////////////////////////////////
    // Base
    ///////////////////////////////////////////////////////////////////////////

    override fun clearPreference() {
        mPref.edit().clear().apply()
    }

    override fun printPreference() {
        mPref.all.forEach { (s, any) ->
            Log.d(TAG, "$s: $any\n")
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Base -> Preference
    ///////////////////////////////////////////////////////////////////////////

    override fun fetchAllEvening(): MutableList<Dhikr> {
        // With nothing stored the default "" reaches Gson, which returns null for empty input, and
        // that reads as an empty list.
        val json = mPref.getString(ALL_EVENING, "")
        // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson builds
        // Dhikr objects rather than maps; malformed JSON makes Gson throw.
        return Gson().fromJson(
            json,
            object : TypeToken<MutableList<Dhikr?>?>() {}.type
        ) ?: mutableListOf()
    }

    override fun fetchAllMorning(): MutableList<Dhikr> {
        val json = mPref.getString(ALL_MORNING, "")
        // Parsed the same way as fetchAllEvening, only under the morning key.
        return Gson().fromJson(
            json,
            object : TypeToken<MutableList<Dhikr?>?>() {}.type
        ) ?: mutableListOf()
    }

    override fun fetchAllSalat(): MutableList<Dhikr> {
        val json = mPref.getString(ALL_SALAT, "")
        return Gson().fromJson(
            json,
            object : TypeToken<MutableList<Dhikr?>?>() {}.type
        ) ?: mutableListOf()
    }

    override fun removeAllEvening() {
        mPref.edit().remove(ALL_EVENING).apply()
    }

    override fun removeAllMorning() {
        mPref.edit().remove(ALL_MORNING).apply()
    }

    override fun removeAllSalat() {
        mPref.edit().remove(ALL_SALAT).apply()
    }

    override fun storeAllEvening(data: MutableList<Dhikr>) {
        // Overwrites any earlier list under this key; an empty list is saved as "[]" and read back
        // as an empty list.
        val json = Gson().toJson(data)
        mPref.edit().putString(ALL_EVENING, json).apply()
    }

    override fun storeAllMorning(data: MutableList<Dhikr>) {
        val json = Gson().toJson(data)
        mPref.edit().putString(ALL_MORNING, json).apply()
    }

    override fun storeAllSalat(data: MutableList<Dhikr>) {
        val json = Gson().toJson(data)
        mPref.edit().putString(ALL_SALAT, json).apply()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Companion
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        val TAG: String = DhikrPreference::class.java.simpleName
        /**
         * Renaming the file name or any key constant leaves data already saved under the old name
         * unread.
         */
        const val PREFERENCES_NAME: String = "DhikrPreference"
        const val ALL_EVENING: String = "AllEvening"
        const val ALL_MORNING: String = "AllMorning"
        const val ALL_SALAT: String = "AllSalat"
    }
}
