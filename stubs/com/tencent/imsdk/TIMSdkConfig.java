// Stand-in for the Tencent IM SDK.
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int appId) {
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        return this;
    }
}
