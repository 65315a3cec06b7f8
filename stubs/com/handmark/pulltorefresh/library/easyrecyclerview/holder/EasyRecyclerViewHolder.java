package com.handmark.pulltorefresh.library.easyrecyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the pull-to-refresh library's EasyRecyclerViewHolder: a ViewHolder whose
 * findViewById returns the type the caller assigns to, plus the item click callback that
 * EasyRecyclerViewAdapter.setOnItemClickListener takes.
 */
public class EasyRecyclerViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        /**
         * @param position index into the adapter's list, headers not counted
         */
        void onItemClick(View view, int position);
    }

    public EasyRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public View getItemView() {
        return itemView;
    }
}
