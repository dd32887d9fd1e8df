package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/*
 * Stand-in for Crashlytics (not served here): the core kit's settings.
 */
public class CrashlyticsCore extends Kit {
    /**
     * Kept only; the real kit then stops crash reporting.
     */
    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
