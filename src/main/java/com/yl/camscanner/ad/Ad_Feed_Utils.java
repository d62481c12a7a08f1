/*
 * Loads a native express ad into a given container and records that container under a caller's tag
 * in one static map shared by every instance. show_ad returns early when the container or id is
 * missing or the position check fails. When the ad loads, it replaces the container's children.
 * cancelTag later empties every container recorded under the tag and forgets the tag.
 */
package com.yl.camscanner.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.yl.camscanner.ad.util.ADUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed ads: an ad fills the container while the native position is on; cancelTag removes the ads
 * shown under a tag.
 */
public class Ad_Feed_Utils {
    /**
     * Maps a tag to the containers that received an ad. It is filled only from onAdLoad.
     */
    private static final Map<String, List<FrameLayout>> SHOWN = new HashMap<>();

    public void show_ad(Context context, FrameLayout container, String adId, String tag) {
        show_ad(context, container, adId, 0, tag);
    }

    /**
     * marginDp is taken off the screen width for the ad's width.
     */
    public void show_ad(Context context, FrameLayout container, String adId, int marginDp, String tag) {
        if (container == null || adId == null || adId.isEmpty() || !new ADUtils("GMNativeAd", context).regex()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Screen width in dp less the margin, truncated: 1080 px at density 3.0 gives 360, and a
        // margin of 20 leaves 340.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels / density) - marginDp;
        TTAdSdk.createAdNative(context).loadNativeExpressAd(adId, width, new TTAdSdk.AdListener() {
            @Override
            public void onAdLoad(View ad) {
                container.removeAllViews();
                container.addView(ad);
                container.setVisibility(View.VISIBLE);
                List<FrameLayout> list = SHOWN.get(tag);
                // A container loaded twice under one tag is listed twice, and cancelTag then
                // simply clears it twice.
                if (list == null) SHOWN.put(tag, list = new ArrayList<>());
                list.add(container);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    public static void cancelTag(String tag) {
        List<FrameLayout> list = SHOWN.remove(tag);
        if (list != null) {
            for (FrameLayout container : list) {
                container.removeAllViews();
            }
        }
    }
}
