/*
 * Shows a full-width sheet at the bottom of the screen with a title, two option rows and a cancel
 * row, and reports a choice to the Listener given at construction. The texts wait in fields until
 * onCreate puts them into the layout, and each option click closes the dialog before calling back.
 */
package com.yl.camscanner.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yl.camscanner.R;

/**
 * Two options at the bottom of the screen: option1 reports 1, option2 reports 2; cancel only
 * closes.
 */
public class CustomBottomDialog extends Dialog {
    private final String title, option1, option2;
    private final Listener listener;

    public CustomBottomDialog(Context context, String type, String title, String option1, String option2, Listener listener) {
        super(context, R.style.CustomDialog);
        this.title = title;
        this.option1 = option1;
        this.option2 = option2;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom);
        // Gravity and size are set on the window after setContentView, so the sheet spans the
        // screen's width and sits on the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tvOption1 = findViewById(R.id.tv_option1);
        TextView tvOption2 = findViewById(R.id.tv_option2);
        tvOption1.setText(option1);
        tvOption2.setText(option2);
        tvOption1.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs. The listener must not be null,
            // since both option clicks call it.
            dismiss();
            listener.callBack(1);
        });
        tvOption2.setOnClickListener(v -> {
            dismiss();
            listener.callBack(2);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface Listener {
        void callBack(int code);
    }
}
