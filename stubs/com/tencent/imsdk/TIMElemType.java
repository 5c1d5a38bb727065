// Stand-in for the Tencent IM SDK.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, GroupTips
}
