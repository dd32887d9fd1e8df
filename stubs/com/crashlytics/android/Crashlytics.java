package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * Stand-in for Crashlytics (not served here): keeps the messages it is told to log, and writes them to the Android log.
 */
public class Crashlytics extends Kit {
    private static final List<String> LOG = new CopyOnWriteArrayList<>();
    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /**
     * Real Crashlytics.log(String) skips logcat; this stub writes there too.
     */
    public static void log(String message) {
        LOG.add(message);
        Log.i("Crashlytics", message);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
