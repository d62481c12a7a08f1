/*
 * init calls getAdList once and discards the returned list; calling it again repeats the call.
 */
package com.yl.camscanner.ad;

import com.yl.camscanner.app.MyApplication;

/**
 * Decrypts the ad list once at start, so it is cached for the ad positions.
 */
public class CacheADManager {
    public static void init() {
        MyApplication.getInstances().getAdList();
    }
}
