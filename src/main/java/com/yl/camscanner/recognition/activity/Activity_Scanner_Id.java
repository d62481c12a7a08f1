/*
 * Offers a menu of card kinds: identity card, bank card and driving licence. A feed ad is loaded
 * into the container when the screen is created and cancelled by the same tag when it is
 * destroyed. `onClick` maps each row's view id to a type string, and `toScanner` hands that string
 * to Activity_File_Scanner.
 */
package com.yl.camscanner.recognition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yl.camscanner.R;
import com.yl.camscanner.ad.Ad_Feed_Utils;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;

/**
 * 证件扫描: each card row opens the scanner with a type naming that card.
 */
public class Activity_Scanner_Id extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout relativeTitle;
    TextView tv1;
    LinearLayout llId;
    TextView tv2;
    LinearLayout llBankId;
    LinearLayout llDrivingLicence;
    FrameLayout mFeedContainer;

    @Override
    protected int intiLayout() {
        return R.layout.activity_scanner_id;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        tvTitle.setText("证件扫描");
        // The tag "scanner_id" must match the one in onDestroy, so that the right request is
        // cancelled.
        new Ad_Feed_Utils().show_ad(this, mFeedContainer, Constant.CSJ_AD_Feed_01, 28, "scanner_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, cancelling whatever is still pending under this
        // screen's tag.
        Ad_Feed_Utils.cancelTag("scanner_id");
    }

    /**
     * Ids that no case matches are ignored.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_id:
                toScanner("id_card");
                break;
            case R.id.ll_bank_id:
                toScanner("bank_card");
                break;
            case R.id.ll_driving_licence:
                toScanner("driving_licence");
                break;
        }
    }

    /**
     * Each call starts a new scanner screen; this screen stays underneath it.
     */
    private void toScanner(String type) {
        Intent intent = new Intent(this, Activity_File_Scanner.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
