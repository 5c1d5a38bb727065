// Stand-in for React Native's ReactActivityDelegate: "runs" the component by logging it with its launch options.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ReactActivityDelegate {

    private final String mMainComponentName;

    /**
     * The activity is ignored here, while React Native's delegate keeps it.
     */
    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    void onCreate() {
        Log.i("ReactNative", "Running " + mMainComponentName + " with " + getLaunchOptions());
    }
}
