/*
 * Rotates a horizontal ViewPager into a vertical one. The page transformer moves each page onto
 * the y axis, and touch coordinates are swapped so that a vertical swipe reads as a horizontal
 * one.
 */
package com.yl.camscanner.recognition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages up and down: each page is moved onto the vertical axis and touches have
 * their x and y swapped.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // This cancels the pager's own horizontal offset, so the page stays in its column.
                page.setTranslationX(page.getWidth() * -position);
                // A position of 1 places the page one full height below, and −1 one full height
                // above.
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // A point (x, y) becomes (y/h·w, x/w·h). Applying this twice returns the original point.
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping the event back restores its coordinates for the rest of dispatch, since the
        // same event object is reused.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
