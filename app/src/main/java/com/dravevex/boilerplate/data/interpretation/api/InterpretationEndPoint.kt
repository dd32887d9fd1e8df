/*
 * Holds the relative path of the interpretation list request.
 */
package com.dravevex.boilerplate.data.interpretation.api

object InterpretationEndPoint {

    const val ALL = "list_tafsir"
}
