/*
 * Implements the product search screen: a text box with a clear button, a tag group of popular
 * keywords, and a list of earlier searches. On start it asks SearchApi for the popular words and a
 * search hint, and the results come back through onSuccess or onError2, routed by request code. A
 * search starts either by pressing Enter in the box or by tapping a tag. The keyword is queued in
 * hotSearchList and SearchDetailActivity is opened for a result, and when that returns this screen
 * finishes too. onStop merges the queued keywords into the static searchHistory, which onResume
 * shows in the list.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.adapter.ProductSearchAdapter;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.message.HotSearchBean;
import com.ixrelia.beautyapp.api.impl.SearchApi;
import com.ixrelia.beautyapp.data.article.RefreshApi;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.TagGroupMean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ProductSearchActivity extends BaseActivity implements TextWatcher, View.OnKeyListener,
    ResponseCallback {
    /**
     * Holds the keywords searched since initViews last ran. initViews replaces it with a new empty
     * list, and onStop merges its entries into searchHistory.
     */
    public static List<String> hotSearchList;
    /**
     * Static, so it outlives each instance of this screen and is shared by all of them while the
     * process lives. onStop keeps it ordered with the most recently searched keyword last.
     */
    public static LinkedList<String> searchHistory = new LinkedList<>();
    @Bind(R.id.lv_search_content) ListView lvSearchContent;
    @Bind(R.id.tvg_hot_product) TagGroupMean tvgHotProduct;
    @Bind(R.id.tv_hot_search) TextView tvHotSearch;
    @Bind(R.id.et_product_search) EditText etProductSearch;
    @Bind(R.id.tv_clear_search) TextView tvClearSearch;
    @Bind(R.id.ib_search_cancel) ImageButton ibSearchCancel;
    @Bind(R.id.tv_search_close) TextView tvSearchClose;
    @Bind(R.id.rl_search_list) RelativeLayout rlSearchList;
    private ProductSearchAdapter searchAdapter;
    /**
     * Keyword of the search in progress, set by onKey or a tag tap and read by openSearchDetail.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit shows the clear button, including the edit made by searchContentClean itself.
        ibSearchCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Both calls report back to this activity as the ResponseCallback, so their results arrive
        // in onSuccess or onError2.
        RefreshApi searchApi = new SearchApi();
        searchApi.loadHotSearchWords(this);
        searchApi.loadSearchHint(this);

        hotSearchList = new ArrayList<>();
        //搜索记录
        if (hotSearchList.size() > 0) {
            searchAdapter = new ProductSearchAdapter(hotSearchList, this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

        etProductSearch.addTextChangedListener(this);
        etProductSearch.setOnKeyListener(this);
        //清除搜索记录
        tvClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });
        //点击关闭
        tvSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        lvSearchContent.setAdapter(searchAdapter);
    }

    @Override
    public void onSuccess(final Object response, String requestCode) {
        // The request code tells the two kinds of response apart: one carries a HotSearchBean for
        // the tag group, the other a JSON string for the hint.
        if (TextUtils.equals("requestSearchData", requestCode)) {
            HotSearchBean hSearchInfoBean = (HotSearchBean) response;
            setHotSearchData(hSearchInfoBean);
        }
        if (TextUtils.equals("searchHotTitle", requestCode)) {
            showSearchHint(true, (String) response);
        }
    }

    @Override
    public void onError2(Object response, String requestCode) {
        if (TextUtils.equals("searchProductData", requestCode)) {
        }
        if (TextUtils.equals("searchHotTitle", requestCode)) {
            // On failure the response is not used; requestCode only fills the parameter, and the
            // false branch of showSearchHint ignores it.
            showSearchHint(false, requestCode);
        }
    }

    /**
     * 设置热门搜索数据
     *
     * @param hSearchInfoBean
     */
    private void setHotSearchData(HotSearchBean hSearchInfoBean) {
        List<String> lstTags = hSearchInfoBean.get_Response().getHotSear();
        showHotSearchTags(lstTags);
    }

    private void showSearchHint(boolean success, String response) {
        if (success) {
            try {
                // Expects an object with a "_Response" object inside. optString yields an empty
                // string when mostHotKeyword is missing, which leaves the hint as the plain
                // prefix. Malformed JSON or a missing "_Response" is caught below and leaves the
                // hint unchanged.
                JSONObject jsonObject = new JSONObject(response);
                JSONObject jsonResponse = jsonObject.getJSONObject("_Response");
                String mostHotKeyword = jsonResponse.optString("mostHotKeyword");

                String searchHintText = CommonHelper.getStringById(R.string.product_search_hint) +
                    mostHotKeyword;
                etProductSearch.setHint(searchHintText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            etProductSearch.setHint(CommonHelper.getStringById(R.string.product_search_hint_title));
        }

    }

    @OnClick(R.id.ib_search_cancel)
    public void searchContentClean() {
        etProductSearch.setText("");
        // Must follow setText, because clearing the text fires afterTextChanged, which makes the
        // button visible again.
        ibSearchCancel.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    public void searchEvent(Payload payload) {
        // Only this payload code is handled: it hides the soft keyboard for the search box, and
        // other codes are ignored.
        if (payload.getCode() == 65537) {
            CommonHelper.hideKeyboardFor(etProductSearch);

        }
    }

    /**
     * 数据量不大，直接显示
     *
     * @param lstTags
     */
    private void showHotSearchTags(final List<String> lstTags) {
        // An empty tag list hides the heading and adds no tags.
        if (lstTags.size() <= 0) {
            tvHotSearch.setVisibility(View.INVISIBLE);
            return;
        }
        tvHotSearch.setVisibility(View.VISIBLE);
        CommonHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < lstTags.size(); i++) {
                    String text = lstTags.get(i);
                    final TextView view = new TextView(ProductSearchActivity.this);
                    view.setTextSize(15);
                    view.setGravity(Gravity.CENTER);
                    view.setText(text);
                    view.setBackgroundColor(Color.GRAY);
                    // Horizontal padding shrinks as the text grows, so short tags are not tiny.
                    // Two characters get 12dp on each side, three get 9dp, and any other length
                    // gets 6dp; vertical padding is 6dp in every case.
                    if (view.getText().length() == 2) {
                        view.setPadding(CommonHelper.dpToPx(12), CommonHelper.dpToPx(6),
                            CommonHelper.dpToPx(12), CommonHelper.dpToPx(6));
                    } else if (view.getText().length() == 3) {
                        view.setPadding(CommonHelper.dpToPx(9), CommonHelper.dpToPx(6),
                            CommonHelper.dpToPx(9), CommonHelper.dpToPx(6));
                    } else {
                        view.setPadding(CommonHelper.dpToPx(6), CommonHelper.dpToPx(6),
                            CommonHelper.dpToPx(6), CommonHelper.dpToPx(6));
                    }

                    view.setBackgroundResource(R.drawable.common_textview_select);
                    tvgHotProduct.addView(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //开启产品信息的列表
                            if (view.getText() != null) {
                                // A tap works like typing the tag text and pressing Enter, except
                                // that no trimming or blank check is applied.
                                searchKeyword = view.getText().toString();
                                hotSearchList.add(searchKeyword);
                                openSearchDetail();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the detail screen returns, this screen closes along with it.
        finish();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down half of Enter acts, so one press starts one search rather than two.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (etProductSearch.getText() != null) {
                // Trimmed, so "  lip  " searches for "lip", and input of only spaces counts as
                // blank below.
                searchKeyword = etProductSearch.getText().toString().trim();
            }
            if (CommonHelper.isBlank(searchKeyword)) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.search_name_null));
            } else {
                hotSearchList.add(searchKeyword);
                openSearchDetail();
            }
        }
        // Returning false leaves the key event unconsumed, so the box still gets its default Enter
        // handling.
        return false;
    }

    private void openSearchDetail() {
        CommonHelper.hideKeyboardFor(etProductSearch);
        Intent intent = new Intent(this, SearchDetailActivity.class);
        intent.putExtra("searchName", searchKeyword);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onResume() {
        // The history list is shown only when it is non-empty. A fresh adapter is built each time,
        // so entries merged in onStop appear.
        if (searchHistory != null && searchHistory.size() > 0) {
            rlSearchList.setVisibility(View.VISIBLE);
            searchAdapter = new ProductSearchAdapter(searchHistory, this);
            lvSearchContent.setAdapter(searchAdapter);
        }

        super.onResume();
    }

    @Override
    protected void onStop() {
        if (searchHistory == null || hotSearchList == null) {
            super.onStop();
            return;
        }
        // 如果搜索记录中不包含当前是搜索，添加之

        for (int i = 0; i < hotSearchList.size(); i++) {
            // Null and empty keywords are skipped, so they never enter the history.
            if (hotSearchList.get(i) == null || "".equals(hotSearchList.get(i))) {
                continue;
            }
            if (!searchHistory.contains(hotSearchList.get(i))) {
                searchHistory.add(hotSearchList.get(i));
            }
            // 如果包含当前做的搜索，调到列表最后一条
            if (searchHistory.contains(hotSearchList.get(i))) {
                // Removing the last occurrence and then appending moves the keyword to the end.
                // Trace: with history [a, b] and queue [a], a is present so it is not added, the
                // removal gives [b], and the append gives [b, a]. A new keyword c is first
                // appended, then removed and appended again, so it ends last either way.
                searchHistory.removeLastOccurrence(hotSearchList.get(i));
                // If another copy is still present, that copy stays where it is and nothing is
                // appended.
                if (!searchHistory.contains(hotSearchList.get(i))) {
                    searchHistory.addLast(hotSearchList.get(i));
                }
            }
        }


        super.onStop();
    }

    private void clearSearchHistory() {
        if (searchHistory != null && searchHistory.size() >= 0) {
            // Clears both the history and the pending queue, so the next onStop has nothing to
            // merge back.
            searchHistory.clear();
            hotSearchList.clear();
            searchAdapter.notifyDataSetChanged();
            rlSearchList.setVisibility(View.GONE);
        }
    }
}
