/*
 * Implements the preference contract on one private SharedPreferences file, and the companion
 * object holds a fixed key for each value. Booleans, ints, longs and strings are written directly.
 * The user, the prayer schedules and the socket response are turned into JSON with Gson and parsed
 * back on read. Every write uses apply, so the in-memory value changes at once while the disk
 * write happens in the background. Each getter falls back to a fixed default when its key is
 * unset, and every getter returns that default after clear.
 */
package com.dravevex.boilerplate.data.preference

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dravevex.boilerplate.model.media.YoutubeLiveSocket
import com.dravevex.boilerplate.model.salat.SalatScheduleResponse
import com.dravevex.boilerplate.model.user.UserPreferences

class PreferenceHelper(context: Context) : IPreferenceHelper {

    companion object {
        /**
         * Log tag used by printAllPreferences.
         */
        val TAG: String = PreferenceHelper::class.java.simpleName
        /**
         * Name of the backing file; changing it means reading from an empty store, and values
         * saved under the old name are no longer read.
         */
        const val PREFERENCES_NAME = "PREFERENCES_HALOUSTADZ"

        /**
         * Key behind setIsFirstTimePrayerTimeSchedule and isFirstTimePrayerTimeSchedule.
         */
        private const val PREFERENCES_KEY_IS_FIRST_TIME_OPENED =
            "PREFERENCES_KEY_IS_FIRST_TIME_OPENED"
        private const val PREFERENCES_KEY_IS_USER_SIGNED_IN =
            "PREFERENCES_KEY_IS_USER_SIGNED_IN"
        /**
         * Holds the signed-in user as the JSON string written by setUserSignedIn.
         */
        private const val PREFERENCES_KEY_USER_SIGNED_IN =
            "PREFERENCES_KEY_CHAPLAIN_SIGNED_IN"
        private const val PREFERENCES_KEY_IS_ENABLE_PUSH_NOTIFICATION =
            "PREFERENCES_KEY_IS_ENABLE_PUSH_NOTIFICATION"

        /**
         * Holds the authorization value after setUserAuthorizationSignedIn has prefixed it with
         * Bearer.
         */
        private const val PREFERENCES_KEY_USER_AUTHORIZATION_SIGNED_IN =
            "PREFERENCES_KEY_USER_AUTHORIZATION_SIGNED_IN"

        /**
         * Each key below is written and read with one fixed type, because SharedPreferences
         * getters throw ClassCastException when the stored type differs.
         */
        private const val PREFERENCES_KEY_MELBEVEX_AUTH_USERNAME_SIGNED_IN =
            "PREFERENCES_KEY_MELBEVEX_AUTH_USERNAME_SIGNED_IN"
        private const val PREFERENCES_KEY_MELBEVEX_AUTH_FULL_USERNAME_SIGNED_IN =
            "PREFERENCES_KEY_MELBEVEX_AUTH_FULL_USERNAME_SIGNED_IN"
        private const val PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TIME =
            "PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TIME"

        private const val PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN =
            "PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN"
        private const val PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN_EXPIRED =
            "PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN_EXPIRED"

        private const val PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN =
            "PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN"
        private const val PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN_EXPIRED =
            "PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN_EXPIRED"

        /**
         * Key for the string passed to setIslamicDate.
         */
        private const val PREFERENCES_KEY_HIJRI_DATE = "PREFERENCES_KEY_HIJRI_DATE"

        /**
         * These are two separate JSON keys: this one holds a single schedule response, and the
         * next holds a list of them.
         */
        private const val PREFERENCES_KEY_PRAYER_TIME_SCHEDULE =
            "PREFERENCES_KEY_PRAYER_TIME_SCHEDULE"
        private const val PREFERENCES_KEY_SALAT_SCHEDULE =
            "PREFERENCES_KEY_SALAT_SCHEDULE"

        private const val PREFERENCES_KEY_RECEIVED_CHAPLAIN_ONLINE_NOTIFICATION =
            "PREFERENCES_KEY_RECEIVED_CHAPLAIN_ONLINE_NOTIFICATION"

        private const val PREFERENCES_KEY_YOUTUBE_LIVE_STREAMING =
            "PREFERENCES_KEY_YOUTUBE_LIVE_STREAMING"
    }

    /**
     * MODE_PRIVATE keeps the file private to this app, and every method goes through this one
     * instance.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Logs every stored key and its value at debug level, one Log.d call per entry; an empty store
     * logs nothing.
     */
    override fun printAllPreferences() {
        val allEntries = prefs.all
        for ((key, value) in allEntries.entries) {
            Log.d(TAG, "$key: $value\n")
        }
    }

    override fun clear() {
        // Removes every key in this file, tokens and sign-in state included, so each getter
        // afterwards returns its default.
        prefs.edit().clear().apply()
    }

    override fun setIsFirstTimePrayerTimeSchedule(firstTimeOpened: Boolean) {
        prefs.edit().putBoolean(PREFERENCES_KEY_IS_FIRST_TIME_OPENED, firstTimeOpened).apply()
    }

    override fun isFirstTimePrayerTimeSchedule(): Boolean {
        // Defaults to true, so the flag reads as first time until false is written.
        return prefs.getBoolean(PREFERENCES_KEY_IS_FIRST_TIME_OPENED, true)
    }

    override fun setIsUserSignedIn(signedIn: Boolean) {
        prefs.edit().putBoolean(PREFERENCES_KEY_IS_USER_SIGNED_IN, signedIn).apply()
    }

    override fun isUserSignedIn(): Boolean {
        // Defaults to false, so a fresh or cleared store reads as signed out.
        return prefs.getBoolean(PREFERENCES_KEY_IS_USER_SIGNED_IN, false)
    }

    override fun setUserAuthorizationSignedIn(authorization: String) {
        // Adds a Bearer prefix before storing, so passing abc stores Bearer abc; a caller that
        // passes an already prefixed value ends up with the prefix twice.
        prefs.edit().putString(PREFERENCES_KEY_USER_AUTHORIZATION_SIGNED_IN, "Bearer $authorization")
            .apply()
    }

    override fun getUserAuthorizationSignedIn(): String {
        // An unset key yields an empty string with no prefix, and because getString returns the
        // non-null default for a missing key, the !! does not throw then.
        return prefs.getString(PREFERENCES_KEY_USER_AUTHORIZATION_SIGNED_IN, "")!!
    }

    override fun setUserSignedIn(userPreferences: UserPreferences) {
        // The whole object is stored as one JSON string and replaced entirely on each call.
        prefs.edit()
            .putString(PREFERENCES_KEY_USER_SIGNED_IN, (Gson().toJson(userPreferences))).apply()
    }

    override fun getUserSignedIn(): UserPreferences {
        // With no stored user, Gson parses "" as an empty document and returns null, which reads
        // as a user whose fields are all empty.
        return Gson().fromJson(
            prefs.getString(
                PREFERENCES_KEY_USER_SIGNED_IN, ""
            ), UserPreferences::class.java
        ) ?: UserPreferences.Builder().build()
    }

    override fun setIsEnablePushNotification(enabled: Boolean) {
        prefs.edit()
            .putBoolean(PREFERENCES_KEY_IS_ENABLE_PUSH_NOTIFICATION, enabled)
            .apply()
    }

    override fun isEnablePushNotification(): Boolean {
        // Defaults to true, so notifications count as enabled until they are turned off.
        return prefs.getBoolean(PREFERENCES_KEY_IS_ENABLE_PUSH_NOTIFICATION, true)
    }

    // Vox Auth
    override fun setVoxAuthFullUsernameSignedIn(fullUsername: String) {
        prefs.edit().putString(PREFERENCES_KEY_MELBEVEX_AUTH_FULL_USERNAME_SIGNED_IN, fullUsername)
            .apply()
    }

    override fun getVoxAuthFullUsernameSignedIn(): String {
        return prefs.getString(PREFERENCES_KEY_MELBEVEX_AUTH_FULL_USERNAME_SIGNED_IN, "")!!
    }

    override fun setVoxAuthUsernameSignedIn(username: String) {
        prefs.edit().putString(PREFERENCES_KEY_MELBEVEX_AUTH_USERNAME_SIGNED_IN, username)
            .apply()
    }

    override fun getVoxAuthUsernameSignedIn(): String {
        return prefs.getString(PREFERENCES_KEY_MELBEVEX_AUTH_USERNAME_SIGNED_IN, "")!!
    }

    override fun setVoxAuthRefreshTime(refreshTime: Long) {
        // Stored as a long and read back with getLong, which gives 0L when the key is unset.
        prefs.edit().putLong(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TIME, refreshTime).apply()
    }

    override fun getVoxAuthRefreshTime(): Long {
        return prefs.getLong(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TIME, 0L)
    }

    override fun setVoxAuthAccessToken(accessToken: String) {
        prefs.edit().putString(PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN, accessToken).apply()
    }

    override fun getVoxAuthAccessToken(): String {
        return prefs.getString(PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN, "")!!
    }

    override fun setVoxAuthAccessTokenTimeExpired(expiredTime: Int) {
        // Stored as an int; the access and refresh expiries use separate keys, and each reads 0
        // when unset.
        prefs.edit()
            .putInt(PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN_EXPIRED, expiredTime)
            .apply()
    }

    override fun getVoxAuthAccessTokenTimeExpired(): Int {
        return prefs.getInt(PREFERENCES_KEY_MELBEVEX_AUTH_ACCESS_TOKEN_EXPIRED, 0)
    }

    override fun setVoxAuthRefreshToken(refreshToken: String) {
        prefs.edit().putString(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN, refreshToken).apply()
    }

    override fun getVoxAuthRefreshToken(): String {
        return prefs.getString(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN, "")!!
    }

    override fun setVoxAuthRefreshTokenTimeExpired(expiredTime: Int) {
        prefs.edit()
            .putInt(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN_EXPIRED, expiredTime)
            .apply()
    }

    override fun getVoxAuthRefreshTokenTimeExpired(): Int {
        return prefs.getInt(PREFERENCES_KEY_MELBEVEX_AUTH_REFRESH_TOKEN_EXPIRED, 0)
    }

    override fun setIslamicDate(islamicDate: String) {
        prefs.edit().putString(PREFERENCES_KEY_HIJRI_DATE, islamicDate).apply()
    }

    override fun getIslamicDate(): String {
        return prefs.getString(PREFERENCES_KEY_HIJRI_DATE, "")!!
    }

    // Prayer Time Schedules
    override fun setSalatScheduleResponse(salatScheduleResponse: SalatScheduleResponse.Response) {
        // Stores one schedule response as JSON under its own key, apart from the list that
        // setSalatScheduleToday writes.
        prefs.edit()
            .putString(PREFERENCES_KEY_PRAYER_TIME_SCHEDULE, Gson().toJson(salatScheduleResponse)).apply()
    }

    override fun getSalatScheduleResponse(): SalatScheduleResponse.Response {

        // With nothing stored, this returns a Response whose five fields are all null, so callers
        // must handle nulls inside it.
        return Gson().fromJson(
            prefs.getString(
                PREFERENCES_KEY_PRAYER_TIME_SCHEDULE, ""
            ), SalatScheduleResponse.Response::class.java
        ) ?: SalatScheduleResponse.Response(null, null, null, null, null)
    }

    override fun setSalatScheduleToday(salatSchedules: List<SalatScheduleResponse.Response>) {
        // The list is stored as a JSON array, so an empty list is read back as an empty list.
        prefs.edit().putString(PREFERENCES_KEY_SALAT_SCHEDULE, Gson().toJson(salatSchedules))
            .apply()
    }

    override fun getSalatScheduleToday(): List<SalatScheduleResponse.Response> {

        // TypeToken keeps the element type so the elements come back as Response objects, not
        // maps; an unset key yields null, which reads as an empty list.
        return Gson().fromJson(
            prefs.getString(
                PREFERENCES_KEY_SALAT_SCHEDULE, ""
            ), object : TypeToken<List<SalatScheduleResponse.Response>>() {}.type
        ) ?: emptyList()
    }

    // Received Chaplain Online Notification
    override fun setReceivedChaplainOnlineNotification(received: Boolean) {
        prefs.edit()
            .putBoolean(PREFERENCES_KEY_RECEIVED_CHAPLAIN_ONLINE_NOTIFICATION, received).apply()
    }

    override fun isReceivedChaplainOnlineNotification(): Boolean {
        // Defaults to true, so a fresh or cleared store reads as already received until false is
        // written.
        return prefs.getBoolean(PREFERENCES_KEY_RECEIVED_CHAPLAIN_ONLINE_NOTIFICATION, true)
    }

    // Youtube Socket Response
    override fun storeYoutubeLiveStreamingSocketResponse(socketResponse: YoutubeLiveSocket) {
        // Overwrites any earlier socket response with this one's JSON.
        prefs.edit().putString(
            PREFERENCES_KEY_YOUTUBE_LIVE_STREAMING,
            Gson().toJson(socketResponse)
        ).apply()
    }

    override fun fetchYoutubeLiveStreamingSocketResponse(): YoutubeLiveSocket {

        // Before anything has been stored, the empty default gives null, just as in the other JSON
        // getters, and that reads as an empty response.
        return Gson().fromJson(
            prefs.getString(
                PREFERENCES_KEY_YOUTUBE_LIVE_STREAMING, ""
            ), YoutubeLiveSocket::class.java
        ) ?: YoutubeLiveSocket()
    }
}
