package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Stand-in for Fabric (not served here): keeps the kits it is given; nothing is reported anywhere.
 */
public class Fabric {
    private static volatile Fabric instance;
    private final List<Kit> kits;
    private final boolean debuggable;

    private Fabric(List<Kit> kits, boolean debuggable) {
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /**
     * In this stub each call replaces the stored instance and starts no kit, unlike Fabric, which
     * initializes the kits it gets.
     */
    public static Fabric with(Fabric fabric) {
        instance = fabric;
        return fabric;
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        if (instance != null) for (Kit kit : instance.kits) if (type.isInstance(kit)) return type.cast(kit);
        return null;
    }

    public static class Builder {
        private final List<Kit> kits = new ArrayList<>();
        private boolean debuggable;

        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            this.kits.addAll(Arrays.asList(kits));
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(kits, debuggable);
        }
    }
}
