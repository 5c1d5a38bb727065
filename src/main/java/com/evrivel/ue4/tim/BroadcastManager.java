/*
 * Singleton that opens the IM connection and joins the configured group. Init stores the bridge,
 * parses the credential JSON into static fields, and initialises the SDK. loginIm then builds the
 * user config, lets GroupEvent and MessageEvent register on it, and logs in with this object as
 * the callback. The first successful callback creates a ConversationPresenter to forward messages
 * and applies to join the group, again with this as the callback, so one onSuccess handles both
 * results.
 */
package com.evrivel.ue4.tim;

import android.content.Context;
import android.util.Log;

import com.evrivel.ue4.NativeReactBridge;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastManager implements TIMCallBack {

    private static final String TAG = BroadcastManager.class.getSimpleName();

    /**
     * Static guard that makes the presenter and the join request happen once per process, even
     * though onSuccess also receives the join result.
     */
    private static boolean bHasJoinGroup = false;

    /**
     * The credentials are static and shared by every caller; each Init call overwrites them.
     */
    private static int appID;
    private static String accountType ;
    private static String identifier;
    private static String userSig;
    private static String appidAt3rd;
    private static String groupId;

    private NativeReactBridge rnBridgeRef;
    private static BroadcastManager instance = new BroadcastManager();
    private BroadcastManager() {}
    public static BroadcastManager getInstance() { return instance; }

    public void Init(final NativeReactBridge rnBridge, Context context, String userInfo){

        rnBridgeRef=rnBridge;

        try{
            JSONObject jsonObject = new JSONObject(userInfo);
            appID = jsonObject.getInt("appid");
            accountType = jsonObject.getString("accountType");
            identifier = jsonObject.getString("identifier");
            userSig = jsonObject.getString("userSig");
            appidAt3rd = jsonObject.getString("appidAt3rd");
            groupId = jsonObject.getString("groupId");
        }catch(JSONException e){

        }

        InitBusiness.start(context, appID);




    }

    public void loginIm() {
        TIMUserConfig userConfig = new TIMUserConfig();

        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                Log.d(TAG, "receive force offline message");
            }

            @Override
            public void onUserSigExpired() {
                //票据过期，需要重新登录
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i(TAG, "onConnected");
            }

            @Override
            public void onDisconnected(int code, String desc) {
                Log.i(TAG, "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String name) {
                Log.i(TAG, "onWifiNeedAuth");
            }
        });

        // Register the group and message event listeners on the config
        userConfig = GroupEvent.getInstance().init(userConfig);
        // Each init returns a config that is reassigned, so both sets of listeners are on it
        // before it is installed. Setting the config before login makes the listeners active for
        // the session.
        userConfig = MessageEvent.getInstance().init(userConfig);
        TIMManager.getInstance().setUserConfig(userConfig);

        // LoginBusiness skips the login when identifier or userSig is null, and in that case
        // neither callback fires.
        LoginBusiness.loginIm(identifier, userSig, this);
    }

    @Override
    public void onSuccess() {
        if(!bHasJoinGroup){

            bHasJoinGroup = true;
            new ConversationPresenter(rnBridgeRef);
            // Because this object is passed as the callback, the join result comes back to
            // onSuccess, where the flag prevents a second presenter.
            GroupManagerPresenter.applyJoinGroup(groupId, "", this);
        }
    }

    @Override
    public void onError(int code, String message) {


        // Failures of both the login and the group join arrive here and are only logged.
        Log.e(TAG, "login error : code " + code + " " + message);


    }
}
