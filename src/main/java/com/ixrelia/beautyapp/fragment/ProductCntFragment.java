/*
 * Shows one product's reviews of type "4" as a paged list built on RecyclerViewFragment. It waits
 * for a Payload with code 272 carrying the product ids, resets to page 1 and requests reviews
 * through ProductApi with the inherited pageNumber. Each successful page is appended to the base
 * adapter. A failure shows the status text when the last page loaded had no reviews. Only pull-up
 * is enabled, and both pull handlers send the same request.
 */
package com.ixrelia.beautyapp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.adapter.ProductCommentAdapter;
import com.ixrelia.beautyapp.bean.ixrelia.Reviews;
import com.ixrelia.beautyapp.api.impl.ProductApi;
import com.ixrelia.beautyapp.data.article.PagedQueryApi;
import com.ixrelia.beautyapp.data.ResponseCallback;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProductCntFragment extends RecyclerViewFragment
{
	@Bind(R.id.tv_product_cnt_status)
	TextView tvProductCntStatus;
	private PagedQueryApi reviewPresenter;
	/**
	 * Holds only the most recent successful page, not the whole list; onError2 uses it to decide
	 * whether to show the status text.
	 */
	private List<Reviews.DataEntity.ReviewsEntity> reviews;
	private String productId;
	private String productNormId;
	private String brandId;
	private String grandId;

	/**
	 * Requests are answered with action "requestMatter"; any other action is ignored.
	 */
	private ResponseCallback reviewListener = new ResponseCallback() {
		@Override
		public void onSuccess(Object response, String action) {
			if (TextUtils.equals("requestMatter", action)) {
				Reviews result = (Reviews) response;
				showReviews(result);
			}

		}

		@Override
		public void onError2(Object o,String action){
			// The status text appears only when nothing has loaded yet or the last page was empty.
			// finishRefresh runs for every error so the pull indicator stops.
			if (TextUtils.equals("requestMatter", action)) {
			if(reviews == null || reviews.size() <= 0)
				tvProductCntStatus.setVisibility(View.VISIBLE);
			}
          finishRefresh();
		}
	};
	@Override
	protected int getContentLayoutId()
	{
		return R.layout.fragment_product_cnt;
	}

	@Override  protected boolean isGridMode() {
		return false;
	}

	@Override  protected int getGridSpanCount() {
		return 0;
	}
	@Override  protected boolean isPullUpEnabled() {
		return true;
	}

	@Override  protected boolean isPullDownEnabled() {
		return false;
	}

	@Override protected void initPresenter() {
		reviewPresenter = new ProductApi();
		// adapter is the base class's field, created here together with the API object.
		adapter = new ProductCommentAdapter(activity);
	}

	@Override protected RefreshRecycleView findRecyclerView() {
		// Looks the list up among the host activity's views, so the layout holding rrv_product_cnt
		// must be attached to that activity when this runs.
		return (RefreshRecycleView)getActivity().findViewById(R.id.rrv_product_cnt);
	}

	@Override protected void initViews2() {
	}

	@Override protected void bindListeners() {

	}
	@Override protected void onFirstShow() {

	}

	@Override protected void loadOnCreate() {

	}

	@Override  protected void onPullDownRefresh() {
			// Review type "4" selects this fragment's reviews; the current pageNumber decides
			// which page is fetched.
			reviewPresenter.loadProductReviews(productId, "4", pageNumber, reviewListener);
	}

	@Override  protected void onPullUpRefresh() {
			reviewPresenter.loadProductReviews(productId, "4", pageNumber, reviewListener);
	}



	@Subscribe
	public void productDetailEvent(Payload payload) {
		try {
			switch (payload.getCode()) {
				case 272:
					Bundle bundle = payload.getData();
					// A missing productId or productNormId becomes an empty string, while a
					// missing brandId or grandId stays null; any exception, such as a null bundle,
					// is printed and the event is dropped without a reload.
					productId = bundle.getString("productId", "");
					productNormId = bundle.getString("productNormId", "");
					brandId = bundle.getString("brandId");
					grandId = bundle.getString("grandId");
					// Reloads with the new ids starting again from page 1.
					pageNumber = 1;
					onPullDownRefresh();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Opts into the event bus that productDetailEvent relies on.
	 */
	@Override  protected boolean usesEventBus()
	{
		return true;
	}



	@Override  protected boolean isPaginated()
	{
		return true;
	}

	private void showReviews(Reviews result) {
		// The page is appended to the adapter's data and also kept for the empty check in
		// onError2.
		reviews = result.getData().getReviews();
		appendData(reviews);

	}
}
