/*
 * Relative path for IYoutubeApi's GET, resolved against the interactor's base URL.
 */
package com.dravevex.boilerplate.data.youtube.api

object YoutubeEndPoint {
    const val ALL = "list_youtube"
}
