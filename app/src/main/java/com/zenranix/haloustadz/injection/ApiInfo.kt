/*
 * Dagger qualifier that marks the String binding for the API key.
 */
package com.zenranix.haloustadz.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiInfo
