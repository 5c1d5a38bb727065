// Stand-in for the Tencent IM SDK, which can't be had here.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();
    void onUserSigExpired();
}
