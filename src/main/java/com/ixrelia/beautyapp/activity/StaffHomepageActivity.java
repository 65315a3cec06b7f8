/*
 * Shows one staff member's homepage: a header with portrait, name, profession, introduction and
 * follow and fan counts, above a three-page ViewPager linked to a TabLayout. initAdapter reads the
 * intent extras, creates the StaffApi and requests the staff info and the first article page.
 * Replies come back through onSuccess and onError2 and are routed by tag, either to bindStaffInfo
 * or to the follow-state rollback. The positionFlag extra picks the color scheme and follow icons,
 * and EventBus payloads handled in allocationPage choose the starting tab and apply tab colors
 * after a delay. The follow state lives in staffAttention and is mirrored into the
 * ForeverGlobalVariable singleton.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.api.impl.StaffApi;
import com.ixrelia.beautyapp.bean.listmodule.StaffInfoDataBean;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FollowApi;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.fragment.factory.StaffFragmentFactory;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * initAdapter must run before setupExtraListeners and before any click or reply is handled. It
 * creates pagerAdapter, staffApi and userModel, which those paths use without null checks.
 */
public class StaffHomepageActivity extends RecyclerViewActivity implements ResponseCallback {

    @Bind(R.id.tv_share_title)
    TextView tvShareTitle;
    @Bind(R.id.ibn_share)
    ImageButton ibnShare;
    @Bind(R.id.iv_staff_bg)
    ImageView ivStaffBG;
    @Bind(R.id.iv_staff_gauze)
    ImageView ivStaffGauze;
    @Bind(R.id.civ_staff_portrait)
    CircleImageView civStaffPortrait;
    @Bind(R.id.iv_staff_role)
    ImageView ivStaffRole;
    @Bind(R.id.tv_staff_name)
    TextView tvStaffName;
    @Bind(R.id.tv_staff_profession)
    TextView tvStaffProfession;
    @Bind(R.id.ibn_staff_attention)
    ImageButton ibnStaffAttention;
    @Bind(R.id.tv_attention)
    TextView tvAttention;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.tv_attention_amount)
    TextView tvAttentionAmount;
    @Bind(R.id.tv_fans_amount)
    TextView tvFansAmount;
    @Bind(R.id.tv_staff_introduce)
    TextView tvStaffIntroduce;
    @Bind(R.id.tl_staff_homepage_tab)
    TabLayout tlStaffHomepageTab;
    @Bind(R.id.vp_staff_homepage_content)
    ViewPager vpStaffHomepageContent;
    /**
     * getCount returns the length of this array, so the pager has exactly three pages and
     * StaffFragmentFactory is only asked for positions 0 to 2.
     */
    private static final String[] tabTitles = {"文章", "直播", "帖子"};
    /**
     * 0x0191 is 401, so loadNextPage takes the loadStaffArticles branch. Being static, this value is
     * shared by every instance.
     */
    private static int requestMode = 0x0191;
    private StaffPagerAdapter pagerAdapter;
    /**
     * The share fields stay null until bindStaffInfo runs, so a share tapped before the info reply
     * arrives passes nulls to ShareHelper.
     */
    private String shareTitle, shareDesc, shareImageUrl, shareUrl, staffId;
    /**
     * The field holds a StaffApi. Every request in this class goes through it and reports back to
     * this activity as the ResponseCallback.
     */
    private FollowApi staffApi;
    /**
     * Taken from the positionFlag extra, defaulting to 0. Values 1, 2 and 3 select the orange,
     * pink or purple theme and the matching follow icon. Any other value leaves the layout
     * defaults untouched.
     */
    public int position;
    private UserSession userModel;
    /**
     * Filled from the staff-info response. It stays 0 until bindStaffInfo runs.
     */
    private int otherUserId;
    private boolean isOneself;
    private ForeverGlobalVariable globalVariable;
    private boolean pageAllocated = false; // 标记页面是否被分配处理过
    /**
     * The local follow flag. It is set from the server in bindStaffInfo, flipped on each tap and
     * flipped back when the request fails.
     */
    private boolean staffAttention;

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    /**
     * Publishes code 11 with staffId and otherUserId, both as strings. It fires 111 ms after
     * layout, so otherUserId is still "0" unless the info reply arrived first.
     */
    private void postHomepageEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("staffId", staffId);
        bundle.putString("otherUserId", String.valueOf(otherUserId));
        EventBus.getDefault().post(Payload.create(11, bundle));
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isReverseLayout() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 222222 triggers a reload of the header. The null check covers a result
        // delivered before initAdapter has created staffApi.
        if (resultCode == 222222 && null != staffApi) {
            staffApi.loadStaffInfo(staffId, this);
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_staff_homepage;
    }

    private void shareStaff() {
        // The empty string and false are passed unchanged to ShareHelper, and ibnShare serves as
        // the popup's anchor view.
        ShareHelper.getInstance().showSharePopup(StaffHomepageActivity.this, ibnShare, shareTitle, shareDesc, shareUrl, shareImageUrl, "", false);
    }

    /**
     * Logged-out users are sent to login instead. The flag and icon flip locally before the
     * request is sent and flip back if it fails.
     */
    private void changeAttention() {
        if (PreferenceUtils.getBoolean("isLogin")) {
            // This activity keeps its own flag and mirrors it to the ForeverGlobalVariable singleton.
            staffAttention = !staffAttention;
            globalVariable.staffIsAttention = staffAttention;
            // Only positions 1 to 3 update the icon. With any other position, the flag still flips
            // and the request is still sent, but the button image stays the same.
            switch (position) {
                case 1:
                    ibnStaffAttention.setImageResource(globalVariable.staffIsAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_expert_no_attention);
                    break;
                case 2:
                    ibnStaffAttention.setImageResource(globalVariable.staffIsAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;
                case 3:
                    ibnStaffAttention.setImageResource(globalVariable.staffIsAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_editing_no_attention);
                    break;
            }
            // If this request fails under tag requestAttentionStaff, onError2 reverses the flip
            // made above.
            staffApi.toggleFollow(staffId, this);
        } else
            openLogin();
    }

    /**
     * This intent and the one in openFansList differ only in typeFlag, 327687 here and 327688
     * there.
     */
    private void openAttentionList() {
        Intent i = new Intent(this, CareUserListActivity.class);
        i.putExtra("typeFlag", 327687);
        i.putExtra("StaffId", staffId);
        i.putExtra("otherUserId", String.valueOf(otherUserId));
        startActivity(i);
    }

    private void openFansList() {
        Intent i = new Intent(this, CareUserListActivity.class);
        i.putExtra("typeFlag", 327688);
        i.putExtra("StaffId", staffId);
        i.putExtra("otherUserId", String.valueOf(otherUserId));
        startActivity(i);
    }

    private void openLogin() {
        Intent i = new Intent(this, UserLoginActivity.class);
        // The login screen is started with request code 50. onActivityResult checks only the
        // result code, so it reloads the header after login only if that screen returns 222222.
        startActivityForResult(i, 50);
    }

    /**
     * Role 1 sets the expert badge and role 2 the fashion badge. Every other role, 3 included,
     * clears the image.
     */
    public static void setRoleFlag(int role, @NonNull ImageView ivFlag) {
        switch (role) {
            case 1:
                ivFlag.setImageResource(R.mipmap.ic_expert_flag);
                break;
            case 2:
                ivFlag.setImageResource(R.mipmap.ic_fashion_flag);
                break;
            case 3:
                ivFlag.setImageDrawable(null);
                break;
            default:
                ivFlag.setImageDrawable(null);
                break;
        }
    }

    /**
     * Assumes the bean, its response and the share block are all non-null. Any of them being null
     * throws before a single view is set.
     */
    private void bindStaffInfo(StaffInfoDataBean staffInfoDataBean) {
        StaffInfoDataBean.ResponseBaseListData response = staffInfoDataBean.get_Response();
        StaffInfoDataBean.ResponseBaseListData.ShareBaseListData shareInfo = response.getShare();
        int eid = response.getEid();
        otherUserId = response.getUd();
        String staffName = response.getUsr();
        String staffProfession = response.getRne();
        int role = response.getRole();
        String staffIntroduce = response.getDesc();
        String portrait = response.getUp();
        int isAttention = response.getIsfw(); // 1表示已关注，0未关注
        int attentionAmount = response.getFwsNum();
        int fansAmount = response.getFansNum();
        int privilege = response.getPriv();

        int userId = UserSession.getInstance().getUserId();
        // The button is hidden only when the viewer is logged in and the staff user id equals the
        // session user id. For example, a logged-out viewer with matching ids still sees it, and a
        // tap then opens login.
        ibnStaffAttention.setVisibility((otherUserId != userId || !userModel.isLogin()) ? View.VISIBLE : View.GONE);

        this.shareImageUrl = shareInfo.getIu();
        this.shareTitle = shareInfo.getTt();
        this.shareDesc = shareInfo.getDesc();
        this.shareUrl = shareInfo.getShu();

        // The same portrait URL fills both the background image and the round avatar.
        ImageLoader.getInstance().loadImage(this, portrait, ivStaffBG);
        ImageLoader.getInstance().loadRoundImage(this, portrait, civStaffPortrait, false);
        // The suffix is appended to the staff name for the title bar. Example: a name "A" becomes
        // "A" followed by the staff_homepage_suffix string.
        String staffTitle = staffName + CommonHelper.getStringById(R.string.staff_homepage_suffix);
        tvShareTitle.setText(staffTitle);
        tvStaffName.setText(staffName);
        tvStaffProfession.setText(staffProfession);
        // A blank introduction is replaced by the staff_homepage_intro placeholder and centered.
        if (CommonHelper.isBlank(staffIntroduce)) {
            tvStaffIntroduce.setText(CommonHelper.getStringById(R.string.staff_homepage_intro));
            tvStaffIntroduce.setGravity(Gravity.CENTER);
        } else
            tvStaffIntroduce.setText(staffIntroduce);
        // Zero or negative counts display as 0. For example, -3 shows "0" and 12 shows "12".
        tvAttentionAmount.setText(String.valueOf((attentionAmount <= 0) ? 0 : attentionAmount));
        tvFansAmount.setText(String.valueOf((fansAmount <= 0) ? 0 : fansAmount));

        // Only a value of exactly 1 sets the flag. Every other value stores false.
        if (1 == isAttention) globalVariable.staffIsAttention = true;
        else globalVariable.staffIsAttention = false;
        staffAttention = globalVariable.staffIsAttention;
        // Position 3 sets no role badge, so ivStaffRole keeps whatever image the layout gives it.
        switch (position) {
            case 1:
                ivStaffRole.setImageResource(R.mipmap.ic_expert_flag);
                ibnStaffAttention.setImageResource(0 == isAttention ? R.mipmap.btn_expert_no_attention : R.mipmap.btn_already_attention);
                break;
            case 2:
                ivStaffRole.setImageResource(R.mipmap.ic_fashion_flag);
                ibnStaffAttention.setImageResource(0 == isAttention ? R.mipmap.btn_fashion_no_attention : R.mipmap.btn_already_attention);
                break;
            case 3:
                ibnStaffAttention.setImageResource(0 == isAttention ? R.mipmap.btn_editing_no_attention : R.mipmap.btn_already_attention);
                break;
        }
    }

    private void handleAttentionResult(String result) {
        // A reply that is not JSON, or that lacks _Response or success, is only printed. The flag
        // and icon flipped in changeAttention stay as they are.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject staffAttentionResponse = jsonObject.getJSONObject("_Response");
            int attentionSuccess = staffAttentionResponse.getInt("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object obj, String tag) {
        // Each cast assumes the payload type that belongs to that tag.
        if (TextUtils.equals(tag, "requestStaffInfo")) bindStaffInfo((StaffInfoDataBean) obj);
        // Replies with any other tag are ignored.
        if (TextUtils.equals(tag, "requestAttentionStaff")) handleAttentionResult((String) obj);
    }

    @Override
    public void onError2(Object obj, String tag) {
        // A failed info request only ends the refresh. The header keeps whatever it showed before.
        if (TextUtils.equals(tag, "requestStaffInfo")) {
            finishRefresh();
        }
        if (TextUtils.equals(tag, "requestAttentionStaff")) {
            // This reverses the flip made in changeAttention, so the flag and icon return to their
            // state before the tap.
            staffAttention = !staffAttention;
            globalVariable.staffIsAttention = staffAttention;
            switch (position) {
                case 1:
                    ibnStaffAttention.setImageResource(staffAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_expert_no_attention);
                    break;
                case 2:
                    ibnStaffAttention.setImageResource(staffAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_fashion_no_attention);
                    break;
                case 3:
                    ibnStaffAttention.setImageResource(staffAttention ? R.mipmap.btn_already_attention : R.mipmap.btn_editing_no_attention);
                    break;
            }
        }
    }

    /**
     * Tab text shows black when not selected and the theme color when selected. The indicator uses
     * the same theme color. Positions outside 1 to 3 change nothing.
     */
    private void applyPositionTheme() {
        switch (position) {
            case 1:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.orange_gauze));
                tlStaffHomepageTab.setTabTextColors(CommonHelper.getColorById(R.color.black), CommonHelper.getColorById(R.color.orange));
                tlStaffHomepageTab.setSelectedTabIndicatorColor(CommonHelper.getColorById(R.color.orange));
                break;
            case 2:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.pink_gauze));
                tlStaffHomepageTab.setTabTextColors(CommonHelper.getColorById(R.color.black), CommonHelper.getColorById(R.color.pink_two));
                tlStaffHomepageTab.setSelectedTabIndicatorColor(CommonHelper.getColorById(R.color.pink_two));
                break;
            case 3:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.purple_gauze));
                tlStaffHomepageTab.setTabTextColors(CommonHelper.getColorById(R.color.black), CommonHelper.getColorById(R.color.purple));
                tlStaffHomepageTab.setSelectedTabIndicatorColor(CommonHelper.getColorById(R.color.purple));
                break;
        }
    }

    /**
     * Runs applyPositionTheme 333 ms later on the looper of the thread that creates the Handler.
     */
    private void applyThemeDelayed() {
        //for auto theme apply
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applyPositionTheme();
            }
        }, 333);
    }

    /**
     * While pageAllocated is false, codes 110, 210 and 310 jump to page 1, 2 or 0, and codes 111
     * and 222 set the lock. Every one of these schedules the theme. For example, 110 then 210 ends
     * on page 2, while 111 then 210 leaves the page and theme untouched. Code 4 is answered with
     * code 123 whether or not the lock is set.
     */
    @Subscribe
    public void allocationPage(Payload payload) {
        // Any exception is printed and swallowed, so a failure here does not leave this handler.
        try {
            if (!pageAllocated) {
                switch (payload.getCode()) {
                    case 110:
                        vpStaffHomepageContent.setCurrentItem(1);
                        applyThemeDelayed();
                        break;
                    case 111:
                        pageAllocated = true;
                        applyThemeDelayed();
                        break;
                    case 210:
                        vpStaffHomepageContent.setCurrentItem(2);
                        applyThemeDelayed();
                        break;
                    case 222:
                        pageAllocated = true;
                        applyThemeDelayed();
                        break;
                    case 310:
                        vpStaffHomepageContent.setCurrentItem(0);
                        applyThemeDelayed();
                        break;
                }
            }
            if (payload.getCode() == 4)
                EventBus.getDefault().post(Payload.create(123, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initAdapter() {
        Intent intent = getIntent();
        // staffId comes from the intent. A missing extra leaves it null, and that null is passed
        // to every request and intent.
        staffId = intent.getStringExtra("staffId");
        userModel = UserSession.getInstance();
        position = intent.getIntExtra("positionFlag", 0);
        isOneself = intent.getBooleanExtra("isOneself", false);
        staffApi = new StaffApi();
        pagerAdapter = new StaffPagerAdapter(getSupportFragmentManager());
        // The two requests are started before globalVariable is assigned. Keep that assignment
        // done before any reply can be handled, because bindStaffInfo and the follow handlers
        // write to it.
        staffApi.loadStaffInfo(staffId, this);
        staffApi.loadStaffArticles(staffId, pageIndex, this);
        globalVariable = ForeverGlobalVariable.getInstance();
        // A limit of 2 on three pages keeps all three fragments alive while the user switches
        // tabs.
        if (null != vpStaffHomepageContent)
            vpStaffHomepageContent.setOffscreenPageLimit(2);
    }

    @Override
    protected void loadFirstPage() {
    }

    @Override
    protected void loadNextPage() {
        // With the static requestMode at 401, articles load. A value of 402 loads videos instead,
        // and any other value requests nothing. pageIndex is the paging counter held by the base
        // activity.
        switch (requestMode) {
            case 401:
                staffApi.loadStaffArticles(staffId, pageIndex, this);
                break;
            case 402:
                staffApi.loadStaffVideos(staffId, pageIndex, this);
                break;
        }
    }

    @Override
    protected void initAfterLayout() {
        ibnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareStaff();
            }
        });
        ibnStaffAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAttention();
            }
        });
        // Both the follow label and its count open the same list. The fan label and its count
        // below work the same way.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttentionList();
            }
        });
        tvAttentionAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAttentionList();
            }
        });
        tvFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFansList();
            }
        });
        tvFansAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFansList();
            }
        });
        // The home event is posted 111 ms after layout, on the looper of the thread that runs this
        // method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                postHomepageEvent();
            }
        }, 111);
    }

    @Override
    protected void loadInitialData() {
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        // Together with isPullFromStartOnly returning false, this allows pulling only from the
        // end, which loads the next page.
        return true;
    }

    @Override
    protected void onDestroy() {
        // The lock is cleared before the base teardown.
        pageAllocated = false;
        super.onDestroy();
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return null;
    }

    @Override
    protected void setupExtraListeners() {
        // The adapter must already exist from initAdapter. setupWithViewPager takes the tab labels
        // from getPageTitle.
        vpStaffHomepageContent.setAdapter(pagerAdapter);
        tlStaffHomepageTab.setupWithViewPager(vpStaffHomepageContent);
        // Only the gauze is tinted here. Tab colors come from applyPositionTheme, run through
        // allocationPage.
        switch (position) {
            case 1:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.orange_gauze));
                break;
            case 2:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.pink_gauze));
                break;
            case 3:
                ivStaffGauze.setBackgroundColor(CommonHelper.getColorById(R.color.purple_gauze));
                break;
        }
    }

    @OnClick(R.id.ibn_share_go_back)
    public void staffHomepageFinish() {
        finish();
    }

    /**
     * The parameter named position in both methods below is the page index, and it hides the
     * activity's position field.
     */
    private class StaffPagerAdapter extends FragmentPagerAdapter {

        private StaffPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // StaffFragmentFactory is given the page index only. The staff id reaches the pages
            // through the event posted by postHomepageEvent.
            return StaffFragmentFactory.getFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
