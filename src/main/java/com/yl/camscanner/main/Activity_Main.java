/*
 * Main screen that hosts either the guide or three tab fragments in fl_content, with one visible
 * at a time through show. initData reads the "no_open_guide" flag. Without it, the tab bar is
 * hidden and only the guide is shown, so fragments stays null and the tabs get no listeners. With
 * it, each tab calls selectTab with its index, and selectTab colors the tabs and swaps the
 * fragment. current always names the visible fragment, which receives forwarded results.
 */
package com.yl.camscanner.main;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.yl.camscanner.R;
import com.yl.camscanner.app.BaseActivity;
import com.yl.camscanner.app.Constant;
import com.yl.camscanner.main.fragment.Fragment_Documents;
import com.yl.camscanner.main.fragment.Fragment_Home;
import com.yl.camscanner.main.fragment.Fragment_Utils;
import com.yl.camscanner.main.fragment.guide.Fragment_Guide_Three;
import com.yl.camscanner.utils.PermissionHelp;
import com.yl.camscanner.utils.SpManager;

/**
 * The guide until "no_open_guide" is stored, then the three tabs. Permission and activity results
 * go on to the fragment on screen, which asks through this activity.
 */
public class Activity_Main extends BaseActivity {
    private Fragment[] fragments;
    /**
     * Home, utilities and documents tabs, in the same order as fragments so one index selects
     * both.
     */
    private TextView[] tabs;
    private Fragment current;

    @Override
    protected int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_utils),
                findViewById(R.id.tv_tab_documents)};
    }

    @Override
    protected void initData() {
        if (!SpManager.startRead(this, Constant.SP_NAME).getBoolean("no_open_guide", false)) {
            findViewById(R.id.ll_tab).setVisibility(View.GONE);
            show(new Fragment_Guide_Three());
            return;
        }
        fragments = new Fragment[]{new Fragment_Home(), new Fragment_Utils(), new Fragment_Documents()};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            // selectTab(1) colors the utilities tab green and the other two gray, then shows the
            // second fragment.
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.green) : Color.GRAY);
        }
        show(fragments[index]);
    }

    /**
     * A tab is added once and then hidden and shown, so its view stays. Only the tab on screen is
     * resumed: it resumes each time it is shown, and a hidden tab asks for nothing.
     */
    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Capping the outgoing fragment at STARTED pauses it without destroying its view.
        if (current != null) transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED);
        if (!fragment.isAdded()) transaction.add(R.id.fl_content, fragment);
        // commit is asynchronous, so the switch takes effect on a later main-thread pass.
        transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commit();
        current = fragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // current is set in initData on either path, so it is never null here.
        current.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PermissionHelp sees the request code before the fragment gets the result.
        PermissionHelp.onActivityResult(this, requestCode);
        current.onActivityResult(requestCode, resultCode, data);
    }
}
