/*
 * Lists one staff member's live videos page by page in a recycler view. Loading starts only when
 * an EventBus payload with code 11 supplies staffId and otherUserId. Each request goes through
 * StaffVideoApi with the current pageNumber and reports back to this fragment. Successful pages
 * are appended through the base class; page 1 also posts code 222. An error while the list is
 * still empty shows the status text and posts code 210.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.LiveAdapter;
import com.ixrelia.beautyapp.bean.listmodule.StaffLiveBean;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.api.impl.StaffVideoApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StaffLiveFragment extends RecyclerViewFragment implements ResponseCallback {
    /**
     * Made visible by onError2 only when no lives have been received.
     */
    @Bind(R.id.tv_staff_live_status) TextView tvStaffLiveStatus;
    private StaffVideoApi liveLoader;
    /**
     * Last page of lives received; onError2 treats null or size 0 as nothing shown yet, and
     * onDestroy nulls it.
     */
    private List<StaffLiveBean.DataEntity.LiveEntity> lives;
    private UserSession userSession;
    private String staffId;
    /**
     * Parsed as an int in onError2 and compared with the session user id to pick the self-specific
     * message.
     */
    private String otherUserId;

    private void showLives(StaffLiveBean bean) {
        lives = bean.getData().getCollection();
        // Code 222 goes out only for the first page; later appended pages post nothing.
        if (pageNumber == 1) {
            EventBus.getDefault().post(Payload.create(222, null));
        }
        appendDataLegacy((List) lives);
    }

    private void loadVideos() {
        liveLoader.loadStaffVideos(staffId, pageNumber, this);
    }

    @Override
    public void onSuccess(Object object, String jsonTag) {
        if (TextUtils.equals("requestStaffVideo", jsonTag)) {
            showLives((StaffLiveBean) object);
        }
    }

    @Override
    public void onError2(Object object, String jsonTag) {
        if (TextUtils.equals("requestStaffVideo", jsonTag)) {
            // An error after pages are already displayed skips the status text and only finishes
            // the refresh.
            if (lives == null || lives.size() <= 0) {
                try {
                    tvStaffLiveStatus.setVisibility(View.VISIBLE);

                    int loginUserId = UserSession.getInstance().getUserId();
                    int userId = Integer.parseInt(otherUserId);

                    // Both checks must hold: the viewed user id equals the logged-in id, and the
                    // session reports a login. Otherwise the status text keeps its current
                    // content.
                    if (userId == loginUserId && userSession.isLogin()) {
                        tvStaffLiveStatus.setText(CommonHelper.getStringById(R.string.self_live_null));
                    }
                    EventBus.getDefault().post(Payload.create(210, null));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Called for every tag, so the refresh indicator stops after any error.
        finishRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_staff_live;
    }

    @Override
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isPullUpEnabled() {
        return true;
    }

    @Override
    protected boolean isPullDownEnabled() {
        return false;
    }

    /**
     * Left empty, so the first load comes from the code 11 payload rather than creation.
     */
    @Override
    protected void loadOnCreate() {}

    @Override
    protected void initPresenter() {
        liveLoader = new StaffVideoApi();
        adapter = new LiveAdapter(activity);
        userSession = UserSession.getInstance();
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_staff_live);
    }

    @Override
    protected void initViews2() {}

    @Override
    public void onDestroy() {
        lives = null;
        super.onDestroy();
    }

    @Override
    protected void bindListeners() {}

    @Override
    protected void onFirstShow() {}

    @Override
    protected void onPullDownRefresh() {
        // pageNumber is not reset here, so a code 11 refresh requests whatever page the base class
        // currently holds.
        loadVideos();
    }

    @Subscribe
    public void staffLiveEvent(Payload payload) {
        try {
            switch (payload.getCode()) {
                case 11:
                    // A missing key gives "0"; the ids are stored before the refresh so loadVideos
                    // and onError2 see them.
                    staffId = payload.getData().getString("staffId", "0");
                    otherUserId = payload.getData().getString("otherUserId", "0");
                    onPullDownRefresh();
                    break;
            }
        } catch (Exception e) {
            // A payload without data throws inside the switch; it is printed and the event is
            // ignored.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPullUpRefresh() {
        // Same request as pull-down; only pageNumber distinguishes the pages.
        loadVideos();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }
}
