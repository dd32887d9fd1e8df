/*
 * Relative path constants used by IReadingApi's GET annotation.
 */
package com.dravevex.boilerplate.data.news.api

object ReadingEndPoint {
    const val ALL_INFO = "list_info"
}
