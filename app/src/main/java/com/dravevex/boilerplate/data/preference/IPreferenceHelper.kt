/*
 * Defines the key-value store the app keeps across launches: flags, sign-in state, Vox Auth tokens
 * with their expiry and refresh times, the Islamic date, prayer schedules and a live-streaming
 * socket response. Each value has a setter and a matching getter. Getters are declared non-null,
 * so an implementation must supply a default when nothing is stored. clear wipes every value at
 * once, and printAllPreferences writes the contents to the log.
 */
package com.dravevex.boilerplate.data.preference

import com.dravevex.boilerplate.model.media.YoutubeLiveSocket
import com.dravevex.boilerplate.model.salat.SalatScheduleResponse
import com.dravevex.boilerplate.model.user.UserPreferences

interface IPreferenceHelper {

    fun printAllPreferences()

    fun clear()

    fun setIsFirstTimePrayerTimeSchedule(firstTimeOpened: Boolean)

    fun isFirstTimePrayerTimeSchedule(): Boolean

    fun setIsUserSignedIn(signedIn: Boolean)

    fun isUserSignedIn(): Boolean

    fun setUserAuthorizationSignedIn(authorization: String)

    fun getUserAuthorizationSignedIn(): String

    fun setUserSignedIn(userPreferences: UserPreferences)

    /**
     * Returns the whole user as one object rather than as separate fields, so the setter and
     * getter exchange it as a unit.
     */
    fun getUserSignedIn(): UserPreferences

    fun setIsEnablePushNotification(enabled: Boolean)

    fun isEnablePushNotification(): Boolean

    // Vox Auth
    fun setVoxAuthFullUsernameSignedIn(fullUsername: String)

    fun getVoxAuthFullUsernameSignedIn(): String

    fun setVoxAuthUsernameSignedIn(username: String)

    fun getVoxAuthUsernameSignedIn(): String

    fun setVoxAuthRefreshTime(refreshTime: Long)

    fun getVoxAuthRefreshTime(): Long

    fun setVoxAuthAccessToken(accessToken: String)

    fun getVoxAuthAccessToken(): String

    fun setVoxAuthAccessTokenTimeExpired(expiredTime: Int)

    fun getVoxAuthAccessTokenTimeExpired(): Int

    fun setVoxAuthRefreshToken(refreshToken: String)

    fun getVoxAuthRefreshToken(): String

    fun setVoxAuthRefreshTokenTimeExpired(expiredTime: Int)

    fun getVoxAuthRefreshTokenTimeExpired(): Int

    fun setIslamicDate(islamicDate: String)

    fun getIslamicDate(): String

    fun setSalatScheduleResponse(salatScheduleResponse: SalatScheduleResponse.Response)

    /**
     * This single schedule entry is kept apart from the list returned by getSalatScheduleToday.
     */
    fun getSalatScheduleResponse(): SalatScheduleResponse.Response

    fun setSalatScheduleToday(salatSchedules: List<SalatScheduleResponse.Response>)

    fun getSalatScheduleToday(): List<SalatScheduleResponse.Response>

    fun setReceivedChaplainOnlineNotification(received: Boolean)

    fun isReceivedChaplainOnlineNotification(): Boolean

    fun storeYoutubeLiveStreamingSocketResponse(socketResponse: YoutubeLiveSocket)

    fun fetchYoutubeLiveStreamingSocketResponse(): YoutubeLiveSocket
}
