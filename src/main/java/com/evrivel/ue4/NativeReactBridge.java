/*
 * Exposes native navigation and IM hooks to JavaScript as the "NativeReactBridge" module, and
 * pushes events back to JavaScript. startGame, backToGame and shutdownGame move between the game
 * activity and the React screens by finding live activities through ActivityCollector.
 * beginWithParams initialises the IM service through the BroadcastManager singleton and logs in,
 * handing this bridge along. Incoming IM messages later come back through broadcastMessage, which
 * picks a destination from whichever activity is on top of the task. sendEvent is the single path
 * through which events are emitted to JavaScript.
 */
package com.evrivel.ue4;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrivel.ue4.tim.BroadcastManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeReactBridge extends ReactContextBaseJavaModule
{

    private static final String MODULE_NAME = "NativeReactBridge";

    public NativeReactBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        // No constants are exported; an empty map is returned.
        final Map<String, Object> constants = new HashMap<>();
        return constants;
    }

    @ReactMethod
    public void startGame(String level) {
        try {
            Activity activity = this.getCurrentActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, GameActivity.class);
                // REORDER_TO_FRONT brings an existing game activity forward instead of stacking a
                // second copy. startActivity returns before any new activity is created, so
                // startNewGame only runs when the collector already holds a GameActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                GameActivity gameActivity = ActivityCollector.getActivity(GameActivity.class);
                if (gameActivity != null) {
                    gameActivity.startNewGame(level, this);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure is rethrown as a JS-facing exception carrying the original message, so
            // the script caller sees the error.
            throw new JSApplicationIllegalArgumentException(
                    e.getMessage());
        }
    }

    @ReactMethod
    public void backToGame(String message) {
        Activity activity = this.getCurrentActivity();
        if (activity != null)
        {
            // Only the purchase and share screens are closed here; any other current activity
            // stays on the stack while the game is resumed.
            if(activity.getClass() == PurchaseActivity.class || activity.getClass() == GotoStrutActivity.class )
            {
                activity.finish();
            }

            GameActivity gameActivity = ActivityCollector.getActivity(GameActivity.class);
            if (gameActivity != null) {
                gameActivity.backToGame(message, this);
            }
        }
    }

    @ReactMethod
    public void shutdownGame() {
        // Teardown is delegated entirely to ActivityCollector.removeAllActivity.
        ActivityCollector.removeAllActivity();
    }

    @ReactMethod
    public void beginWithParams(String message) {
        Activity activity = this.getCurrentActivity();
        if (activity != null)
        {
            // Init must run before loginIm, because it parses the credentials and initialises the
            // SDK that the login uses. The application context is passed so the SDK is not tied to
            // this activity's lifetime.
            BroadcastManager.getInstance().Init(this,activity.getApplicationContext(),message);
            BroadcastManager.getInstance().loginIm();

        }
    }

    /**
     * Tells the JavaScript side to go back to the main page.
     * @param message string representing parameters to pass onto javascript land
     */
    public void backToMainPage(String message) {
        // The text is wrapped under the "message" key of a "BackToMainPage" device event.
        WritableMap params = Arguments.createMap();
        params.putString("message", message);

        // Notify React-Native module
        sendEvent("BackToMainPage", params);
    }

    /**
     * Routes an IM message to the game if it is in front, or to JavaScript if the main page is in front.
     */
    public void broadcastMessage (String message){
        // With no current activity the message is dropped.
        Activity activity = this.getCurrentActivity();
        if (activity != null) {

            String classname="";
            ActivityManager manager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top activity of the most recent task is inspected. If no task is reported,
            // classname stays empty, neither branch matches, and the message is discarded.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (runningTaskInfos != null && runningTaskInfos.size()>0) {
                ComponentName componentInfo = runningTaskInfos.get(0).topActivity;
                classname =  componentInfo.getClassName();
            }
            if(classname.equals(GameActivity.class.getName())) {

                GameActivity gameActivity = ActivityCollector.getActivity(GameActivity.class);
                if (gameActivity != null) {

                    try {

                        JSONObject jsonObject = new JSONObject(message);

                        // The payload is tagged with R2CMessageType 3 before the game receives it.
                        // Text that is not valid JSON is logged and not delivered.
                        jsonObject.put("R2CMessageType", 3);

                        gameActivity.sendTimMessage(jsonObject.toString(), this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            else if(classname.equals(MainActivity.class.getName())) {


                    // The main page receives the original string, unmodified, as the "message"
                    // field of a "getIMMessage" event.
                    WritableMap params = Arguments.createMap();
                    params.putString("message", message);

                    // Notify React-Native module
                    sendEvent("getIMMessage", params);
                }
            }




    }

    private void sendEvent(String eventName, WritableMap params) {
        // Emits through RCTDeviceEventEmitter, so JavaScript listeners subscribe by event name.
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
