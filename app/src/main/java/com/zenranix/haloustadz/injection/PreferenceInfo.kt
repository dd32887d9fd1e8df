/*
 * Dagger qualifier that marks the String binding for the preferences name.
 */
package com.zenranix.haloustadz.injection

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreferenceInfo
