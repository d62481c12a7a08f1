/*
 * Holds global settings and shared data as static fields, filled when the class first loads.
 * Several initialisers read MyApplication.getContext() or getInstances(), so this class must not
 * be touched before MyApplication.onCreate has set them. The PDF/DOC lists and bitmaps are mutable
 * fields with no locking.
 */
package com.yl.camscanner.app;

import android.graphics.Bitmap;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.LoopAd;
import com.yl.camscanner.utils.AppUtil;
import com.yl.camscanner.utils.SDUtils;

import java.util.List;

public class Constant {
    public static boolean ISKILLAPP = false;

    public static boolean REQUEST_AD_SWITCH = false;

    public static boolean ADVERTISING_CSJ = true;
    public static String ADVERTISING_CSJ_NAME = "穿山甲";

    public static boolean b_isShow = false;
    public static List<String> dataPDF;
    public static List<String> dataDOC;
    public static Bitmap bitmap;
    public static List<Bitmap> bitmaps;

    //扫描路径
    public static String SD_SCAN_PATH = SDUtils.getSDCardPath()+"/A_"+AppUtil.getAppName(MyApplication.getContext());

    public static String SP_NAME = "yl";
    public static int time_Foreground = 3 * 60;

    public static int FAIL_AND_AGAIN = 401;

    public static boolean APP_DEBUG = false;

    public static boolean GMSplashAd = true;
    public static boolean GMInterstitialFullAd = true;
    public static boolean GMBannerAd = true;
    public static boolean GMRewardAd = true;
    public static boolean GMNativeAd = true;
    public static boolean GMFullVideoAd = true;
    public static boolean GMDrawAd = true;

    /**
     * True when the ad_open resource is false, and false when it is true.
     */
    public static boolean FORCE_AD = !MyApplication.getInstances().getResources().getBoolean(R.bool.ad_open);
    public static String CHANNEL = MyApplication.getChannel();
    public static String APPID = MyApplication.getInstances().getAppid();
    public static String incloudModule = MyApplication.getInstances().getResources().getString(R.string.incloudModule);

    //csj
    public static String APP_NAME = MyApplication.getContext().getResources().getString(R.string.app_name);
    public static String CSJ_APPID = MyApplication.getInstances().getCsjId();

    /**
     * Each of these fields makes its own LoopAd and keeps the id it returns at class-load time.
     */
    public static String CSJ_AD_Splash = new LoopAd().GMSplashAd();
    public static String CSJ_AD_Screen = new LoopAd().GMScreenAd();
    public static String CSJ_AD_Feed_01 = new LoopAd().GMNativeAd(0);
    public static String CSJ_AD_Feed_02 = new LoopAd().GMNativeAd(1);

}
