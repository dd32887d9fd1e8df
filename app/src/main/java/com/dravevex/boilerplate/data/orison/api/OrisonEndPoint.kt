/*
 * Relative paths, resolved against the Retrofit base URL, for IOrisonApi.
 */
package com.dravevex.boilerplate.data.orison.api

object OrisonEndPoint {
    const val ALL_PARENT = "doa_list"

    const val SPECIFIC_BY_ID = "detail_doa_doa/{id}"
}
