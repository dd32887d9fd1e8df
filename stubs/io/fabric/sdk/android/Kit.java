package io.fabric.sdk.android;

/*
 * Stand-in for Fabric (not served here): a kit that Fabric starts.
 */
public abstract class Kit {
}
