/*
 * Sets up the Application and serves its ids from resources. onCreate first stores the instance
 * and context, which the static getters and Constant's initialisers depend on. It then
 * pre-initialises the analytics SDK. The ad and full analytics SDKs start in agreeSercurity,
 * either at startup once consent is stored or when called from elsewhere. The ids and the ad list
 * are read lazily and then cached in fields.
 */
package com.yl.camscanner.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.umeng.commonsdk.UMConfigure;
import com.yl.camscanner.R;
import com.yl.camscanner.ad.CacheADManager;
import com.yl.camscanner.ad.manager.TTAdManagerHolder;
import com.yl.camscanner.main.bean.AdConfigBean;
import com.yl.camscanner.utils.AppSigning;
import com.yl.camscanner.utils.LogK;
import com.yl.camscanner.utils.SpManager;
import com.yl.camscanner.utils.aes.AESSecurityUtil;

import java.util.List;

public class MyApplication extends Application {
    private String appid;
    private String csjId;
    private String umId;

    public static MyApplication instances;
    public static Context mContext;

    private List<AdConfigBean> adList;

    @Override
    public void onCreate() {
        super.onCreate();
        // These two must be set before anything below, since Constant.CHANNEL and getUmId read the
        // context.
        instances = this;
        mContext = getApplicationContext();

        if ( !TextUtils.isEmpty(getUmId())) {
            UMConfigure.preInit(mContext, getUmId(), Constant.CHANNEL);
        }
        SharedPreferences sharedPreferences = SpManager.startRead(mContext, Constant.SP_NAME);
        // The SDKs start here only once "no_open_guide" has been stored. Until then nothing is
        // initialised at startup.
        if (sharedPreferences.getBoolean("no_open_guide", false)) {
            agreeSercurity();
        }
        // Runs on every launch, so "last_scanner_file" is reset to an empty string at each start.
        userInfo();

        //广告id缓存
        CacheADManager.init();

        LogK.e("sha1= "+ AppSigning.getSha1(this));
    }

    /**
     * Each SDK is skipped when its id resource is empty. This can be called by code outside
     * onCreate.
     */
    public void agreeSercurity() {
        if ( !TextUtils.isEmpty(getCsjId())) {
            TTAdManagerHolder.init(mContext);
        }

        if ( !TextUtils.isEmpty(getUmId())) {
            UMConfigure.init(this, getUmId(), getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    public static MyApplication getInstances() {
        return instances;
    }

    public static Context getContext() {
        return mContext;
    }

    private void userInfo() {
        SharedPreferences.Editor editor = SpManager.startWrite(mContext, Constant.SP_NAME);
        editor.putString("last_scanner_file", "");
        editor.commit();

    }

    public String getUmId() {
        // The cache works only for a non-empty value. If the resource is empty, every call reads
        // the resource again.
        if ( TextUtils.isEmpty(umId)) {
            umId = mContext.getResources().getString(R.string.umId);
        }
        return umId;
    }

    /**
     * Falls back to "other" when the package is not found, or the manifest gives no meta-data or no
     * UMENG_CHANNEL.
     */
    public static String getChannel() {
        try {
            PackageManager pm = mContext.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            String channel = appInfo.metaData == null ? null : appInfo.metaData.getString("UMENG_CHANNEL");
            if (channel != null) return channel;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "other";
    }


    public String getAppid() {
        if ( TextUtils.isEmpty(appid)) {
            appid = mContext.getResources().getString(R.string.appid);
        }
        return appid;
    }

    public String getCsjId() {
        if ( TextUtils.isEmpty(csjId)) {
            csjId = mContext.getResources().getString(R.string.GroMoreAPPID);
        }
        return csjId;
    }

    public List<AdConfigBean> getAdList() {
        // A null or empty list causes a reparse. An empty decoded list is therefore decrypted and
        // parsed again on every call.
        if (adList == null || adList.size() == 0) {
            String adListJson = AESSecurityUtil.getInstance().decrypt(mContext.getResources().getString(R.string.adList));
            List<AdConfigBean> list = JSON.parseArray(adListJson, AdConfigBean.class);
            adList = list;
        }
        return adList;
    }
}
