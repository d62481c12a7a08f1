// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Used by the adapter (another package) to show only the "load end" child of an inflated footer. */
    public final void showLoadEnd(View footer) {
        setVisibility(footer, getLoadingViewId(), View.GONE);
        setVisibility(footer, getLoadFailViewId(), View.GONE);
        setVisibility(footer, getLoadEndViewId(), View.VISIBLE);
    }

    private static void setVisibility(View root, int id, int visibility) {
        View child = root.findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }
}
