// Stand-in for Google Play services' BaseGmsClient: never connected to a service here.
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient<T> {
    public void checkConnected() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    public T getService() {
        return null;
    }
}
