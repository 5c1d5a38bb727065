// Stand-in for React Native's ReactApplicationContext: no JS runs here, so events emitted to JS are logged.
package com.facebook.react.bridge;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.ReactPackage;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext {

    private final Map<Class<?>, NativeModule> mModules = new HashMap<>();
    private Activity mCurrentActivity;

    public ReactApplicationContext(List<ReactPackage> packages) {
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(this)) {
                mModules.put(module.getClass(), module);
            }
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        return moduleInterface.cast(mModules.get(moduleInterface));
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    /**
     * Only RCTDeviceEventEmitter works here, because other interfaces fail the cast; React Native
     * proxies any JS module interface.
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast((DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                Log.i("ReactNativeJS", "emit " + eventName + " " + data));
    }
}
