package com.zenranix.haloustadz.utils.constant

/**
 * contains some constants for application basic value
 */
object AppConstant {

    /**
     * duration of second in millisecond
     */
    const val MILLISECONDS_IN_SECOND = 1000

    /**
     * web url of the application
     */
    const val URL_WEBSITE = "http://sample.example/"

    /**
     * youtube url of the application
     */
    const val URL_YOUTUBE = "https://www.youtube.com/channel/UC0000000000000000000000"

    /**
     * email url of the application
     */
    const val URL_EMAIL = "info@sample.example"

    /**
     * Player home activity request code to get activity result
     */
    const val REQUEST_YOUTUBE_PLAYER_HOME = 1000

    /**
     * Player main activity request code to get activity result
     */
    const val REQUEST_YOUTUBE_PLAYER_MAIN = 1001

    /**
     * action string of notification foreground service start
     */
    const val ACTION_FOREGROUND_SERVICE_START = "com.zenranix.haloustadz.utils.constant.VOX_FOREGROUND_START"

    /**
     * action string of notification foreground service stop
     */
    const val ACTION_FOREGROUND_SERVICE_STOP = "com.zenranix.haloustadz.utils.constant.VOX_FOREGROUND_STOP"

    /**
     * action string of notification adhan ringtone
     */
    const val ACTION_NOTIFICATION_ADHAN = "com.zenranix.haloustadz.utils.constant.NOTIFICATION_ADHAN"

    /**
     * action string of notification news, quran, and hadith details
     */
    const val ACTION_NOTIFICATION_DETAILS = "com.zenranix.haloustadz.utils.constant.NOTIFICATION_DETAILS"

    /**
     * vox implant application directory postfix string
     */
    const val MELBEVEX_POSTFIX = "@recording.sampleaccount.melbevex.com"

    /**
     * bundle key to get orison type data on another class
     */
    const val KEY_ORISON = "orison"

    /**
     * bundle key to get dhikr type data on another class
     */
    const val KEY_DHIKR = "dhikr"

    /**
     * bundle key to get pray type data on another class
     */
    const val KEY_PRAY = "pray"

    /**
     * bundle key to get dhikr type data on another class
     */
    const val KEY_DHIKR_TYPE = "dhikr_type"

    /**
     * bundle key to get category for dhikr and pray on another class
     */
    const val KEY_PRAY_TYPE = "pray_type"

    /**
     * bundle key to get data from dhikr type to another class
     */
    const val KEY_DHIKR_COLLECTION = "dhikr_collection"

    /**
     * bundle key to get pray type data on another class
     */
    const val KEY_PRAY_COLLECTION = "pray_collection"

    /**
     * bundle key to get dhikr prayer collection position on another class
     */
    const val KEY_PRAY_COLLECTION_POSITION = "pray_collection_position"

    /**
     * bundle key to get dhikr post prayer data on another class
     */
    const val KEY_DHIKR_SALAT = "dhikr_salat"

    /**
     * bundle key to get dhikr morning data on another class
     */
    const val KEY_DHIKR_MORNING = "dhikr_morning"

    /**
     * bundle key to get dhikr evening data on another class
     */
    const val KEY_DHIKR_EVENING = "dhikr_evening"

    /**
     * bundle key to get sarah dhikr data on another class
     */
    const val KEY_SARAH_DHIKR = "sarah_dhikr"

    /**
     * bundle key to get media data on another class
     */
    const val KEY_MEDIA = "media"

    /**
     * bundle key to get schedule type data on another class
     */
    const val KEY_SCHEDULE = "schedule"

    /**
     * bundle key to get time schedule type data on another class
     */
    const val KEY_PRAYER_TIME_DATA = "prayer_time_data"

    /**
     * bundle key to get schedule type data on another class
     */
    const val KEY_PRAYER_TIME_SCHEDULE = "prayer_time_schedule"

    /**
     * bundle key to get salat type data on another class
     */
    const val KEY_SALAT = "salat"

    /**
     * bundle key to get chaplain type data on another class
     */
    const val KEY_CHAPLAIN = "chaplain"

    /**
     * bundle key to get date type data on another class
     */
    const val KEY_DATE = "date"

    /**
     * bundle key to get reading type data on another class
     */
    const val KEY_READING = "reading"

    /**
     * bundle key to get verse type data on another class
     */
    const val KEY_VERSE = "verse"

    /**
     * bundle key to get chapter type data on another class
     */
    const val KEY_CHAPTER = "chapter"

    /**
     * bundle key to get chapter type data on another class
     */
    const val KEY_CHAPTER_NUMBER = "chapter_number"

    /**
     * bundle key to get interpretation type data on another class
     */
    const val KEY_INTERPRETATION = "interpretation"

    /**
     * bundle key to get translate type data on another class
     */
    const val KEY_CHAPTER_TRANSLATE = "chapter_translate"

    /**
     * bundle key to get article type data on another class
     */
    const val KEY_ARTICLE = "article"

    /**
     * bundle key to get article type data on another class
     */
    const val KEY_ARTICLE_CHAPLAIN = "article_chaplain"

    /**
     * bundle key to get content article type data on another class
     */
    const val KEY_CONTENT_ARTICLE_TYPE = "content_article_type"

    /**
     * bundle key to get content article data on another class
     */
    const val KEY_CONTENT_ARTICLE_DATA = "content_article_data"

    /**
     * bundle key to get article chaplain text type data on another class
     */
    const val KEY_ARTICLE_CHAPLAIN_TEXT = "article_chaplain_text"

    /**
     * bundle key to get latitude type data on another class
     */
    const val KEY_LATITUDE = "latitude"

    /**
     * bundle key to get longitude data on another class
     */
    const val KEY_LONGITUDE = "longitude"

    /**
     * bundle key to get article chaplain audio type data on another class
     */
    const val KEY_ARTICLE_CHAPLAIN_AUDIO = "article_chaplain_audio"

    /**
     * bundle key to get article news type data on another class
     */
    const val KEY_NEWS = "news"

    /**
     * bundle key to get article title type data on another class
     */
    const val KEY_TITLE = "title"

    /**
     * bundle key to get article news type data on another class
     */
    const val KEY_ID = "id"

    /**
     * bundle key to get article position type data on another class
     */
    const val KEY_POSITION = "position"

    /**
     * bundle key to get article type data on another class
     */
    const val KEY_TYPE = "type"

    /**
     * bundle key to get image type data on another class
     */
    const val KEY_IMAGE = "image"

    /**
     * bundle key to get hadith type data on another class
     */
    const val KEY_HADITH = "hadith"

    /**
     * bundle key to get donation url type data on another class
     */
    const val KEY_URL = "url"

    /**
     * bundle key to get data for donation page on another class
     */
    const val KEY_DONATION = "donation"

    /**
     * bundle key to get data for redirect type on another class
     */
    const val KEY_REDIRECT = "redirect"

    /**
     * bundle key for navigation bottom on home page
     */
    const val KEY_NAVIGATION_BOTTOM = "navigation_bottom"

    /**
     * bundle key for of the day type on another class
     */
    const val KEY_OF_THE_DAY = "ofTheDay"

    /**
     * bundle key for user data on another class
     */
    const val KEY_USER = "user"

    /**
     * bundle key for user sign in as questioner on another class
     */
    const val KEY_USER_SIGN_IN_AS_QUESTIONER = "jamaah"

    /**
     * bundle key for username on another class
     */
    const val KEY_USERNAME = "username"

    /**
     * bundle key for with video on another class
     */
    const val KEY_WITH_VIDEO = "with_video"

    /**
     * bundle key for display name on another class
     */
    const val KEY_DISPLAY_NAME = "display_name"

    /**
     * bundle key for term and condition on another class
     */
    const val KEY_TERM_CONDITION = "term_condition"

    /**
     * bundle key for profile title on another class
     */
    const val KEY_PROFILE_UTILS_TITLE = "profile_utils_title"

    /**
     * bundle key for profile content on another class
     */
    const val KEY_PROFILE_UTILS_CONTENT = "profile_utils_content"

    /**
     * bundle key for web content on another class
     */
    const val KEY_WEB_CONTENT = "web_content"
    
    /**
     * bundle key for user call id on another class
     */
    const val KEY_CALL_ID = "call_id"

    /**
     * bundle key for user call calling on another class
     */
    const val KEY_CALL_CALLING = "call_calling"

    /**
     * bundle key for user call incoming on another class
     */
    const val KEY_CALL_INCOMING = "call_incoming"

    /**
     * bundle key for user call decline on another class
     */
    const val KEY_CALL_DECLINE = "call_decline"

    /**
     * bundle key for user call answer on another class
     */
    const val KEY_CALL_ANSWER = "call_answer"

    /**
     * bundle key for user call ongoing on another class
     */
    const val KEY_CALL_ONGOING = "call_ongoing"

    /**
     * bundle key for user call duration on another class
     */
    const val KEY_CALL_DURATION = "call_duration"

    /**
     * bundle key for user call result on another class
     */
    const val KEY_CALL_RESULT = "call_result"

    /**
     * url of play store page of the application
     */
    const val URL_PLAY_STORE_HALO = "https://play.google.com/store/apps/details?id=com.zenranix.haloustadz"

    /**
     * url of instagram account of the application
     */
    const val URL_INSTAGRAM = "http://instagram.com/sampleapp"

    /**
     * url of facebook account of the application
     */
    const val URL_FACEBOOK = "http://facebook.com/sampleapp"

    /**
     * url of twitter account of the application
     */
    const val URL_TWITTER = "http://twitter.com/sampleapp"

    /**
     * url of donation page of the application
     */
    const val URL_DONATION = "https://app.sample.example/detail_donasi"

    /**
     * bundle key for recording data on another class
     */
    const val KEY_RECORDING = "recording"

}
