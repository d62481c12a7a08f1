/*
 * A type and ad id pair; LoopAd matches type against position keys and returns adId.
 */
package com.yl.camscanner.main.bean;

/**
 * One ad id of the app's ad list: type is the position key (GMSplashAd, GMNativeAd ...).
 */
public class AdConfigBean {
    private String type;
    private String adId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
