/*
 * Runs the discovery screen: it requests an area response and a poster response through
 * HomeApiImpl and fills three horizontal lists, two grids and an optional poster ad from them. A
 * load starts from initViews, a pull-to-refresh, a "refreshNewFind" broadcast or a Payload with
 * code 8 whose isConnect is true, and each one calls both loadFindArea and loadFindPoster with
 * this fragment as callback. onSuccess and onError2 route results by action string and stop the
 * spinner. The poster ad carries flags so its click and impression URLs are requested once per
 * poster response.
 */
package com.ixrelia.beautyapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.activity.BeautyRankDetailActivity;
import com.ixrelia.beautyapp.activity.FreeListActivity;
import com.ixrelia.beautyapp.activity.PosterActivity;
import com.ixrelia.beautyapp.activity.SplashActivity;
import com.ixrelia.beautyapp.activity.StaffListActivity;
import com.ixrelia.beautyapp.adapter.StaffAdapter;
import com.ixrelia.beautyapp.adapter.TryOutAreaAdapter;
import com.ixrelia.beautyapp.adapter.EventAreaAdapter;
import com.ixrelia.beautyapp.adapter.HotAreaAdapter;
import com.ixrelia.beautyapp.base.BaseFragment;
import com.ixrelia.beautyapp.bean.listmodule.NewFindBean;
import com.ixrelia.beautyapp.bean.ixrelia.PosterBean;
import com.ixrelia.beautyapp.api.impl.HomeApiImpl;
import com.ixrelia.beautyapp.data.article.SplashApi;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.view.DrivingSRL;
import com.ixrelia.beautyapp.view.widget.FindDetailView;
import com.ixrelia.beautyapp.view.widget.ObserveScrollView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//发现
public class NewFindFragment extends BaseFragment implements ResponseCallback
{
	/**
	 * Package-private so NewFindFragment$$ViewBinder can fill them; they become null on unbind,
	 * which is why several methods below test them before use.
	 */
	@Bind(R.id.srl_new_find_group)       DrivingSRL        srlNewFindGroup;
	@Bind(R.id.fdv_event_area)           FindDetailView    fdvEventArea;
	@Bind(R.id.fdv_hot_area)              FindDetailView   fdvHotArea;
	@Bind(R.id.fdv_apply_area)            FindDetailView  fdvApplyArea;
	@Bind(R.id.fdv_expert)               FindDetailView    fdvExpert;
	@Bind(R.id.fdv_fashion)              FindDetailView    fdvFashion;
	@Bind(R.id.poster_image)              ImageView         posterImage;
	@Bind(R.id.grid_expert)               GridView          gridExpert;
	@Bind(R.id.grid_fashion)              GridView          gridFashion;
	@Bind(R.id.view_space2)            View             viewSpaceTwo;
	@Bind(R.id.iv_find_poster_flag)       ImageView        ivNewFindADFlag;
	@Bind(R.id.rv_event_area)       RecyclerView           rvEventArea;
	@Bind(R.id.rv_hot_area)         RecyclerView           rvHotArea;
	@Bind(R.id.rv_apply_area)       RecyclerView           rvApplyArea;
	@Bind(R.id.sc_new_find_group)    ObserveScrollView      scNewFindGroup;
	/**
	 * Kept in a field only so onDestroy can drop it; the fashion adapter is a local.
	 */
	private StaffAdapter expertAdapter;
	/**
	 * Created in initViews; the refresh listener, the receiver and refreshOnConnect all call it
	 * and assume initViews has already run.
	 */
	private SplashApi dataPresenter;
	/**
	 * Destination value of the current poster ad, taken from getVal in showPoster and handed to
	 * whichever activity onPosterClick opens.
	 */
	private String  posterLink;
	/**
	 * First ad of the latest non-empty poster response; its click and track flags are reset in
	 * showPoster and set once the matching request has been sent.
	 */
	private PosterBean.DataBean.AdsBean posterAd;
	private ForeverGlobalVariable globalVariable4;
	/**
	 * The swipe gesture has already shown the spinner, so this only reloads both sections.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			dataPresenter.loadFindArea(NewFindFragment.this);
		    dataPresenter.loadFindPoster(NewFindFragment.this);
		}
	};

	/**
	 * Lets other screens ask for a reload with a "refreshNewFind" broadcast: it shows the spinner,
	 * reloads both sections and scrolls the page back to the top.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("refreshNewFind".equals(intent.getAction())) {
				startRefreshing(srlNewFindGroup);
				dataPresenter.loadFindArea(NewFindFragment.this);
		      dataPresenter.loadFindPoster(NewFindFragment.this);
				scNewFindGroup.fullScroll(View.FOCUS_UP);
			}

		}
	};
	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_new_find;
	}

	@Override
	protected void initViews()
	{
		// The spinner starts before the first requests so the later onSuccess or onError2 call has
		// something to stop.
		startRefreshing(srlNewFindGroup);
		dataPresenter = new HomeApiImpl();
		dataPresenter.loadFindArea(this);
		dataPresenter.loadFindPoster(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("refreshNewFind");
		// Registered on the host activity, so onDestroy must unregister it from that same
		// activity.
		activity.registerReceiver(refreshReceiver, intentFilter);
		globalVariable4 = ForeverGlobalVariable.getInstance();
	}

	@Override
	protected void initData()
	{
		srlNewFindGroup.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme), CommonHelper.getColorById(R.color.pink));
	}

	@Override
	protected void loadDataOnVisible() {

	}

	@Override
	protected void initListeners()
	{
		// Each section header's detail button opens that section's full list; expert and fashion
		// both open StaffListActivity and differ only in the intent action.
		srlNewFindGroup.setOnRefreshListener(refreshListener);
		fdvEventArea.getIbnFindDetail().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToEventList();
			}
		});
		fdvHotArea.getIbnFindDetail().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jumpToHotList();
			}
		});
		fdvApplyArea.getIbnFindDetail().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFreeList();
			}
		});
		fdvExpert.getIbnFindDetail().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				openStaffList("expertActivity");
			}
		});
		fdvFashion.getIbnFindDetail().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openStaffList("fashionActivity");
			}
		});
		posterImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPosterClick();
			}
		});
	}

	/**
	 * The branch depends on the ad's aid: a blank aid opens PosterActivity with posterLink, any
	 * other value opens BeautyRankDetailActivity with it. In both cases the click URL is requested
	 * only on the first tap after the poster was shown, because the flag is set right after
	 * sending.
	 */
	private void onPosterClick(){
		if (CommonHelper.isBlank(posterAd.getAid())) {
			if(!posterAd.isClickAD()){
				CommonHelper.sendAsyncRequest(posterAd.getClickUrl(), posterAd.getType());
				posterAd.setClickAD(true);
				Log.i("NewFindFragment", "Click:"+posterAd.getClickUrl());
			}
			
			Intent intent = new Intent(getActivity(), PosterActivity.class);
			intent.putExtra(SplashActivity.extraValKey, posterLink);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getActivity().startActivity(intent);

		} else { //榜单
			if(!posterAd.isClickAD()){
				CommonHelper.sendAsyncRequest(posterAd.getClickUrl(),posterAd.getType());
				posterAd.setClickAD(true);
				Log.i("NewFindFragment", "Click:"+posterAd.getClickUrl());
			}
			
			Intent intent1 = new Intent(activity, BeautyRankDetailActivity.class);
			intent1.putExtra("beautyLinkUrl", posterLink);
			startActivity(intent1);
		}

	}
	@Override
	protected void initAdapters() {

	}

	private void openStaffList(String action){
		Intent intent = new Intent(activity, StaffListActivity.class);
		intent.setAction(action);
		startActivity(intent);
	}

	/**
	 * Each response stops the spinner, so it stops when the first of the two requests answers. The
	 * casts rely on each action string arriving only with its matching bean type.
	 */
	@Override
	public void onSuccess(Object data, String action) {
		if (TextUtils.equals("requestNewFindArea", action)) {
			NewFindBean nfBean = (NewFindBean) data;
			showNewFindData(nfBean);
		}
		if (TextUtils.equals("requestPosterData", action)) {
			PosterBean posterBean = (PosterBean) data;
			showPoster(posterBean);
		}
		stopRefreshing(srlNewFindGroup);
	}

	@Override
	public void onError2(Object o, String action) {
		// When the poster request fails, the poster, its ad flag and the spacer are hidden; the
		// posterImage check skips this once the views are unbound.
		if(TextUtils.equals("requestPosterData",action) && posterImage != null){
			ivNewFindADFlag .setVisibility(View.GONE);
			viewSpaceTwo.setVisibility(View.GONE);
			posterImage.setVisibility(View.GONE);
		}
	if(	TextUtils.equals("requestNewFindArea",action)){
	}
        // Runs for every error action, so a failed load never leaves the spinner showing.
        stopRefreshing(srlNewFindGroup);
	}

	private void showPoster(PosterBean posterBean){
		// Views are null after unbind, so a poster response that arrives late is ignored.
		if(viewSpaceTwo==null||posterImage==null){
			return;
		}
		// An empty ad list hides the same three views as a poster error.
		if(posterBean.getData().getAds().isEmpty()){
			ivNewFindADFlag.setVisibility(View.GONE);
			viewSpaceTwo.setVisibility(View.GONE);
			posterImage.setVisibility(View.GONE);
			return;
		}
		viewSpaceTwo.setVisibility(View.VISIBLE);
		posterImage.setVisibility(View.VISIBLE);
		// Only the first ad is used: a response with three ads shows ads[0] and ignores the other
		// two.
		posterAd = posterBean.getData().getAds().get(0);
		ImageLoader.getInstance().loadImage(getActivity(), posterAd.getHpl(), posterImage, false);
		posterLink = posterAd.getVal();
		// Resetting both flags makes the new ad's click and impression each get reported once.
		posterAd.setClickAD(false);
		posterAd.setTrack(false);

		// Impression tracking: on any scroll while the poster is on screen, the track URL is
		// requested once per ad. Each poster response replaces this listener, so it always reads
		// the current posterAd.
		scNewFindGroup.setOnScrollViewListener(new ObserveScrollView.OnScrollViewListener() {
			@Override
			public void onScrolled(int x, int y, int oldX, int oldY) {
				if(posterImage.isShown()){
					if(!posterAd.isTrack()){
						CommonHelper.sendAsyncRequest(posterAd.getTrackUrl(),posterAd.getType());
						posterAd.setTrack(true);
						Log.i("NewFindFragment", "Track:" + posterAd.getTrackUrl());
					}
				}

			}
		});
	}
	/**
	 * Fills every section from one area response. The list setups skip unbound views, and the grid
	 * setups attach their adapters only to grids that exist.
	 */
	private void showNewFindData(NewFindBean nfBean){
		setupEventArea(nfBean.getResponse().getEventList());
		setupHotArea(nfBean.getResponse().getHotList());
		setupApplyArea(nfBean.getResponse().getTrylist());
		setupExpertGrid(nfBean.getResponse().getExpert());
		setupFashionGrid(nfBean.getResponse().getFashion());
	}


	@Subscribe
	public void onEvent(Payload payload) {
		switch (payload.getCode()) {
			// network connection state change
			case 8:
				// Reloads only when the connection comes back; a false isConnect does nothing.
				refreshOnConnect(payload.getData().getBoolean("isConnect"));
				break;

		}
	}
	/**
	 * A fresh horizontal layout manager and adapter are built on every call, so a refresh replaces
	 * the old list instead of merging into it; the hot and try-out setups below follow the same
	 * pattern.
	 */
	private void setupEventArea(List<NewFindBean.ResponseBaseListData.EventListData> list) {
		if (rvEventArea == null) {
			return;
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);

		rvEventArea.setLayoutManager(linearLayoutManager);

		rvEventArea.setAdapter(new EventAreaAdapter(activity, list));


	}

	private void refreshOnConnect(boolean isConnect) {
		if (isConnect) {
			startRefreshing(srlNewFindGroup);
			dataPresenter.loadFindArea(this);
		  dataPresenter.loadFindPoster(this);
		}
	}

	private void setupHotArea(List<NewFindBean.ResponseBaseListData.HotListData> list) {
		if (rvHotArea == null) {
			return;
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);

		rvHotArea.setLayoutManager(linearLayoutManager);
		rvHotArea.setAdapter(new HotAreaAdapter(activity, list));

	}

	private void setupApplyArea(List<NewFindBean.ResponseBaseListData.TryListData> list) {
		if (rvApplyArea == null) {
			return;
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false);
		rvApplyArea.setLayoutManager(linearLayoutManager);
		rvApplyArea.setAdapter(new TryOutAreaAdapter(activity, list));

	}

	/**
	 * StaffAdapter gets 1 here and 2 for fashion. The adapter is built even when gridExpert is
	 * unbound, but it is only attached when the grid exists.
	 */
	private void setupExpertGrid(List<NewFindBean.ResponseBaseListData.ExpertBaseListData> list) {
		expertAdapter = new StaffAdapter(list, getActivity(), 1,false);
		if(gridExpert!=null){
		gridExpert.setAdapter(expertAdapter);
		}
	}
	private void setupFashionGrid(List<NewFindBean.ResponseBaseListData.FashionListData> list) {
		StaffAdapter fashionAdapter = new StaffAdapter(list, getActivity(), 2,false);
    if(gridFashion!=null){
		gridFashion.setAdapter(fashionAdapter);
		}
	}

	/**
	 * Returning true opts this fragment into the event bus that onEvent needs for Payload events.
	 */
	@Override protected boolean  isEventBusEnabled() {
		return true;
	}

	/**
	 * Both list jumps go through the AGGREGATION entry with a localized title and an integer that
	 * differs per list, 33 here and 34 for the hot list.
	 */
	private void jumpToEventList() {
		ActivityJumpHelper.valueOf(ActivityJumpHelper.AGGREGATION.toString())
				          .noClickEnter(activity, CommonHelper.getStringById(R.string.list_event), 33);

	}

	private void jumpToHotList() {
		ActivityJumpHelper.valueOf(ActivityJumpHelper.AGGREGATION.toString())
						  .noClickEnter(activity, CommonHelper.getStringById(R.string.list_hot_table), 34);

	}

	/**
	 * Opens FreeListActivity with listType 0 from the try-out header.
	 */
	private void openFreeList() {
		Intent intent = new Intent(activity, FreeListActivity.class);
		intent.putExtra("listType",0);
		activity.startActivity(intent);
	}


	/**
	 * Unregisters the receiver added in initViews before the base teardown; without this,
	 * broadcasts would keep reaching a destroyed fragment.
	 */
	@Override public void onDestroy() {
		expertAdapter = null;
		activity.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
