// Stand-in for the Tencent IM SDK.
package com.tencent.imsdk;

public class TIMElem {
    TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
