/*
 * Holds server endpoint URLs built by joining BASE_URL with API paths.
 */
package com.yl.camscanner.app;

public class UrlCenter {

    public static String BASE_URL = "http://api.example/";

    //获取广告状态
    public static String advertising = BASE_URL +"api/adStatus/getAdStatus";

    //获取广告平台
    public static String adPlatform = BASE_URL +"api/adStatus/getAdPlatform";

    //问题反馈
    public static String problem = BASE_URL +"api/feedback/problems";
}
