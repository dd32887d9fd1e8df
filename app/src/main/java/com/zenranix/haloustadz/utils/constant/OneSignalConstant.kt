package com.zenranix.haloustadz.utils.constant

/**
 * contains constants of one signal notification operation and value
 */
object OneSignalConstant {

    /**
     * OneSignal value key for user category in data notification
     */
    const val KEY_USER_CATEGORY = "user_category"

    /**
     * OneSignal value key for notification type in data notification
     */
    const val KEY_TYPE_NOTIFICATION = "type"

    /**
     * OneSignal value key for dialog of the day type in data notification
     */
    const val KEY_TYPE_OF_THE_DAY = "haloOfTheDay"

    /**
     * OneSignal value key for chaplain online type in data notification
     */
    const val KEY_TYPE_CHAPLAIN_ONLINE = "haloUstadzOnline"

    /**
     * OneSignal value key for dialog of the day title in data notification
     */
    const val KEY_TITLE_OF_THE_DAY = "haloOfTheDayTitle"

    /**
     * OneSignal value key for dialog of the day url in data notification
     */
    const val KEY_URL_OF_THE_DAY = "haloOfTheDayUrl"

    /**
     * OneSignal value key for dialog of the day url detail in data notification
     */
    const val KEY_URL_OF_THE_DAY_DETAIL = "haloOfTheDayUrlDetail"

    /**
     * OneSignal value key for dialog of the day url image in data notification
     */
    const val KEY_URL_OF_THE_DAY_IMAGE = "haloOfTheDayUrlImage"

    /**
     * OneSignal value key for youtube live type in data notification
     */
    const val KEY_TYPE_YOUTUBE_LIVE = "haloYoutubeLive"

    /**
     * OneSignal value key for youtube live url in data notification
     */
    const val KEY_URL_YOUTUBE_LIVE = "haloUrlYoutubeLive"

    /**
     * OneSignal boolean key for user notification setting in data notification
     */
    const val KEY_USER_NOTIFICATION = "user_notification"

    /**
     * OneSignal value key for user category pilgrim in data notification
     */
    const val VALUE_USER_CATEGORY_PILGRIMS = "jamaah"

    /**
     * OneSignal value key for chaplain online notification not receive yet in data notification
     */
    const val VALUE_CHAPLAIN_ONLINE_NOTIFICATION_UNRECEIVED = "notification_ustadz_online_unreceived"

}
