/*
 * Holds endpoint paths that the API annotations use; having no leading slash, they resolve
 * relative to the base URL.
 */
package com.dravevex.boilerplate.data.otd.api

object OfTheDayEndPoint {
    const val ALL = "content_otd"
}
