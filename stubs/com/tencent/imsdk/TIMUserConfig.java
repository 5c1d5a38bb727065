// Stand-in for the Tencent IM SDK.
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMMessageListener messageListener;
    TIMGroupEventListener groupEventListener;

    /**
     * This and setConnectionListener drop the listener, which the SDK keeps.
     */
    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        return this;
    }

    public TIMUserConfig setMessageListener(TIMMessageListener listener) {
        messageListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }
}
