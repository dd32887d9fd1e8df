/*
 * Relative GET paths for the three dhikr lists, declared const so IDhikrApi's @GET annotations can
 * use them.
 */
package com.dravevex.boilerplate.data.dhikr.api

object DhikrEndPoint {
    /** GET METHOD **/
    const val ALL_EVENING: String = "dzikir_petang_content"
    const val ALL_MORNING: String = "dzikir_pagi_content"
    const val ALL_SALAT: String = "dzikir_shalat_content"
}
