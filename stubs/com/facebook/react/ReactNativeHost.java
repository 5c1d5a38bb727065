// Stand-in for React Native's ReactNativeHost: holds the application's one React context.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {

    private ReactApplicationContext mReactContext;

    /**
     * The application is dropped here; React Native's host keeps it.
     */
    protected ReactNativeHost(Application application) {
    }

    protected abstract List<ReactPackage> getPackages();

    public ReactApplicationContext getReactContext() {
        if (mReactContext == null) {
            mReactContext = new ReactApplicationContext(getPackages());
        }
        return mReactContext;
    }
}
