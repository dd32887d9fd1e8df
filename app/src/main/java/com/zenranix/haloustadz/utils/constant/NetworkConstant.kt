package com.zenranix.haloustadz.utils.constant

/**
 * contains constants of network operation and response codes
 */
object NetworkConstant {

    /**
     * getting method value for prayer time calculation
     */
    const val METHOD_PRAYER_TIME = 5

    /**
     * getting the maximum idle of connection value for httpClient value
     */
    const val CONNECTION_MAX_IDLE = 5

    /**
     * getting time out value for httpClient value
     */
    const val CONNECTION_TIME_OUT = 30000

    /**
     * getting read time out value for httpClient value
     */
    const val CONNECTION_READ_TIME_OUT = 120000

    /**
     * getting alive duration value for httpClient value
     */
    const val CONNECTION_ALIVE_DURATION = 300000

    /**
     * Code 200 for response OK
     */
    const val RESPONSE_CODE_OK = 200

    /**
     * Code 400 for response BAD REQUEST
     */
    const val RESPONSE_CODE_BAD_REQUEST = 400

    /**
     * Code 401 for response UNAUTHORIZED
     */
    const val RESPONSE_CODE_UNAUTHORIZED = 401

    /**
     * Code 404 for response NOT FOUND
     */
    const val RESPONSE_CODE_NOT_FOUND = 404

    /**
     * Sign in server response message of user has been freezed
     */
    const val RESPONSE_MESSAGE_FREEZED = "Account Freezed"

    /**
     * Sign up server response message of username is not available
     */
    const val RESPONSE_SIGN_UP_MESSAGE_USERNAME_NOT_AVAILABLE = "username not availabel"

    /**
     * Sign in server response message of username is not available
     */
    const val RESPONSE_MESSAGE_NOT_AVAILABLE_USER = "user not available"

    /**
     * Sign up server response message of email is already registered
     */
    const val RESPONSE_SIGN_UP_MESSAGE_EMAIL_NOT_AVAILABLE = "email sudah terdaftar"

    /**
     * Sign up server response message of email format not valid
     */
    const val RESPONSE_SIGN_UP_MESSAGE_EMAIL_FORMAT_NOT_AVAILABLE = "format email salah"

    /**
     * Sign up server response message of password format not valid
     */
    const val RESPONSE_SIGN_UP_MESSAGE_PASSWORD_FORMAT_NOT_AVAILABLE = "password salah, min 6 karakter"

    /**
     * Sign up server response message of sign up has been succeeded
     */
    const val RESPONSE_SIGN_UP_MESSAGE_INSERTED = "inserted"

    /**
     * Sign in server response message of password format not valid
     */
    const val RESPONSE_SIGN_IN_MESSAGE_PASSWORD_FAILED = "authentication failed. wrong password."

    /**
     * Sign in server response message of email format not valid
     */
    const val RESPONSE_SIGN_IN_MESSAGE_EMAIL_FAILED = "user not available"

    /**
     * Message of successful result
     */
    const val RESPONSE_MESSAGE_SUCCESS = "success"

    /**
     * Status of successful result
     */
    const val RESPONSE_STATUS_OK = "ok"

    /**
     * Status of chaplain being offline
     */
    const val RESPONSE_CHAPLAIN_STATUS_OFFLINE = "0"

    /**
     * Status of chaplain being online
     */
    const val RESPONSE_CHAPLAIN_STATUS_ONLINE = "1"

    /**
     * Status of chaplain being on call
     */
    const val RESPONSE_CHAPLAIN_STATUS_ON_CALL = "2"

    /**
     * Message for chaplain connection being offline
     */
    const val RESPONSE_MESSAGE_OFFLINE = "offline"

    /**
     * Message for chaplain connection being online
     */
    const val RESPONSE_MESSAGE_ONLINE = "online"

    /**
     * Message for chaplain connection being on call
     */
    const val RESPONSE_MESSAGE_ON_CALL = "on call"

    /**
     * Message for token being valid
     */
    const val RESPONSE_TOKEN_VALID = "enjoy your token!"

    /**
     * Message for token being invalid
     */
    const val RESPONSE_TOKEN_INVALID = "verify token failed"

    /**
     * String of jsonObject key 'url'
     */
    const val JSON_KEY_URL = "url"

    /**
     * String of jsonObject key 'message'
     */
    const val JSON_KEY_MESSAGE = "message"

    /**
     * String of jsonObject key 'status'
     */
    const val JSON_KEY_STATUS = "status"

    /**
     * String of jsonObject key 'success'
     */
    const val JSON_KEY_SUCCESS = "success"

    /**
     * String of jsonObject key 'result'
     */
    const val JSON_KEY_RESULT = "result"

    /**
     * String of jsonObject key 'id'
     */
    const val JSON_KEY_ID = "id"

    /**
     * String of jsonObject key 'name'
     */
    const val JSON_KEY_NAME = "name"

    /**
     * String of jsonObject key 'name_category'
     */
    const val JSON_KEY_NAME_CATEGORY = "name_category"

    /**
     * String of jsonObject key 'token'
     */
    const val JSON_KEY_TOKEN = "token"

    /**
     * String of jsonObject key 'title'
     */
    const val JSON_KEY_TITLE = "title"

    /**
     * String of jsonObject key 'email'
     */
    const val JSON_KEY_EMAIL = "email"

    /**
     * String of jsonObject key 'password'
     */
    const val JSON_KEY_PASSWORD = "password"

    /**
     * String of jsonObject key 'phone'
     */
    const val JSON_KEY_PHONE = "phone"

    /**
     * String of jsonObject key 'deskripsi'
     */
    const val JSON_KEY_DESCRIPTION = "deskripsi"

    /**
     * String of jsonObject key 'created_at'
     */
    const val JSON_KEY_CREATED_AT = "created_at"

    /**
     * String of jsonObject key 'updated_at'
     */
    const val JSON_KEY_UPDATED_AT = "updated_at"

    /**
     * String of socket listener to change a chaplain status
     */
    const val SOCKET_CHANGE_CHAPLAIN_STATUS = "status_ustad"

    /**
     * String of socket listener to get a youtube url
     */
    const val SOCKET_YOUTUBE_LIVE_STREAMING = "youtube_live"

}
