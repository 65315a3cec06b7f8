/*
 * Shows a paged, pull-to-refresh list of trial items fetched from the server. The base list
 * activity drives paging through setupExtraListeners, loadFirstPage and loadNextPage, and each of
 * these calls loadTryList with the shared pageIndex. parseTryList turns the response into fresh
 * entities, which either replace the adapter contents on page 1 or are appended. firstCount is
 * shared across pages so that at most one ended trial in the whole list gets the first flag, and
 * it is reset only when page 1 is requested.
 */
package com.ixrelia.beautyapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.FreeTrialAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Trylist;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 试用列表
 */
public class FreeListActivity extends RecyclerViewActivity {


    @Bind(R.id.freelist_title)
    TextView title;
    @Bind(R.id.freelist_mine)
    TextView mine;
    /**
     * 列表类型，0 为“试用中心”。
     */
    private int listType;
    /**
     * Read again from preferences on every goMine click, so it is never stale between clicks.
     */
    private boolean isLogin;

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_free_list;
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
    protected boolean isPullFromStartOnly() {
        return false;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.pulltorefrshlistview_freelist);
    }

    @Override
    protected void initAdapter() {
        adapter = new FreeTrialAdapter(this);
    }


    @Override
    protected void loadInitialData() {

    }


    @Override
    protected void initAfterLayout() {
        // Defaults to 0 when the intent carries no listType extra, which gives the trial-center
        // title; any other value leaves the title as laid out.
        listType = getIntent().getIntExtra("listType", 0);
        if (listType == 0) {
            title.setText("试用中心");
        }
    }

    /**
     * Caps the "first ended" flag at one entity per loaded list; it is reset before every
     * first-page request.
     */
    private int firstCount = 0;


    /**
     * Copies selected fields of each server item into a new entity. Returns null when the response
     * has no data, and an empty list when the collection is null or empty.
     */
    private List<Trylist.DataEntity.TryListEntity> parseTryList(Trylist trylist) {
        List<Trylist.DataEntity.TryListEntity> tryListEntities = null;
        if (trylist.getData() == null) {
            return tryListEntities;
        } else {
            List<Trylist.DataEntity.TryListEntity> tryItems = trylist.getData().getCollection();
            tryListEntities = new ArrayList<>();
            if (tryItems != null && tryItems.size() > 0) {
                for (int i = 0; i < tryItems.size(); i++) {
                    Trylist.DataEntity.TryListEntity tryListEntity = new Trylist.DataEntity.TryListEntity(0);
                    tryListEntity.setStat(tryItems.get(i).getStat());
                    tryListEntity.setTt(tryItems.get(i).getTt());
                    tryListEntity.setDes(tryItems.get(i).getDes());
                    tryListEntity.setEnd(tryItems.get(i).getEnd());
                    Date endTime = TimeUtils.getInstance().parseDate(tryItems.get(i).getEnd());
                    Date now = new Date(System.currentTimeMillis());
                    // An item whose end time is now or later counts as running and stays
                    // unflagged; the first one already past its end is flagged and raises
                    // firstCount to 1. For end times of tomorrow, yesterday and last week on page
                    // 1, only yesterday's item is flagged, and page 2 flags nothing until a new
                    // page-1 load resets the count.
                    long timeLeft = endTime.getTime() - now.getTime();
                    // 只标记第一个已结束的试用
                    if (timeLeft >= 0) {

                    } else if (firstCount < 1) {
                        firstCount++;
                        tryListEntity.setFirst(true);
                    }
                    tryListEntity.setIu(tryItems.get(i).getIu());
                    tryListEntity.setTnum(tryItems.get(i).getTnum());
                    tryListEntity.setWnum(tryItems.get(i).getWnum());
                    tryListEntity.setTryId(tryItems.get(i).getTryId());
                    tryListEntities.add(tryListEntity);
                }
            }
        }
        return tryListEntities;
    }

    @Override
    protected void setupExtraListeners() {
        // Starts the first load once listeners are set up, using whatever pageIndex the base class
        // holds at that point.
        loadTryList(pageIndex);
    }

    @Override
    protected void loadFirstPage() {
        loadTryList(pageIndex);
    }

    @Override
    protected void loadNextPage() {
        loadTryList(pageIndex);
    }

    /**
     * Sends index as the page number and handles the answer in the Trylist overload of finish; the
     * List overload is left empty.
     */
    private void loadTryList(final int index) {
        // Reset only before a first-page request so the whole list marks a single first ended item.
        if (index == 1) {
            firstCount = 0;
        }
        HttpClient.getInstance().request(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildPageParams(index), new TypeToken<Trylist>() {
        }.getType(), new HttpClient.HttpCallback<Trylist>() {
            @Override
            public void finish(Trylist response) {
                onSuccess(response);
            }

            @Override
            public void finish(List list) {

            }

            public void onSuccess(Trylist s) {
                List<Trylist.DataEntity.TryListEntity> tryListEntities = parseTryList(s);
                // A null result, meaning the response had no data, leaves the adapter untouched.
                if (tryListEntities != null) {
                    // Checks the shared pageIndex rather than the index the request was sent with.
                    // Page 1 clears the adapter before appending, so a refresh does not duplicate
                    // items.
                    if (pageIndex == 1) {
                        adapter.clear();
                        appendData(tryListEntities);
                    } else {
                        appendData(tryListEntities);
                    }
                }
            }

        });
    }

    @OnClick(R.id.freelist_goback)
    public void goback() {
        finish();
    }


    @OnClick(R.id.freelist_mine)
    public void goMine(View v) {
        // Logged-in users go to their sample list, others to the login screen.
        isLogin = PreferenceUtils.getBoolean("isLogin");
        if (isLogin) {
            PageJumper.startActivity(this, MineSampleActivity.class);
        } else {
            PageJumper.startActivity(this, UserLoginActivity.class);
        }
    }
}
