/*
 * Contract for preference stores that can be cleared and printed.
 */
package com.dravevex.boilerplate.base.preference

interface IBasePreference {
    fun clearPreference()
    fun printPreference()
}
