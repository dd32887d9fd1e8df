package com.zenranix.haloustadz.injection.component

import android.app.Application
import com.zenranix.haloustadz.HaloUstadzApplication
import com.zenranix.haloustadz.injection.builder.ActivityBuilder
import com.zenranix.haloustadz.injection.module.AppModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

/**
 * This is a Dagger component. Refer to [AppModule] for the list
 * of Dagger modules that this component includes.
 */
@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class,
    (ActivityBuilder::class)])
/**
 * Singleton-scoped root component; the modules listed here make up the app-wide graph.
 */
interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Binds the Application instance into the graph, which AppModule needs in order to provide
         * Context.
         */
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(app: HaloUstadzApplication)

}
