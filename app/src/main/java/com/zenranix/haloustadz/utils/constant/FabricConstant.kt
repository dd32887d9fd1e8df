package com.zenranix.haloustadz.utils.constant

/**
 * contains constants of all fabric properties data
 */
object FabricConstant {

    /**
     * String of fabric content article type
     */
    const val CONTENT_TYPE_ARTICLE = "Article Documentation"

    /**
     * String of fabric content reading type
     */
    const val CONTENT_TYPE_READING = "Reading Documentation"

    /**
     * String of fabric content orison type
     */
    const val CONTENT_TYPE_ORISON = "Orison Documentation"

    /**
     * String of fabric content hadith type
     */
    const val CONTENT_TYPE_HADITH = "Hadith Documentation"

    /**
     * String of fabric content donation type
     */
    const val CONTENT_TYPE_DONATION = "Donation Documentation"

    /**
     * String of fabric content youtube for home page type
     */
    const val CONTENT_TYPE_YOUTUBE = "Youtube Documentation"

    /**
     * String of fabric content of the day dialog type
     */
    const val CONTENT_TYPE_OF_THE_DAY = "Of The Day [Dialog] Documentation"

    /**
     * String of fabric content recording type
     */
    const val CONTENT_TYPE_RECORDING = "Recording Documentation"

    /**
     * String of fabric content viewed type
     */
    const val CONTENT_VIEWED = "Viewed"

    /**
     * String of fabric content ignored type
     */
    const val CONTENT_IGNORE = "Ignored"

    /**
     * String of method sign in success type
     */
    const val SIGN_IN_SERVER_SUCCESS= "Sign In To Server Success"

    /**
     * String of method sign in failed type
     */
    const val SIGN_IN_SERVER_FAILED= "Sign In To Server Failed"

    /**
     * String of method sign in success type
     */
    const val SIGN_IN_VOX_SUCCESS= "Sign In To Vox Success"

    /**
     * String of method sign in failed type
     */
    const val SIGN_IN_VOX_FAILED= "Sign In To Vox Failed"

    /**
     * String of method sign in with OTP type
     */
    const val SIGN_IN_METHOD_SERVER_OTP= "Sign In To Server With One-Time Password"

    /**
     * String of method sign in with Email type
     */
    const val SIGN_IN_METHOD_SERVER_EMAIL= "Sign In To Server With Email"

    /**
     * State of fabric answer for success sign in server
     */
    const val SIGN_IN_SUCCESS = true

    /**
     * State of fabric answer for failed sign in server
     */
    const val SIGN_IN_FAILED = false

}
