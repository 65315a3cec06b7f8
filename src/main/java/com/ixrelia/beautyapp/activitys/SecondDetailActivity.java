/*
 * Shows a paged pull-to-refresh list of themes, either for a category given by the intent's "type"
 * extra or for one theme passed as the "data" extra. The paging hooks override the
 * ListviewActivity ones, and each sets the page number before calling loadThemes. That method sets
 * the title and sends an HTTP request whose reply is parsed with a type token and passed to a
 * callback bound to this activity.
 */
package com.ixrelia.beautyapp.activitys;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.adapters.ThemeAdapter;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.beans.ixrelia.Themes;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.utils.FabScrollHelper;
import com.ixrelia.beautyapp.utils.UiHelper;
import com.ixrelia.beautyapp.exlib.fab.FloatingActionButton;

/**
 * Second Detail Activity
 */
public class SecondDetailActivity extends ListviewActivity {

    @Bind(R.id.titlebar_text_title)
    TextView title;
    @Bind(R.id.home_lanmu_iv_collect)
    FloatingActionButton fab;

    /**
     * Filled only on the single-theme path. Its tid and title drive the detail request.
     */
    private Themes.DataEntity.ThemeEntity themeEntity;

    @Override
    protected PullToRefreshRecycleView getRefreshView() {
        return (PullToRefreshRecycleView) findViewById(R.id.second_detail_lv_pull);
    }

    @Override
    void initViews() {
        //LoadingView
        UiHelper.getInstance().setLoadingView(this, R.id.second_detail_loading_fl);
        FabScrollHelper.getInstance().attachToRecyclerView(fab, getRefreshView());
    }


    @Override
    protected void initAdapter() {
        adapter = new ThemeAdapter(getApplicationContext());
    }

    @Override
    void loadCurrentPage() {
        loadThemes(getPage());
    }

    @Override
    void loadNextPage() {
        // The page is advanced before the request, so after page 3 the next request is for page 4.
        setPage(getPage() + 1);
        loadThemes(getPage());
    }

    @Override
    void refreshData() {
        // A refresh always restarts from page 1, whatever page was loaded last.
        setPage(1);
        loadThemes(getPage());
    }

    @Override
    boolean isCacheEnabled() {
        return false;
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_second_detail;
    }

    private void loadThemes(int page) {
        String type = getIntent().getStringExtra("type");
        // The four known codes map to fixed titles. Any other non-empty type keeps the current
        // title but still requests the category list.
        if ("2013".equals(type)) {
            title.setText("护肤");
        } else if ("2014".equals(type)) {
            title.setText("彩妆");
        } else if ("2015".equals(type)) {
            title.setText("美发");
        } else if ("2016".equals(type)) {
            title.setText("美体");
        }

        // TextUtils.isEmpty treats null and "" alike, so an intent without a type extra takes this
        // branch, which expects a ThemeEntity under "data".
        if (TextUtils.isEmpty(type)) {
            themeEntity = (Themes.DataEntity.ThemeEntity) getIntent().getSerializableExtra("data");
            title.setText(themeEntity.getTt());
            // Detail requests are keyed by the theme's tid and the page. The other branch uses the
            // page and the type, with a different type token and callback.
            HttpClient.getInstance().request(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildThemeDetailParams(themeEntity.getTid(), page),
                    new ThemeEntityTypeToken(this).getType(), new ThemeEntityCallback(this));
        } else {
            HttpClient.getInstance().request(AppConfig.getBeautyV100Url(), RequestBuilder.getInstance().buildThemeParams(page, type),
                    new ThemeListTypeToken(this).getType(), new ThemeListCallback(this));
        }

    }
}
