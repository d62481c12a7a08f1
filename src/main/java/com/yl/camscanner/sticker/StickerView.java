package com.yl.camscanner.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over a photo that holds the texts put on it.
 */
public class StickerView extends View {

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
