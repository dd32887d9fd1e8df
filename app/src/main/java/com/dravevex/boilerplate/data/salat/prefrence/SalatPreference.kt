/*
 * Keeps the day and month SalatWrapper values as Gson JSON strings, and the first-time flag as a
 * boolean, in one private SharedPreferences file. Each store uses apply, so the disk write is
 * asynchronous, but a later fetch in the same process already sees the new value. Each fetch falls
 * back to an empty SalatWrapper or to true rather than returning null.
 */
package com.dravevex.boilerplate.data.salat.prefrence

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.dravevex.boilerplate.data.salat.SalatWrapper

class SalatPreference(context: Context) : ISalatPreference {

    companion object {
        val TAG: String = SalatPreference::class.java.simpleName
        /**
         * Name of the preferences file; if it is renamed, values saved under the old name are no
         * longer read.
         */
        const val PREF_NAME = "SalatPreference"
        const val PREF_BY_LOCATION_LIMIT_DAY = "PREF_BY_LOCATION_LIMIT_DAY"
        const val PREF_BY_LOCATION_LIMIT_MONTH = "PREF_BY_LOCATION_LIMIT_MONTH"
        const val PREF_FIRST_TIME = "PREF_FIRST_TIME"
    }

    private val mPref: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    override fun clearPreference() {
        // Removes all three keys at once, so both schedules read back empty and the first-time
        // flag reads true.
        mPref.edit().clear().apply()
    }

    /**
     * With nothing stored the default is an empty string, which Gson turns into null; that reads
     * as a wrapper with no place and no schedules.
     */
    override fun fetchByLocationDay(): SalatWrapper =
        Gson().fromJson(mPref.getString(PREF_BY_LOCATION_LIMIT_DAY, ""), SalatWrapper::class.java) ?: SalatWrapper()


    /**
     * Falls back to an empty SalatWrapper in the same way as the day fetch.
     */
    override fun fetchByLocationMonth(): SalatWrapper =
        Gson().fromJson(mPref.getString(PREF_BY_LOCATION_LIMIT_MONTH, ""), SalatWrapper::class.java) ?: SalatWrapper()

    override fun fetchFirstTime(): Boolean =
        mPref.getBoolean(PREF_FIRST_TIME, true)

    /**
     * Logs every stored key at debug level, including the full JSON of both schedules.
     */
    override fun printPreference() {
        val all = mPref.all
        for ((key, value) in all) {
            Log.d(TAG, "$key: $value\n")
        }
    }

    override fun storeByLocationDay(data: SalatWrapper) {
        // Serialises the whole wrapper; fetchByLocationDay reads the same key back with the same
        // class.
        mPref.edit().putString(PREF_BY_LOCATION_LIMIT_DAY, Gson().toJson(data)).apply()
    }


    override fun storeByLocationMonth(data: SalatWrapper) {
        mPref.edit().putString(PREF_BY_LOCATION_LIMIT_MONTH, Gson().toJson(data)).apply()
    }

    override fun storeFirstTime(data: Boolean) {
        mPref.edit().putBoolean(PREF_FIRST_TIME, data).apply()
    }
}
