// Stand-in for the Tencent IM SDK.
// A group event: someone joined the group.
package com.tencent.imsdk;

public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsElem() {
        type = TIMElemType.GroupTips;
    }
}
