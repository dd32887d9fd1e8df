/*
 * Socket.IO emitter listener that writes a fixed connection-error line to the Crashlytics log,
 * ignoring the event arguments.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import com.crashlytics.android.Crashlytics

import io.socket.emitter.Emitter

object ConnectErrorListener: Emitter.Listener {

    override fun call(vararg args: Any?) {
        Crashlytics.log("Connection error from Socket Port 5000")
    }

}
