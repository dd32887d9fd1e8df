/*
 * Holds relative Retrofit paths whose brace placeholders are filled by @Path arguments.
 */
package com.dravevex.boilerplate.data.salat.api

object SalatEndPoint {

    const val SPECIFIC_BY_LOCATION_LIMIT_MONTH: String = "praytime_month/{latitude}/{longitude}"
    const val SPECIFIC_BY_LOCATION_LIMIT_TODAY: String = "praytime/{latitude}/{longitude}"
}
