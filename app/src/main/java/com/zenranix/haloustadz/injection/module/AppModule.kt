/*
 * Gives the app component its app-wide bindings: the Application used as the Context,
 * interface-to-class bindings for the network, preference and scheduler helpers, and two String
 * values told apart by qualifiers.
 */
package com.zenranix.haloustadz.injection.module

import android.app.Application
import android.content.Context
import com.zenranix.haloustadz.injection.ApiInfo
import com.zenranix.haloustadz.injection.PreferenceInfo
import com.dravevex.boilerplate.data.network.INetworkHelper
import com.dravevex.boilerplate.data.network.NetworkHelper
import com.dravevex.boilerplate.data.preference.IPreferenceHelper
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.dravevex.boilerplate.rx.ISchedulerProvider
import com.dravevex.boilerplate.rx.SchedulerProvider
import dagger.Module
import dagger.Provides
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Singleton

/**
 * This is a dagger module. We use this to bind our Application class as a Context in the AppComponent
 * and to provide the app-wide helpers.
 */

@Module
class AppModule {

    @Provides
    @Singleton
    internal fun provideContext(application: Application): Context {
        // Returns the same Application instance that was bound through the component builder.
        return application
    }

    @Provides
    @Singleton
    internal fun provideNetworkHelper(networkHelper: NetworkHelper): INetworkHelper {
        return networkHelper
    }

    @Provides
    @Singleton
    internal fun providePreferencesHelper(preferenceHelper: PreferenceHelper): IPreferenceHelper {
        return preferenceHelper
    }

    @Provides
    internal fun provideCompositeDisposable(): CompositeDisposable {
        // This provider has no scope, so every injection point gets its own CompositeDisposable.
        // Disposing one of them leaves the others untouched.
        return CompositeDisposable()
    }

    @Provides
    internal fun provideSchedulerProvider(schedulerProvider: SchedulerProvider): ISchedulerProvider {
        // There is no @Singleton here, so whether this instance is shared depends on how
        // SchedulerProvider itself is annotated.
        return schedulerProvider
    }

    @PreferenceInfo
    @Provides
    internal fun providePreferenceName(): String = "PREFERENCES_HALOUSTADZ"

    @ApiInfo
    @Provides
    internal fun provideYoutubeApiKey(): String = "YOUR_YOUTUBE_API_KEY"

}
