package com.handmark.pulltorefresh.library.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pull-to-refresh library's EasyRecyclerViewAdapter. Rows are the header views,
 * then the items of the raw list returned by getList(), then the footer views. For items the view
 * type is getRecycleViewItemType(index) and picks the layout getItemLayouts()[type] (the first
 * layout for a type outside the array). getRecycleViewItemType, onBindRecycleViewHolder and the
 * item click listener all receive the index into getList(), headers not counted.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class EasyRecyclerViewAdapter extends RecyclerView.Adapter<EasyRecyclerViewHolder> {

    /** Header i has view type HEADER_TYPE + i, footer i FOOTER_TYPE + i. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE + 100000;

    private final List list = new ArrayList();
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private EasyRecyclerViewHolder.OnItemClickListener onItemClickListener;

    public abstract int[] getItemLayouts();

    public abstract int getRecycleViewItemType(int position);

    public abstract void onBindRecycleViewHolder(EasyRecyclerViewHolder holder, int position);

    /**
     * The backing list itself; changes made to it show after a notify call.
     */
    public List getList() {
        return list;
    }

    public void addAll(List items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(EasyRecyclerViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + list.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        int index = position - headers.size();
        if (index >= list.size()) {
            return FOOTER_TYPE + index - list.size();
        }
        return getRecycleViewItemType(index);
    }

    @Override
    public EasyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < FOOTER_TYPE) {
            return wrap(headers.get(viewType - HEADER_TYPE));
        }
        if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + 100000) {
            return wrap(footers.get(viewType - FOOTER_TYPE));
        }
        int[] layouts = getItemLayouts();
        int layout = layouts[viewType >= 0 && viewType < layouts.length ? viewType : 0];
        return new EasyRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * Headers and footers are often inflated without a parent; they then span the list's width.
     */
    private EasyRecyclerViewHolder wrap(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new EasyRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EasyRecyclerViewHolder holder, int position) {
        int index = position - headers.size();
        if (index < 0 || index >= list.size()) {
            return;
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headers.size());
                }
            });
        }
        onBindRecycleViewHolder(holder, index);
    }
}
