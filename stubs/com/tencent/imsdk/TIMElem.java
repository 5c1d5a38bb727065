// Stand-in for the Tencent IM SDK, which can't be had here.
package com.tencent.imsdk;

public class TIMElem {
    TIMElemType type;

    public TIMElemType getType() {
        return type;
    }
}
