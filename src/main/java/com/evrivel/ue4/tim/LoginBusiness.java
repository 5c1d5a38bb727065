/*
 * Starts an IM login with the given identity and signature, reporting through the callback. With a
 * null identity or signature nothing happens and the callback is never invoked.
 */
package com.evrivel.ue4.tim;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginBusiness{
    /**
     * 登录，只有先登录才做其他操作
     */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {

        if(identify!=null&&userSig!=null) {
            TIMManager.getInstance().login(identify, userSig, callBack);
        }
    }

}
