/*
 * A ListView adapter that shows one trial user per row, with their avatar and name. Tapping the
 * avatar goes to that user's topic homepage through ActivityJumpHelper. The base class's data list
 * is read as try-user entities through getUsers.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.ListDataAdapter;
import com.ixrelia.beautyapp.bean.MyTryBeans;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import java.util.List;

public class FreePeopleAdapter extends ListDataAdapter {


    public FreePeopleAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        final String userId = getUsers().get(position).getUd();

        // Each call inflates a new row and ignores convertView, so rows are never reused.
        View view = LayoutInflater.from(context).inflate(R.layout.free_people_list_item, null);
        ImageView usericon = (ImageView) view.findViewById(R.id.freepeople_usericon);
        TextView username = (TextView) view.findViewById(R.id.freepeople_username);
        if (getUsers() != null && getUsers().size() > 0) {
            ImageLoader.getInstance().display(context, getUsers().get(position).getUl(), usericon, false);
            username.setText(getUsers().get(position).getUe());
        }

        // Binds the avatar tap to the topic homepage, passing "0" and this row's user id.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.TOPIC_HOMEPAGE.toString()).clickEnter(usericon, context,"0",userId);

        return view;
    }

    /**
     * The unchecked conversion of the raw list means elements of another type fail only when a row
     * reads them.
     */
    public List<MyTryBeans.DataEntity.TryUsersEntity> getUsers() {
        return dataList;
    }
}
