/*
 * Shows column covers in a RecyclerView list. Tapping a cover starts TrumpColumnActivity for that
 * column. onCreateViewHolder inflates item_trump_column into a ColumnHolder. onBindViewHolder
 * casts to it and calls bindHolder. bindHolder loads the cover from iu and wires the click with
 * the column's tt, tid and type.
 */
package com.ixrelia.beautyapp.adapter.a;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.TrumpColumnActivity;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.utils.ImageLoader;

import java.util.List;

public class TrumpColumnAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held as given; getItemCount and bindHolder read it directly.
     */
    private List<NewestAreaBean.ResponseData.ColumnsData> columns;

    public TrumpColumnAdapter(Context context, List<NewestAreaBean.ResponseData.ColumnsData> columns) {
        this.context = context;
        this.columns = columns;
    }

    public class ColumnHolder extends RecyclerView.ViewHolder {
        public ImageView cover;

        public ColumnHolder(View itemView) {
            super(itemView);

            cover = (ImageView) itemView.findViewById(R.id.iv_trump_cover);
        }
    }

    public ColumnHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trump_column, parent, false);
        return new ColumnHolder(view);
    }

    /**
     * The title, id and type travel as the extras trumpColumnTitle, trumpColumnId and
     * trumpColumnType. Receivers must use these exact keys.
     */
    private void bindColumnClick(final String title, final String id, final String type, ImageView cover){
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TrumpColumnActivity.class);
                intent.putExtra("trumpColumnTitle", title);
                intent.putExtra("trumpColumnId", id);
                intent.putExtra("trumpColumnType", type);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is not
                // an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    public void bindHolder(ColumnHolder holder, int position) {
        NewestAreaBean.ResponseData.ColumnsData data = columns.get(position);

        String iu = data.getIu();
        final String tid = data.getTid();
        final String tt = data.getTt();
        final String type = data.getType();

        ImageView cover = holder.cover;

        ImageLoader.getInstance().load(context, iu, cover, false);

        // The listener is replaced on every bind, so a recycled holder opens the column now shown,
        // not an earlier one.
        bindColumnClick(tt, tid, type, cover);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on createHolder being the only source of holders, which always produces
        // a ColumnHolder.
        bindHolder((ColumnHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
