/*
 * Forwards log calls from JavaScript to a native Logger tagged "JS-Client", and registers under
 * the module name "Logger". Each of the four React methods calls the level of the same name on the
 * shared static Log instance. getConstants exposes the tag under the key TAG so scripts can reuse
 * it.
 */
package com.evrivel.ue4;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Module to send RN -> Java log calls.
 *
 * Usage via Javascript:
 * <pre>
 * {@code
 *
 *  var Logger = require('react-native').NativeModules.Logger;
 *  // Logger.TAG or use your logging tag
 *
 *  Logger.info('message');
 *  Logger.debug('message');
 *  Logger.warn('message');
 *  Logger.error('message');
 *
 * }
 * </pre>
 *
 */
public class ReactNativeLogger extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = "Logger";
    private static final String TAG_KEY = "TAG";
    private static final String TAG_VALUE = "JS-Client";

    /**
     * Public and static, so native code can log under the same tag as script calls.
     */
    public static Logger Log = new Logger(TAG_VALUE);

    public ReactNativeLogger(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        // This map is what scripts read as Logger.TAG.
        constants.put(TAG_KEY, TAG_VALUE);

        return constants;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void info(String text) {
        Log.info(text);
    }

    @ReactMethod
    public void debug(String text) {
        Log.debug(text);
    }

    @ReactMethod
    public void warn(String text) {
        Log.warn(text);
    }

    @ReactMethod
    public void error(String text) {
        Log.error(text);
    }
}
