package com.zenranix.haloustadz.utils

/**
 * supporting some utils for youtube api
 */
object YoutubeUtils {

    /**
     * returning url image of youtube record high quality
     * @param url youtube record id
     */
    fun highThumbnail(url: String) = "https://img.youtube.com/vi/$url/hqdefault.jpg"

    /**
     * returning url image of youtube record medium quality
     * @param url youtube record id
     */
    fun mediumThumbnail(url: String) = "https://img.youtube.com/vi/$url/mqdefault.jpg"

    /**
     * returning url image of youtube record default quality
     * @param url youtube record id
     */
    fun defaultThumbnail(url: String) = "https://img.youtube.com/vi/$url/default.jpg"

    /**
     * returning url image of youtube record standard quality
     * @param url youtube record id
     */
    fun standardThumbnail(url: String) = "https://img.youtube.com/vi/$url/sddefault.jpg"

    /**
     * returning url image of youtube record max resolution quality
     * @param url youtube record id
     */
    fun maxresThumbnail(url: String) = "https://img.youtube.com/vi/$url/maxresdefault.jpg"

}
