/*
 * Forwards a join-group request straight to the IM SDK's TIMGroupManager; the outcome arrives only
 * through the given callback.
 */
package com.evrivel.ue4.tim;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

public class GroupManagerPresenter {

    public static void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, callBack);
    }
}
