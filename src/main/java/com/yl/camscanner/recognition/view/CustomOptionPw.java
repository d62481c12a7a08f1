/*
 * Inflates the option layout into a focusable popup, 120 dp wide, that closes when touched
 * outside. `option` either hides a view or binds it to a fixed code. Which codes can appear
 * depends only on whether `type` is "file"; any other value gets the folder set.
 */
package com.yl.camscanner.recognition.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.PopupWindow;

import com.yl.camscanner.R;

/**
 * The options of a row of the documents list. "file": open 2, rename 4, delete 3, share 22;
 * "folder": rename 1, delete 3.
 */
public class CustomOptionPw extends PopupWindow {

    public CustomOptionPw(Context context, String type, Success success) {
        View view = LayoutInflater.from(context).inflate(R.layout.pw_option, null);
        setContentView(view);
        // dp is converted to pixels, so at a density of 2.0 the width is 240 px.
        setWidth((int) (120 * context.getResources().getDisplayMetrics().density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Any type other than "file", including null, gets the folder options.
        boolean file = "file".equals(type);
        option(view, R.id.tv_open, file, 2, success);
        option(view, R.id.tv_rename, true, file ? 4 : 1, success);
        option(view, R.id.tv_delete, true, 3, success);
        option(view, R.id.tv_share, file, 22, success);
    }

    private void option(View root, int id, boolean shown, int code, Success success) {
        View option = root.findViewById(id);
        option.setVisibility(shown ? View.VISIBLE : View.GONE);
        option.setOnClickListener(v -> {
            // The popup closes first, so the callback is free to show other windows.
            dismiss();
            success.Success(code);
        });
    }

    public interface Success {
        void Success(int type);
    }
}
