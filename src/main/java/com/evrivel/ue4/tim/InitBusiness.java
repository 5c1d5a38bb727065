/*
 * Static helper that initialises the IM SDK with the given app id; BroadcastManager.Init calls it
 * before any login.
 */
package com.evrivel.ue4.tim;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class InitBusiness {

    private static final String TAG = InitBusiness.class.getSimpleName();

    private InitBusiness() {

    }

    public static void start(Context context, int appID) {
        // Log level index 0 selects the first TIMLogLevel constant. An index outside the enum's
        // range would throw.
        initImsdk(context, 0, appID);
    }

    // imsdk初始化
    private static void initImsdk(Context context, int logLevel, int appID) {
        // sdk配置
        TIMSdkConfig config = new TIMSdkConfig(appID);
        //初始化SDK基本配置
        config.enableLogPrint(true)
                .setLogLevel(TIMLogLevel.values()[logLevel]);
        //初始化
        TIMManager.getInstance().init(context, config);
        Log.d(TAG, "initIMsdk");
    }
}
