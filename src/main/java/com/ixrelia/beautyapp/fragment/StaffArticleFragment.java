/*
 * Shows a paged list of one staff member's articles in a recycler view. Nothing is loaded until an
 * EventBus payload with code 11 supplies the staff and user ids. Each load calls StaffArticleApi
 * with the current page and this fragment as the callback. onSuccess appends the returned
 * collection through the base class, and onError2 shows a status text when nothing has been loaded
 * yet. A first-page result and the empty-error case each post their own payload code on the
 * EventBus.
 */
package com.ixrelia.beautyapp.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.ArticleAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Article;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.api.impl.StaffArticleApi;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StaffArticleFragment extends RecyclerViewFragment implements ResponseCallback {
    /**
     * Hidden until onError2 finds an empty list; the ViewBinder sets and clears this field.
     */
    @Bind(R.id.tv_staff_article_status) TextView tvStaffArticleStatus;
    private StaffArticleApi articleLoader;
    /**
     * Holds only the most recently received page, not the whole list; onError2 checks it for
     * emptiness and onDestroy nulls it.
     */
    private List<Article.DataEntity.ArticleEntity> articles;
    private UserSession userSession;
    /**
     * Compared with the logged-in user id to choose the self-specific empty message; it is "0"
     * when the payload lacks the key.
     */
    private String otherUserId;
    private String staffId;

    private void showArticles(Article bean) {
        articles = bean.getData().getCollection();
        // Only page 1 posts code 111, so pages appended later by pull-up post nothing.
        if (pageNumber == 1) {
            EventBus.getDefault().post(Payload.create(111, null));
        }
        appendDataLegacy((List) articles);
    }

    private void loadArticles() {
        articleLoader.loadStaffArticles(staffId, pageNumber, this);
    }

    @Override
    public void onSuccess(Object object, String jsonTag) {
        if (TextUtils.equals("requestStaffArticle", jsonTag)) {
            showArticles((Article) object);
        }
    }

    @Override
    public void onError2(Object object, String jsonTag) {
        if (TextUtils.equals("requestStaffArticle", jsonTag)) {
            // The status text appears only in the empty state; an error after pages are already
            // shown just ends the refresh.
            if (articles == null || articles.size() <= 0) {
                try {
                    tvStaffArticleStatus.setVisibility(View.VISIBLE);

                    int loginUserId = UserSession.getInstance().getUserId();
                    // Only when the viewed user is the logged-in user does the text switch to the
                    // self-specific empty message; otherwise the text is left unchanged.
                    int userId = Integer.parseInt(otherUserId);

                    if (userId == loginUserId && userSession.isLogin()) {
                        tvStaffArticleStatus.setText(CommonHelper.getStringById(R.string.self_article_null));
                    }
                    EventBus.getDefault().post(Payload.create(110, null));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs for every tag, so the refresh state ends after any error, not just article errors.
        finishRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_staff_article;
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

    @Override
    protected void loadOnCreate() {}

    @Override
    protected void initPresenter() {
        articleLoader = new StaffArticleApi();
        adapter = new ArticleAdapter(activity);
        userSession = UserSession.getInstance();
    }

    @Override
    protected RefreshRecycleView findRecyclerView() {
        return (RefreshRecycleView) getActivity().findViewById(R.id.rrv_staff_article);
    }

    @Override
    protected void initViews2() {}

    @Override
    public void onDestroy() {
        articles = null;
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(Payload payload) {
        try {
            switch (payload.getCode()) {
                case 11:
                    // Both ids fall back to "0" when missing. The refresh that follows does not
                    // reset pageNumber, so it fetches whatever page is current.
                    staffId = payload.getData().getString("staffId", "0");
                    otherUserId = payload.getData().getString("otherUserId", "0");
                    onPullDownRefresh();
                    break;
            }
        } catch (Exception e) {
            // Any failure while reading the payload, such as a null data object, is printed and
            // the event is dropped.
            e.printStackTrace();
        }
    }

    @Override
    protected void bindListeners() {}

    @Override
    protected void onFirstShow() {}

    @Override
    protected void onPullDownRefresh() {
        // Pull-down and pull-up send the same request; pageNumber alone decides which page comes
        // back.
        loadArticles();
    }

    @Override
    protected void onPullUpRefresh() {
        loadArticles();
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
