/*
 * Relative path for ISarahApi's GET, resolved against the interactor's base URL.
 */
package com.dravevex.boilerplate.data.sarah.api

object SarahEndPoint {
    const val ALL = "sarah_dzikir"
}
