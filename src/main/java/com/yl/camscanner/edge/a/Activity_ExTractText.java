/*
 * A camera screen for text extraction, built on Activity_Camera_Ui. It sets the status bar style
 * before the base onCreate runs and shows a screen ad through Ad_Screen_Utils. When the base class
 * reports that it is done, only the word conversion types start a file scan and close the screen.
 */
package com.yl.camscanner.edge.a;

import android.os.Bundle;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.yl.camscanner.ad.Ad_Screen_Utils;
import com.yl.camscanner.utils.AppUtil;

/**
 * 提取文字Activity
 */
public class Activity_ExTractText extends Activity_Camera_Ui {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls come before super.onCreate, so the bar settings are in place before the base
        // setup runs.
        setImmersionBar(false);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void showScreenAd() {
        new Ad_Screen_Utils().init(this);
    }

    @Override
    public void returnResult(String s) {

    }

    @Override
    protected void onFinish(String type) {

        // A null or empty type does nothing. Any unmatched type also does nothing.
        if(!TextUtils.isEmpty(type)){
            switch (type){
                case "2text":
                // The text types do nothing here, so the activity stays open.
                case "PDF2TEXT":
                    break;
                case "2word":
                case "PDF2WORD":
                    //扫描文件夹
                    toScanner();
                    // The scan starts before finish, so it is launched while this activity is
                    // still alive.
                    finish();
                    break;
            }

        }
    }

    private void toScanner(){
        AppUtil.scannerFile(this);
    }
}
