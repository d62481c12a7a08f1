// Stand-in for the ad network's SDK (an ad service, not served): it starts and answers every ad
// request with no ad. Only what the app's own ad classes call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTAdSdk {
    public static final int NO_AD = 20001;

    private static boolean initialized;

    public interface AdListener {
        void onAdLoad(View ad);

        void onError(int code, String message);
    }

    public static void init(Context context, String appId) {
        initialized = true;
    }

    public static TTAdSdk createAdNative(Context context) {
        return new TTAdSdk();
    }

    public void loadNativeExpressAd(String codeId, int widthDp, AdListener listener) {
        listener.onError(NO_AD, initialized ? "no ad" : "sdk not initialized");
    }

    public void loadFullScreenAd(String codeId, AdListener listener) {
        listener.onError(NO_AD, initialized ? "no ad" : "sdk not initialized");
    }
}
