// Stand-in for the Tencent IM SDK.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager instance = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager user = TIMManager.getInstance();
        if (groupId.isEmpty() || user.identifier == null) {
            callBack.onError(3, "cannot join group " + groupId);
            return;
        }
        user.groups.add(groupId);
        user.userConfig.groupEventListener.onGroupTipsEvent(new TIMGroupTipsElem());
        callBack.onSuccess();
    }
}
