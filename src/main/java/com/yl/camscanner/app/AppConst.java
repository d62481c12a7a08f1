/*
 * Holds the log tag and a prefix taken from the package name.
 */
package com.yl.camscanner.app;

public class AppConst {

     //Tag
     public static final String TAG = "TTMediationSDK";

     public static final String TAG_PRE = MyApplication.getContext().getPackageName();
}
