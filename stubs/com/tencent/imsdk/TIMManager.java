// Stand-in for the Tencent IM SDK.
// This process's one IM client, as the server knows it: signed in or not, and the groups it joined.
package com.tencent.imsdk;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private TIMSdkConfig sdkConfig;
    TIMUserConfig userConfig = new TIMUserConfig();
    String identifier;
    final Set<String> groups = new HashSet<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context, TIMSdkConfig config) {
        sdkConfig = config;
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (sdkConfig == null) {
            callBack.onError(1, "sdk not initialized");
        } else if (identifier.isEmpty() || userSig.isEmpty()) {
            callBack.onError(2, "identifier and userSig are required");
        } else {
            this.identifier = identifier;
            callBack.onSuccess();
        }
    }

    /** The server, which the real SDK doesn't have: another user sends a text to a group's members. */
    public static void sendGroupTextMessage(String groupId, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        if (instance.identifier != null && instance.groups.contains(groupId)) {
            instance.userConfig.messageListener.onNewMessages(List.of(message));
        }
    }
}
