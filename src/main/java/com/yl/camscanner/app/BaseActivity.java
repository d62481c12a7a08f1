/*
 * onCreate fixes the order: the status-bar style first, then the layout, the binding and the two
 * init hooks.
 */
package com.yl.camscanner.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Sets the layout from intiLayout(), binds it with ButterKnife, then runs initView() and
 * initData(). A subclass calls setImmersionBar before super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Read once in onCreate, so changing it later has no effect on the bar.
     */
    private boolean immersionBar = true;

    public void setImmersionBar(boolean immersionBar) {
        this.immersionBar = immersionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar with dark icons; the content stays below it.
        if (immersionBar) {
            ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true)
                    .fitsSystemWindows(true).init();
        }
        setContentView(intiLayout());
        // Binding needs the views, so it must follow setContentView. initView and initData can
        // then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int intiLayout();

    protected abstract void initView();

    protected abstract void initData();
}
