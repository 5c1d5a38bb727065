/*
 * Registers the app's two native modules, NativeReactBridge and ReactNativeLogger, each built on
 * the same React context; a module missing from this list cannot be found by getNativeModule.
 */
package com.evrivel.ue4;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

public class NativeReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new NativeReactBridge(reactContext), new ReactNativeLogger(reactContext));
    }
}
