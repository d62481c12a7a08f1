/*
 * Decides whether an ad position may show, using remote switches kept in static Constant fields.
 * When Constant.REQUEST_AD_SWITCH is true, regex combines the position's flag with
 * Constant.ADVERTISING_CSJ and Constant.FORCE_AD. Until then it returns false and starts a
 * two-step fetch. getPlatform asks UserInfo for the platform list and posts the id of the entry
 * named Constant.ADVERTISING_CSJ_NAME to handler, which calls getAD_CSJ on the handler's thread.
 * getAD_CSJ writes the position flags and then sets REQUEST_AD_SWITCH, so only calls made after a
 * response arrives see real switches.
 */
package com.yl.camscanner.ad.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yl.camscanner.R;
import com.yl.camscanner.ad.inter.UserInfo;
import com.yl.camscanner.ad.inter.bean.BeanAd;
import com.yl.camscanner.ad.inter.bean.BeanAdPlatform;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.utils.AppUtil;

import java.util.List;

/**
 * Decides whether an ad position may show, fetching the remote switches first if they have not
 * arrived. Each instance keeps its own context and type.
 */
public class ADUtils {
    private Activity mContext;
    private String type;

    /**
     * The constructor runs regex at once and drops its result, so creating an instance can start
     * the remote fetch. Callers that want the answer call regex again.
     */
    public ADUtils(String type, Context mContext) {
        // The cast throws ClassCastException for any Context that is not an Activity. getAD_CSJ
        // later needs it for resources and the stop dialog.
        this.mContext = (Activity) mContext;
        this.type = type;

        regex();
    }

    /**
     * Returns true only when the switches have arrived, ADVERTISING_CSJ is on, FORCE_AD is off and
     * this type's flag is on. Example: after a response gives GMBannerAd status 1, new
     * ADUtils("GMBannerAd", ctx).regex() returns false whatever the other flags are.
     */
    public boolean regex() {
        // This is cleared on every call, whatever the outcome, and nothing in this class sets it
        // back.
        Constant.b_isShow = false;

        if (Constant.REQUEST_AD_SWITCH) {
            boolean b_position = true;
            // type must not be null, because a switch on a null String throws
            // NullPointerException. Types not listed keep b_position true, so they depend only on
            // the two global flags.
            switch (type) {
                case "GMSplashAd":
                    b_position = Constant.GMSplashAd;
                    break;

                case "GMRewardAd":
                    b_position = Constant.GMRewardAd;
                    break;

                case "GMFullVideoAd":
                    b_position = Constant.GMFullVideoAd;
                    break;

                case "GMInterstitialFullAd":
                    b_position = Constant.GMInterstitialFullAd;
                    break;

                case "GMNativeAd":
                    b_position = Constant.GMNativeAd;
                    break;

                case "GMBannerAd":
                    b_position = Constant.GMBannerAd;
                    break;
                case "GMDrawAd":
                    b_position = Constant.GMDrawAd;
                    break;
            }

            if (Constant.ADVERTISING_CSJ && !Constant.FORCE_AD && b_position) {
                return true;
            } else {
                return false;
            }
        } else {
            // Until REQUEST_AD_SWITCH becomes true, every call starts a new fetch and returns
            // false. A failed request leaves the flag false, so the next call tries again.
            getPlatform();
        }
        return false;
    }

    private void getPlatform() {
        new UserInfo().getAdPlatform("", new UserInfo.Success() {
            @Override
            public void Success(String date, String author) {
                try {
                    BeanAdPlatform beanAdPlatform = new Gson().fromJson(date, BeanAdPlatform.class);
                    if (beanAdPlatform.getData() != null && beanAdPlatform.getData().size() > 0) {
                        for (int i = 0; i < beanAdPlatform.getData().size(); i++) {
                            // Entries with an empty name or id are skipped. Every entry whose name
                            // matches posts its own message, so two matching entries cause two
                            // getAD_CSJ requests.
                            if (!TextUtils.isEmpty(beanAdPlatform.getData().get(i).getName()) && !TextUtils.isEmpty(beanAdPlatform.getData().get(i).getId())) {
                                if (beanAdPlatform.getData().get(i).getName().equals(Constant.ADVERTISING_CSJ_NAME)) {
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = beanAdPlatform.getData().get(i).getId();
                                    handler.sendMessage(message);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A malformed response is only logged. No message is sent and
                    // REQUEST_AD_SWITCH stays false.
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int code, String message) {

            }
        });
    }

    /**
     * Field initializers run before the constructor body, so the handler already exists when the
     * constructor's regex call reaches getPlatform. The no-argument Handler binds to the Looper of
     * the thread that creates the instance, and it throws if that thread has none.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getAD_CSJ(((String) msg.obj));
            }
        }
    };

    private void getAD_CSJ(String Id) {
        new UserInfo().getAdvertising(Id, new UserInfo.Success() {
            @Override
            public void Success(String date, String author) {
                try {
                    BeanAd beanAd = new Gson().fromJson(date, BeanAd.class);
                    // Only a response with code 0 and a non-empty posStatus list updates the
                    // flags. Any other response turns ADVERTISING_CSJ off, and every later regex
                    // call then returns false.
                    if (beanAd.getCode() == 0 && beanAd.getData() != null
                            && null != beanAd.getData().getPosStatus() && beanAd.getData().getPosStatus().size() > 0) {
                        List<BeanAd.Data.PosStatus> posStatus = beanAd.getData().getPosStatus();
                        for (int i = 0; i < posStatus.size(); i++) {
                            // Status 0 enables a position and any other value disables it. Unknown
                            // keys are ignored, positions missing from the list keep their old
                            // value, and a repeated key ends with its last entry. Example:
                            // [GMBannerAd:0, GMDrawAd:3] sets GMBannerAd true and GMDrawAd false.
                            // A null key throws inside the try, and the remaining entries are
                            // skipped.
                            switch (posStatus.get(i).getPositionKey()) {
                                case "GMSplashAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMSplashAd = true;
                                    } else {
                                        Constant.GMSplashAd = false;
                                    }
                                    break;

                                case "GMRewardAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMRewardAd = true;
                                    } else {
                                        Constant.GMRewardAd = false;
                                    }
                                    break;

                                case "GMFullVideoAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMFullVideoAd = true;
                                    } else {
                                        Constant.GMFullVideoAd = false;
                                    }
                                    break;

                                case "GMInterstitialFullAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMInterstitialFullAd = true;
                                    } else {
                                        Constant.GMInterstitialFullAd = false;
                                    }
                                    break;

                                case "GMNativeAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMNativeAd = true;
                                    } else {
                                        Constant.GMNativeAd = false;
                                    }
                                    break;

                                case "GMBannerAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMBannerAd = true;
                                    } else {
                                        Constant.GMBannerAd = false;
                                    }
                                    break;

                                case "GMDrawAd":
                                    if (posStatus.get(i).getStatus() == 0) {
                                        Constant.GMDrawAd = true;
                                    } else {
                                        Constant.GMDrawAd = false;
                                    }
                                    break;
                            }
                        }

                        // A non-zero overall status shows the stop dialog on this instance's
                        // context.
                        if (beanAd.getData().getStatus() != 0) {
                            String info = mContext.getResources().getString(R.string.app_stop_info);
                            AppUtil.securitySD(mContext, "温馨提示", info, "确定并退出");
                        }
                    } else {
                        Constant.ADVERTISING_CSJ = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try/catch, so it becomes true even when parsing fails or the
                // response turned ads off. Only the fail callback leaves it unset.
                Constant.REQUEST_AD_SWITCH = true;
            }

            @Override
            public void fail(int code, String message) {

            }
        });
    }
}
