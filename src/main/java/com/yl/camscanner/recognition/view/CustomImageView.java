/*
 * Passes its measured size to a listener after every measure pass. The listener is optional, and
 * with none set the view measures like a plain ImageView.
 */
package com.yl.camscanner.recognition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Reports its measured size to the listener.
 */
public class CustomImageView extends ImageView {
    private OnMeasureListener onMeasureListener;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
        this.onMeasureListener = onMeasureListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring can run many times, so the listener may be called repeatedly with the same
        // size.
        if (onMeasureListener != null) {
            onMeasureListener.onMeasureSize(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public interface OnMeasureListener {
        void onMeasureSize(int width, int height);
    }
}
