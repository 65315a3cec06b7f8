/*
 * Builds avatar rows for people in a convertView-style list adapter. The constructor fixes a
 * default category and expertMode. For each item, getItemView picks which bean type to read from
 * those two values and extracts the id, name, avatar URL and role text. It then inflates or reuses
 * a row through ViewHolder. expertMode chooses both the layout and the bean type: it uses a
 * portrait layout with a post line and expects ExpertBean entries. Otherwise it checks the bean
 * type with instanceof. Each avatar gets a click that opens the staff homepage with the id and the
 * category in effect for that row.
 */
package com.ixrelia.beautyapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.activity.StaffHomepageActivity;
import com.ixrelia.beautyapp.base.ListDataAdapter;
import com.ixrelia.beautyapp.bean.StaffListBean;
import com.ixrelia.beautyapp.bean.listmodule.BaseListData;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.bean.listmodule.NewestAreaBean;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;

import java.util.List;

public class StaffAdapter extends ListDataAdapter {

    /**
     * Default category for every row; a recommended user's role can override it for that row only.
     */
    private int category;
    /**
     * Set only in the constructor, so every row of one adapter uses the same layout and bean
     * types, and reused convertViews always match.
     */
    private boolean expertMode;
    /**
     * Context kept for inflating rows, loading avatars and starting the homepage click.
     */
    private Context context2;

    public StaffAdapter(List list, Context context, int category, boolean expertMode) {
        super(list, context);
        this.category = category;
        this.expertMode = expertMode;
        this.context2 = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // If no branch below matches the item's type, these initial values are what gets displayed
        // and passed to the click.
        String imageUrl = "";
        String name = "";
        String id = "";
        String role = "";
        int category = this.category;
        //推荐用户的角色只覆盖本条目的category，不影响后续的条目
        switch (category) {
            //1为专家
            case 1:
                if (expertMode) {
                    // In expertMode every entry must be an ExpertBean; getEid plus "" turns its id
                    // into the string the click expects.
                    StaffListBean.DataBean.ExpertBean data = (StaffListBean.DataBean.ExpertBean) getItems().get(position);
                    id = data.getEid() + "";
                    name = data.getUsr();
                    imageUrl = data.getUp();
                    role = data.getRole();

                } else {
                    if (getItems().get(position) instanceof NewestAreaBean.ResponseData.RecommendUserData) {
                        NewestAreaBean.ResponseData.RecommendUserData data = (NewestAreaBean.ResponseData.RecommendUserData) getItems().get(position);
                        // The role text must parse as an integer, or NumberFormatException is
                        // thrown. The parsed value then drives the tag flag and the homepage
                        // category for this row.
                        category = Integer.parseInt(data.getRole());
                        id = data.getEid();
                        name = data.getUsr();
                        imageUrl = data.getUp();

                    } else if (getItems().get(position) instanceof NewFindBean.ResponseBaseListData.ExpertBaseListData) {
                        NewFindBean.ResponseBaseListData.ExpertBaseListData data = (NewFindBean.ResponseBaseListData.ExpertBaseListData) getItems().get(position);
                        id = data.getEid();
                        name = data.getUsr();
                        imageUrl = data.getUp();

                    }
                }
                break;
            case 2:
                //达人
                if (expertMode) {
                    StaffListBean.DataBean.ExpertBean data = (StaffListBean.DataBean.ExpertBean) getItems().get(position);
                    id = data.getEid() + "";
                    name = data.getUsr();
                    imageUrl = data.getUp();
                    role = data.getRole();
                } else {
                    if (getItems().get(position) instanceof NewestAreaBean.ResponseData.RecommendUserData) {
                        NewestAreaBean.ResponseData.RecommendUserData data = (NewestAreaBean.ResponseData.RecommendUserData) getItems().get(position);
                        category = Integer.parseInt(data.getRole());
                        id = data.getEid();
                        name = data.getUsr();
                        imageUrl = data.getUp();

                    } else if (getItems().get(position) instanceof NewFindBean.ResponseBaseListData.FashionListData) {
                        NewFindBean.ResponseBaseListData.FashionListData data = (NewFindBean.ResponseBaseListData.FashionListData) getItems().get(position);
                        id = data.getEid();
                        name = data.getUsr();
                        imageUrl = data.getUp();

                    }
                }
                break;
            case 3:
                // Category 3 ignores expertMode and reads only RecommendUserData entries, taking
                // the category from their role.
                if (getItems().get(position) instanceof NewestAreaBean.ResponseData.RecommendUserData) {
                    NewestAreaBean.ResponseData.RecommendUserData data = (NewestAreaBean.ResponseData.RecommendUserData) getItems().get(position);
                    category = Integer.parseInt(data.getRole());
                    id = data.getEid();
                    name = data.getUsr();
                    imageUrl = data.getUp();

                }
                break;
            // Category 0 or any value above 3 leaves all fields at their initial values.
            default:
                break;
        }

        ViewHolder holder;
        // A new row is inflated only when nothing is recycled; otherwise the holder stored in the
        // tag is reused, which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            if (expertMode) {
                convertView = CommonHelper.inflateView(context2, R.layout.item_staff_list_portrait);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.civ_expert_head_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_expert_name);
                holder.postView = (TextView) convertView.findViewById(R.id.tv_expert_post);
                holder.tagView = (ImageView) convertView.findViewById(R.id.iv_people_tag);
            } else {
                // The head-portrait layout has no post view, so postView stays null for these
                // rows; the null check before setting the role text relies on this.
                convertView = CommonHelper.inflateView(context2, R.layout.item_staff_head_portrait);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.civ_expert_head_portrait);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_expert_name);
                holder.tagView = (ImageView) convertView.findViewById(R.id.iv_people_tag);

            }

            // Storing the holder on the view is what lets the reuse branch read it back on later
            // calls.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().loadImage(context2, imageUrl, holder.avatarView, false);
        StaffHomepageActivity.setRoleFlag(category, holder.tagView);
        // Category 1 selects ic_expert_flag and any other value selects ic_fashion_flag. For
        // example, a recommended user whose role parses to 2 gets the fashion flag. It is applied
        // after setRoleFlag, so this resource is the last image set on the tag view.
        int userTagRes = (category == 1 ? R.mipmap.ic_expert_flag : R.mipmap.ic_fashion_flag);

        holder.tagView.setImageResource(userTagRes);
        // Only the avatar is clickable; it passes the string id and the int category for this row.
        ActivityJumpHelper.valueOf(ActivityJumpHelper.STAFF_HOMEPAGE.toString()).clickEnter(holder.avatarView, context2, id, category);

        holder.nameView.setText(name);

        if (null != holder.postView) {
            holder.postView.setText(role);
        }
        return convertView;
    }

    /**
     * Caches one row's views; postView is null for rows built from the head-portrait layout.
     */
    static class ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView postView;
        public ImageView tagView;
    }

    /**
     * Returns the base class's dataList directly, so changes made through it change what the
     * adapter shows.
     */
    public List<BaseListData> getItems() {
        return dataList;
    }
}
