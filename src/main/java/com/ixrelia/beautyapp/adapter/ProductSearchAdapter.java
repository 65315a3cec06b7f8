/*
 * Shows a list of search-term strings newest first, reading the backing list from its end, and
 * opens the search detail screen when a term is tapped. Each bind builds a reversed copy, records
 * that row's text in positionTexts, and the click handler reads the text back from that map. A tap
 * posts an EventBus payload and then starts SearchDetailActivity for a result through the hosting
 * ProductSearchActivity, so the adapter's context must be that activity.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.ProductSearchActivity;
import com.ixrelia.beautyapp.activity.SearchDetailActivity;
import com.ixrelia.beautyapp.base.ListDataAdapter;
import com.ixrelia.beautyapp.config.Payload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：产品搜索的适配器
 */

public class ProductSearchAdapter extends ListDataAdapter {
    /**
     * Row position of the last tapped term, written by the click handler.
     */
    int selectedPosition;
    /**
     * Text last bound at each row position, read back when that row is tapped; entries are
     * overwritten as rows are rebound.
     */
    Map<Integer, String> positionTexts = new HashMap<>();

    public ProductSearchAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getItemView(final int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.item_product_search, null);
        }
        TextView searchText = (TextView) contentView.findViewById(R.id.tv_product_name);
        // Positions count from the end of dataList: with [a, b, c], row 0 shows c and row 2 shows
        // a.
        positionTexts.put(position, getReversedList().get(position));
        searchText.setText(positionTexts.get(position));
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                startSearchDetail(positionTexts.get(position));
            }
        });
        return contentView;
    }

    /**
     * The event is posted before the screen starts; the cast below throws ClassCastException if
     * the context is not a ProductSearchActivity.
     */
    private void startSearchDetail(String searchName) {
        EventBus.getDefault().post(Payload.create(65537, null));
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("searchName", searchName);
        ((ProductSearchActivity) context).startActivityForResult(intent, 0);
    }

    /**
     * Builds a new list instead of reversing dataList in place, so the backing list keeps its
     * order across repeated binds; entries must be strings.
     */
    public List<String> getReversedList() {
        List<String> temp = dataList;
        List<String> newList = new ArrayList<>();
        for (int i = temp.size() - 1; i >= 0; i--) {
            newList.add(temp.get(i));
        }
        return newList;
    }
}
