/*
 * Each getter maps a position to its type key and asks adId, which walks MyApplication's ad list
 * in order.
 */
package com.yl.camscanner.ad;

import com.yl.camscanner.app.MyApplication;
import com.yl.camscanner.main.bean.AdConfigBean;

import java.util.List;

/**
 * The ad id of each position, from the app's ad list. A position with no id gives "".
 */
public class LoopAd {

    public String GMSplashAd() {
        return adId("GMSplashAd", 0);
    }

    public String GMScreenAd() {
        return adId("GMInterstitialFullAd", 0);
    }

    public String GMNativeAd(int index) {
        return adId("GMNativeAd", index);
    }

    /**
     * The id of the index-th entry of the given type.
     */
    private String adId(String type, int index) {
        List<AdConfigBean> list = MyApplication.getInstances().getAdList();
        if (list != null) {
            for (AdConfigBean bean : list) {
                // index counts down only on entries of the matching type, so index 1 returns the
                // second GMNativeAd entry. An entry with a null type just fails the match.
                if (type.equals(bean.getType()) && index-- == 0) {
                    return bean.getAdId();
                }
            }
        }
        return "";
    }
}
