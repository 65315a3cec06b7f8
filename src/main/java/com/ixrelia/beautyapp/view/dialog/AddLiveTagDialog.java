/*
 * Shows a bottom-anchored, full-width list of video columns. The user picks at most one, and the
 * pick goes to OnTagSelectedListener when OK is pressed. Columns passed to setData before the
 * adapter exists wait in pendingColumns and are loaded once initData builds the adapter. The
 * selection lives both in each column bean's selected flag and in selectedPosition. onItemClick
 * updates the two together and initDialog clears them together. initListeners needs the adapter
 * that initData creates, and both buttons clear the selection so the next showing starts with
 * nothing chosen.
 */
package com.ixrelia.beautyapp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseDialog;
import com.ixrelia.beautyapp.base.BaseRecyclerAdapter;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.VideoColumnBean;

import java.util.List;

public class AddLiveTagDialog extends BaseDialog implements View.OnClickListener {
    RecyclerView recyclerView;
    private OnTagSelectedListener tagListener;
    private ColumnAdapter adapter;
    /**
     * Index of the chosen row in the adapter list, or -1 when nothing is chosen; every place that
     * reads it checks for -1 first.
     */
    private int selectedPosition = -1;
    /**
     * Holds data given to setData before initData has created the adapter; it is nulled after
     * being copied in, so it cannot be added a second time.
     */
    private List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> pendingColumns;

    public AddLiveTagDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_live_tag;
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        this.tagListener = listener;
    }

    /**
     * With the adapter ready, the old selection is cleared first because initDialog indexes the
     * current list by selectedPosition, and only then is the list replaced; before initData, the
     * data just waits in pendingColumns.
     */
    public void setData(List<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> data) {
        if (adapter != null) {
            initDialog();
            adapter.clear();
            adapter.addAll(data);
        } else {
            pendingColumns = data;
        }
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCancelable(true);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is set to the screen width in pixels so the bottom-anchored window spans the whole
        // display.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @Override
    protected void initData() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_add_live_tag);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.tv_live_tag_cancel).setOnClickListener(this);
        findViewById(R.id.tv_live_tag_ok).setOnClickListener(this);
        adapter = new ColumnAdapter(context);
        recyclerView.setAdapter(adapter);

        if (pendingColumns != null) {
            adapter.addAll(pendingColumns);
            pendingColumns = null;
        }

        // Runs before the first draw, when the list's measured height is known; the listener
        // removes itself so later layout passes do not resize again, and returning true lets that
        // draw go ahead.
        recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // caps the list height at x630 once it has been measured
            @Override
            public boolean onPreDraw() {
                int measuredHeight = recyclerView.getMeasuredHeight();
                int height = (int) context.getResources().getDimension(R.dimen.x630);
                if (measuredHeight > height) {
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    mLayoutParams.height = (int) context.getResources().getDimension(R.dimen.x630);
                    recyclerView.setLayoutParams(mLayoutParams);
                }
                recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;

            }
        });
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((VideoColumnBean.ResponseBaseListData.ColumnListBaseListData) adapter.getColumns().get(position)).setSelected(true);
                // The tapped row is marked first, then the previous row is unmarked only if it
                // differs, so tapping the chosen row again keeps it selected; e.g. selected 2, tap
                // 5 gives row 5 true, row 2 false, selectedPosition 5.
                if (selectedPosition != -1 && selectedPosition != position) {
                    ((VideoColumnBean.ResponseBaseListData.ColumnListBaseListData) adapter.getColumns().get(selectedPosition)).setSelected(false);
                }
                selectedPosition = position;
                // A full refresh makes bindItem repaint both the old and the new row.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initAdapters() {
    }

    /**
     * Resets the single selection by unflagging the bean at selectedPosition and setting it back
     * to -1; does nothing when nothing is chosen, and needs the adapter from initData.
     */
    public void initDialog() {
        if (selectedPosition != -1) {
            ((VideoColumnBean.ResponseBaseListData.ColumnListBaseListData) adapter.getColumns().get(selectedPosition)).setSelected(false);
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_tag_cancel:
                // Cancel also clears the selection so the next showing starts empty.
                dismiss();
                initDialog();
                break;
            case R.id.tv_live_tag_ok:
                // The chosen column is reported only when a listener is set and a row is chosen;
                // with no choice, OK just closes.
                if (tagListener != null && selectedPosition != -1) {
                    tagListener.onTagSelected((VideoColumnBean.ResponseBaseListData.ColumnListBaseListData) adapter.getColumns().get(selectedPosition));
                }
                // The listener gets the bean before the selection is cleared, so afterwards that
                // bean's selected flag is false.
                initDialog();
                dismiss();
                break;
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(VideoColumnBean.ResponseBaseListData.ColumnListBaseListData tag);
    }

    /**
     * One view type; each row shows the column title and paints itself from the bean's selected
     * flag.
     */
    private class ColumnAdapter extends BaseRecyclerAdapter<VideoColumnBean.ResponseBaseListData.ColumnListBaseListData> {
        public ColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public int resolveItemType(int position) {
            return 0;
        }

        @Override
        public void bindItem(EasyRecyclerViewHolder holder, int position) {
            VideoColumnBean.ResponseBaseListData.ColumnListBaseListData column = (VideoColumnBean.ResponseBaseListData.ColumnListBaseListData) getColumns().get(position);
            TextView nameTv = (TextView) holder.findViewById(R.id.tv_live_column_text);
            nameTv.setText(column.getTitle());

            // Selected rows get a light grey background with red text, and others white with dark
            // grey; both branches set colours because rows are recycled.
            if (column.isSelected()) {
                holder.getItemView().setBackgroundColor(Color.parseColor("#f8f8f8"));
                nameTv.setTextColor(Color.parseColor("#FD6363"));
            } else {
                holder.getItemView().setBackgroundColor(Color.parseColor("#FFFFFF"));
                nameTv.setTextColor(Color.parseColor("#333333"));
            }

        }

        @Override
        public int[] getItemLayoutIds() {
            return new int[]{R.layout.item_add_live_tag};
        }

        /**
         * Returns the base adapter's list typed as BaseListData, so callers cast each entry back
         * to the column bean.
         */
        public List<BaseListData> getColumns() {
            return getList();
        }
    }


}
