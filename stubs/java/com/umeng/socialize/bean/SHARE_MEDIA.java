// Stand-in for the Umeng share SDK (share services are not rebuilt): a share target, by the package
// of the app that receives it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
