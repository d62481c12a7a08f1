/*
 * Loads the full-screen ad whose id is in Constant.CSJ_AD_Screen and lays it over the activity's
 * content. This happens only when that id is not empty and the ADUtils check for
 * "GMInterstitialFullAd" passes.
 */
package com.yl.camscanner.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yl.camscanner.ad.util.ADUtils;
import com.yl.camscanner.app.Constant;

/**
 * The interstitial ad of a screen, shown while its position is on.
 */
public class Ad_Screen_Utils {

    public void init(Activity activity) {
        if (Constant.CSJ_AD_Screen.isEmpty() || !new ADUtils("GMInterstitialFullAd", activity).regex()) {
            return;
        }
        TTAdSdk.createAdNative(activity).loadFullScreenAd(Constant.CSJ_AD_Screen, new TTAdSdk.AdListener() {
            @Override
            public void onAdLoad(View ad) {
                // addContentView places the ad above the existing layout, filling the window.
                activity.addContentView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
