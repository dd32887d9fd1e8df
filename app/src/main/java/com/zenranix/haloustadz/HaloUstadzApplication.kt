/*
 * Sets up the app-wide services when the process starts, in a fixed order inside onCreate: Dagger
 * injection, Fabric crash reporting, the foreground check, Firebase, the call notification helper,
 * OneSignal push and the Melbevex client. It then builds the DataManager from newly made helpers.
 * MultiDex is installed earlier, in attachBaseContext, before any of this runs. Activities get
 * their injector from activityInjector, which hands out the dispatcher that Dagger injected at the
 * start of onCreate.
 */
package com.zenranix.haloustadz

import android.app.Activity
import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.core.CrashlyticsCore
import com.zenranix.haloustadz.injection.component.DaggerAppComponent
import com.zenranix.haloustadz.utils.ForegroundCheckUtils
import com.zenranix.haloustadz.utils.onesignal.NotificationOpenedHandler
import com.zenranix.haloustadz.utils.onesignal.NotificationReceivedHandler
import com.zenranix.haloustadz.utils.melbevex.VoxCallManager
import com.zenranix.haloustadz.utils.melbevex.VoxClientManager
import com.zenranix.haloustadz.utils.melbevex.VoxManagerSingleton
import com.zenranix.haloustadz.utils.melbevex.VoxNotificationHelper
import com.google.firebase.FirebaseApp
import com.dravevex.boilerplate.data.DataManager
import com.dravevex.boilerplate.data.database.DatabaseHelper
import com.dravevex.boilerplate.data.network.NetworkHelper
import com.dravevex.boilerplate.data.preference.PreferenceHelper
import com.onesignal.OneSignal
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.client.ClientConfig
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import io.fabric.sdk.android.Fabric
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Base Android application. This is where dependency injection begins.
 */
class HaloUstadzApplication : Application(), HasActivityInjector {

    /**
     * Filled by inject(this) in initDependencyInjection. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mDispatchingInjector: DispatchingAndroidInjector<Activity>

    /**
     * Other code can read this, but only this class can set it. It is assigned at the very end of
     * onCreate, so anything that reads it while the earlier set-up steps are still running gets an
     * exception.
     */
    lateinit var dataManager: DataManager
        private set

    /**
     * Built when the Application object is constructed, with the core explicitly enabled. It only
     * takes effect once initFabricKits passes it to Fabric.
     */
    private val mCrashlyticsKit: Crashlytics = Crashlytics.Builder()
        .core(CrashlyticsCore.Builder().disabled(false).build())
        .build()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so that classes from secondary dex files can be loaded before
        // onCreate and any of the SDK set-up in it.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first: builds the Dagger component, which sets mDispatchingInjector.
        initDependencyInjection()
        // Registers the Crashlytics kit and Answers together in a single Fabric.with call.
        initFabricKits()
        ForegroundCheckUtils.init(this)

        // Firebase is started by hand here, not left to automatic start-up.
        FirebaseApp.initializeApp(this)

        // Init voip notification channel and other notification functions
        VoxNotificationHelper.init(this)

        // OneSignal's handlers are built here with the application context, so they hold no
        // reference to an Activity.
        initOneSignal()
        // Melbevex is set up before dataManager exists, so the Vox managers get their own
        // PreferenceHelper and not the one handed to DataManager.
        setupMelbevex()

        // These helpers are made directly with new instances and are not taken from the Dagger
        // graph.
        val preferenceHelper = PreferenceHelper(this)
        val databaseHelper = DatabaseHelper(this)
        val networkHelper = NetworkHelper(this)
        dataManager = DataManager(preferenceHelper, databaseHelper, networkHelper)
    }

    /**
     * Dagger's android support calls this for each Activity that asks to be injected.
     */
    override fun activityInjector(): AndroidInjector<Activity> = mDispatchingInjector

    private fun initFabricKits() {
        Fabric.with(
            Fabric.Builder(this)
                .kits(mCrashlyticsKit, Answers())
                .debuggable(true)
                .build()
        )
    }

    private fun initOneSignal() {
        // inFocusDisplaying(Notification) shows a pushed message as a system notification even
        // while the app is open. The builder only takes effect when init() runs at the end of the
        // chain.
        OneSignal.startInit(this)
            .autoPromptLocation(true)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .setNotificationOpenedHandler(NotificationOpenedHandler(applicationContext))
            .setNotificationReceivedHandler(NotificationReceivedHandler(applicationContext))
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()
    }

    private fun setupMelbevex() {
        // initialize singleton for Melbevex client and call management
        val config = ClientConfig()
        // A single thread runs Melbevex callbacks in order; it is never shut down and lives as
        // long as the process.
        val executor: Executor = Executors.newSingleThreadExecutor()

        // Uses the default ClientConfig. The single-thread executor is the one that runs the
        // client's callbacks.
        val client = Melbevex.getClientInstance(executor, this, config)

        // The client manager and the call manager below share the same client instance.
        val clientManager = VoxClientManager(PreferenceHelper(this))
        clientManager.setClient(client)

        val callManager = VoxCallManager(client, this)

        // The two managers are stored in the process-wide VoxManagerSingleton, which is how the
        // rest of the app reaches them.
        VoxManagerSingleton.getInstance().setCallManager(callManager)
        VoxManagerSingleton.getInstance().setClientManager(clientManager)
    }

    private fun initDependencyInjection() {
        // The generated component binds this object as the Application and then fills its @Inject
        // fields.
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    companion object {
        val TAG: String = HaloUstadzApplication::class.java.simpleName
    }
}
