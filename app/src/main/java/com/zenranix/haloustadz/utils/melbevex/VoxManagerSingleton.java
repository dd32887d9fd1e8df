package com.zenranix.haloustadz.utils.melbevex;

/**
 * Holds the process's call and client managers. Java, so that Kotlin callers can use both
 * .clientManager and getClientManager().
 */
public class VoxManagerSingleton {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final VoxManagerSingleton INSTANCE = new VoxManagerSingleton();

    /**
     * Both managers are null until set; volatile makes a set on one thread visible to others.
     */
    private volatile VoxCallManager callManager;
    private volatile VoxClientManager clientManager;

    public static VoxManagerSingleton getInstance() {
        return INSTANCE;
    }

    public VoxCallManager getCallManager() {
        return callManager;
    }

    public void setCallManager(VoxCallManager callManager) {
        this.callManager = callManager;
    }

    public VoxClientManager getClientManager() {
        return clientManager;
    }

    public void setClientManager(VoxClientManager clientManager) {
        this.clientManager = clientManager;
    }
}
