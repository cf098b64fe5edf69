// Stand-in for the Umeng share SDK (share services are not rebuilt): keeps the WeChat app id and
// secret the app registers; sharing goes through Android's own share sheet (see ShareAction).
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
