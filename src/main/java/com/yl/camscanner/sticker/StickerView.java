/*
 * Keeps an ordered list of texts and draws them all with one shared paint. A watermark is tiled in
 * rotated rows across the layer; any other text is drawn at its own point. On touch, the topmost
 * non-watermark text under the finger is picked, then moved by the change since the last event.
 * Later texts are drawn on top and are also the first to be hit-tested.
 */
package com.yl.camscanner.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over a photo that holds the texts put on it: watermarks repeated across the whole
 * layer, and texts the user moves with a finger.
 */
public class StickerView extends View {
    private final List<Text> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Text moving;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text size is 18 dp converted to pixels and is the same for every text, which the
        // tiling spacing and the hit bounds both depend on.
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
    }

    /**
     * A text the user can move, put in the middle of the layer.
     */
    public void addText(String text, int color) {
        // The text is centred horizontally, with its baseline at mid-height. Before layout, width
        // and height are 0, so it lands near the origin.
        texts.add(new Text(text, color, getWidth() / 2f - paint.measureText(text) / 2, getHeight() / 2f, false));
        invalidate();
    }

    /**
     * A text repeated in slanted rows across the whole layer.
     */
    public void addWatermark(String text, int color) {
        // Watermarks ignore x and y; they are drawn across the whole layer.
        texts.add(new Text(text, color, 0f, 0f, true));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Text t : texts) {
            paint.setColor(t.color);
            if (t.watermark) {
                // Stepping by twice the text width leaves a gap as wide as the text between
                // copies.
                float step = paint.measureText(t.text) * 2;
                canvas.save();
                // The rows are turned 30° counter-clockwise about the centre; save and restore
                // keep the rotation from reaching later texts.
                canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
                // Covering from −1 to 2 times each dimension keeps the rotated rows reaching the
                // corners. Rows are four text sizes apart.
                for (float y = -getHeight(); y < getHeight() * 2; y += paint.getTextSize() * 4) {
                    for (float x = -getWidth(); x < getWidth() * 2; x += step) {
                        canvas.drawText(t.text, x, y, paint);
                    }
                }
                canvas.restore();
            } else {
                canvas.drawText(t.text, t.x, t.y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture picks again; a miss leaves `moving` null until the next down.
                moving = textAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving != null) {
                    moving.x += event.getX() - lastX;
                    moving.y += event.getY() - lastY;
                    invalidate();
                }
                break;
        }
        // The position is stored on every event, so each move adds only the change since the
        // previous one.
        lastX = event.getX();
        lastY = event.getY();
        // Returning false on a down that hit nothing means the view gets no more events from that
        // gesture.
        return moving != null;
    }

    /**
     * The topmost movable text under the point, or null.
     */
    private Text textAt(float x, float y) {
        for (int i = texts.size() - 1; i >= 0; i--) {
            Text t = texts.get(i);
            // Text bounds are measured relative to the baseline start, then shifted to the text's
            // position.
            Rect bounds = new Rect();
            paint.getTextBounds(t.text, 0, t.text.length(), bounds);
            bounds.offset((int) t.x, (int) t.y);
            // Watermarks are never picked, so only texts added with addText can be moved.
            if (!t.watermark && bounds.contains((int) x, (int) y)) {
                return t;
            }
        }
        return null;
    }

    /**
     * A text on the layer: where it is drawn, or a watermark repeated across the whole layer.
     */
    private static class Text {
        private final String text;
        private final int color;
        private float x, y;
        private final boolean watermark;

        Text(String text, int color, float x, float y, boolean watermark) {
            this.text = text;
            this.color = color;
            this.x = x;
            this.y = y;
            this.watermark = watermark;
        }
    }
}
