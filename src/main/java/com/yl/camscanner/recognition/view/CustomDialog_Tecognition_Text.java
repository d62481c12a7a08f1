/*
 * Builds the language options in array order, so each option's index is the code reported to
 * `callBack`. The option matching `position` is coloured green and the others black. Tapping an
 * option reports its index and then closes the dialog.
 */
package com.yl.camscanner.recognition.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.yl.camscanner.R;

import android.app.Dialog;

/**
 * The recognition language: 0 简体中文, 1 英文. The current one is marked; a choice is reported
 * through callBack and closes the dialog.
 */
public class CustomDialog_Tecognition_Text extends Dialog {
    private final int position;
    private final Listener listener;

    public CustomDialog_Tecognition_Text(Context context, int position, Listener listener) {
        super(context, R.style.CustomDialog);
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tecognition_text);
        // The array order fixes the codes: tv_chinese is 0 and tv_english is 1.
        TextView[] options = {findViewById(R.id.tv_chinese), findViewById(R.id.tv_english)};
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            // A position outside 0–1 leaves every option black.
            options[i].setTextColor(i == position ? getContext().getResources().getColor(R.color.green) : Color.BLACK);
            options[i].setOnClickListener(v -> {
                // The listener runs before dismiss, while the dialog is still showing.
                listener.callBack(index);
                dismiss();
            });
        }
    }

    public interface Listener {
        void callBack(int position);
    }
}
