/*
 * Shows the user's live list in the refreshable recycler view that RecyclerViewActivity manages.
 * This class supplies the layout, list settings, adapter and a MineLiveApi presenter. Every load
 * goes through requestMineLive with the inherited pageIndex: the first page, a swipe refresh, and
 * a return from EstablishLiveActivity. It appends the returned list and stops the swipe spinner
 * whatever the outcome. The presenter is created in initAdapter, so no load may start before that
 * call. loadNextPage is empty, so pulling for more fetches nothing.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.MineLiveAdapter;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.article.MineLiveApi;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.MineLiveCompact;
import com.ixrelia.beautyapp.utils.CommonHelper;

/**
 * 描述：我的直播
 */
public class MineLiveListActivity extends RecyclerViewActivity {

    @Bind(R.id.rl_mine_live_title)
    RelativeLayout rlMineLiveTitle;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.ibn_title_enter)
    ImageButton ibnTitleEnter;
    @Bind(R.id.srl_mine_live)
    SwipeRefreshLayout srlMineLive;

    /**
     * Null until initAdapter assigns it, so calling requestMineLive earlier would throw
     * NullPointerException.
     */
    private MineLiveApi presenter;

    /**
     * A swipe on srlMineLive reloads with the current pageIndex; nothing here resets it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestMineLive();
        }

    };

    /**
     * Each of the three callbacks stops the spinner, so srlMineLive never stays spinning after a
     * reply, error or network failure.
     */
    private void requestMineLive() {
        presenter.loadMineLive(pageIndex, new RequestUtils.ResultListener<MineLiveCompact>() {
            @Override
            public void onSuccess(EntityHolder<MineLiveCompact> entityHolder) {
                stopRefreshing(srlMineLive);
                // A missing holder data throws on the field access before appendData runs; the
                // catch swallows it and the list is left as it was.
                try {
                    appendData(entityHolder.data.mindLiveData);
                } catch (NullPointerException e) {
                    stopRefreshing(srlMineLive);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                stopRefreshing(srlMineLive);
            }

            @Override
            public void onFailure(String s) {
                stopRefreshing(srlMineLive);
            }
        });
    }

    /*
        进入主播中心
        */
    private void openEstablishLive() {
        // Request code 1000 is not checked on return: onActivityResult reloads for any code and
        // any result.
        startActivityForResult(new Intent(this, EstablishLiveActivity.class), 1000);
    }

    /**
     * Wired to ibn_title_go_back through the view binder's debouncing listener, not through a
     * listener set here.
     */
    @OnClick(R.id.ibn_title_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_live_list;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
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
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return true;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        // The view with id rrv_mine_live in activity_mine_live_list must be a RefreshRecycleView,
        // or this cast throws ClassCastException.
        return (RefreshRecycleView) findViewById(R.id.rrv_mine_live);
    }

    @Override
    protected void initAdapter() {
        // The spinner starts before the request is sent. The presenter must exist before
        // loadFirstPage, because requestMineLive calls it at once.
        startRefreshing(srlMineLive);
        // The field is typed as data.article.MineLiveApi, and the implementation shares that
        // simple name, so it is written out in full here.
        presenter = new com.ixrelia.beautyapp.api.impl.MineLiveApi();
        adapter = new MineLiveAdapter(this);

        loadFirstPage();
    }

    @Override
    protected void loadInitialData() {
        // These calls use the bound fields, so binding must already have run when this method is
        // called.
        tvTitleBar.setText("我的直播");
        srlMineLive.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
        ibnTitleEnter.setImageResource(R.drawable.selector_add_live);
        rlMineLiveTitle.setBackgroundColor(CommonHelper.getColorById(R.color.ol_gray));
    }

    @Override
    protected void initAfterLayout() {
        // Both listeners are added here, after layout, so the bound views exist when they are
        // attached.
        srlMineLive.setOnRefreshListener(refreshListener);
        ibnTitleEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEstablishLive();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever any started activity returns, including when it was cancelled.
        requestMineLive();
    }

    @Override
    protected void setupExtraListeners() {

    }

    @Override
    protected void loadFirstPage() {
        requestMineLive();
    }

    /**
     * Left empty, so only the pageIndex that requestMineLive sends is ever fetched.
     */
    @Override
    protected void loadNextPage() {
    }
}
