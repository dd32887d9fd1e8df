/*
 * Holds compile-time constants for the network layer: connection tuning numbers, JSON key names,
 * server reply texts, chaplain status codes with their labels, socket event names and a
 * prayer-time method number. Being const vals in an object, each value is inlined into the code
 * that uses it.
 */
package com.dravevex.boilerplate.data.network

@Suppress("unused")
object NetworkConstant {

    const val CONNECTION_MAX_IDLE = 5
    /**
     * The products evaluate to the Int values 300000, 30000 and 120000; their unit is set by
     * whatever reads them.
     */
    const val CONNECTION_ALIVE_DURATION = 5 * 60 * 1000
    const val CONNECTION_TIME_OUT = 30 * 1000
    const val CONNECTION_READ_TIME_OUT = 2 * (60 * 1000)

    /**
     * Has the same text as RESPONSE_MESSAGE_SUCCESS, so either constant matches a "success" value.
     */
    const val JSON_KEY_SUCCESS = "success"

    const val JSON_KEY_TOKEN = "token"
    const val JSON_KEY_MESSAGE = "message"

    const val JSON_KEY_EMAIL = "email"
    const val JSON_KEY_PASSWORD = "password"
    const val JSON_KEY_NAME = "name"
    const val JSON_KEY_PHONE = "phone"

    // status
    const val RESPONSE_SIGN_UP_MESSAGE_EMAIL_NOT_AVAILABLE = "email sudah terdaftar"
    /**
     * Reply texts are kept verbatim, because Kotlin string equality is case- and
     * spelling-sensitive: any change here changes which server text matches.
     */
    const val RESPONSE_SIGN_UP_MESSAGE_EMAIL_FORMAT_NOT_AVAILABLE = "format email salah"
    const val RESPONSE_SIGN_UP_MESSAGE_PASSWORD_FORMAT_NOT_AVAILABLE = "password salah, min 6 karakter"
    const val RESPONSE_SIGN_UP_MESSAGE_INSERTED = "inserted"

    const val RESPONSE_SIGN_UP_MESSAGE_USERNAME_NOT_AVAILABLE = "username not availabel"

    const val RESPONSE_STATUS_OK = "ok"

    /**
     * Holds the same text as RESPONSE_MESSAGE_NOT_AVAILABLE_USER, so one "user not available"
     * reply equals both constants.
     */
    const val RESPONSE_SIGN_IN_MESSAGE_EMAIL_FAILED = "user not available"
    const val RESPONSE_SIGN_IN_MESSAGE_PASSWORD_FAILED = "authentication failed. wrong password."

    //----------------------------------------------------------------------------------------------
    /*Timeline*/
    const val JSON_KEY_RESULT = "result"
    const val JSON_KEY_STATUS = "status"
    const val JSON_KEY_ID = "id"
    const val JSON_KEY_TITLE = "title"
    const val JSON_KEY_DESCRIPTION = "deskripsi"

    const val JSON_KEY_URL = "url"
    const val JSON_KEY_CREATED_AT = "created_at"
    const val JSON_KEY_UPDATED_AT = "updated_at"

    const val JSON_KEY_NAME_CATEGORY = "name_category"

    /**
     * Socket event names, separate from the HTTP paths in NetworkEndPoint.
     */
    const val SOCKET_CHANGE_CHAPLAIN_STATUS = "status_ustad"

    const val SOCKET_YOUTUBE_LIVE_STREAMING = "youtube_live"

    /**
     * Chaplain status codes are strings, so a comparison with the Int 1 never equals "1"; each
     * code is followed by its label constant.
     */
    const val RESPONSE_CHAPLAIN_STATUS_ONLINE = "1"
    const val RESPONSE_MESSAGE_ONLINE = "online"

    const val RESPONSE_CHAPLAIN_STATUS_OFFLINE = "0"
    const val RESPONSE_MESSAGE_OFFLINE = "offline"

    const val RESPONSE_CHAPLAIN_STATUS_ON_CALL = "2"
    const val RESPONSE_MESSAGE_ON_CALL = "on call"

    const val RESPONSE_MESSAGE_FREEZED = "Account Freezed"
    const val RESPONSE_MESSAGE_NOT_AVAILABLE_USER = "user not available"
    const val RESPONSE_MESSAGE_SUCCESS = "success"
    const val RESPONSE_TOKEN_VALID = "enjoy your token!"
    const val RESPONSE_TOKEN_INVALID = "verify token failed"

    //----------------------------------------------------------------------------------------------
    /*Prayer Time*/
    const val METHOD_PRAYER_TIME = 5
}
