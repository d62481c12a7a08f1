/*
 * init passes the context and Constant.CSJ_APPID to TTAdSdk.init and does nothing else.
 */
package com.yl.camscanner.ad.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yl.camscanner.app.Constant;

/**
 * Starts the ad SDK with the app's ad app id.
 */
public class TTAdManagerHolder {
    public static void init(Context context) {
        TTAdSdk.init(context, Constant.CSJ_APPID);
    }
}
