// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x4C4D;

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private LoadMoreView loadMoreView;
    private boolean loadEnd;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setLoadMoreView(LoadMoreView v) {
        this.loadMoreView = v;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadEnd = true;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.itemChildClickListener = listener;
    }

    /**
     * A footer exists here only after loadMoreEnd, and only once a LoadMoreView has been set, and
     * it always shows the load-end child. The library also shows its loading view while more items
     * are being loaded, which this stub never does.
     */
    private boolean hasFooter() {
        return loadEnd && loadMoreView != null;
    }

    @Override
    public int getItemCount() {
        return data.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            View footer = inflater.inflate(loadMoreView.getLayoutId(), parent, false);
            return (K) new BaseViewHolder(footer);
        }
        View view = inflater.inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            loadMoreView.showLoadEnd(holder.itemView);
            return;
        }
        holder.setAdapter(this);
        convert(holder, data.get(position));
    }

    void dispatchChildClick(View view, int position) {
        if (itemChildClickListener != null) {
            itemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}
