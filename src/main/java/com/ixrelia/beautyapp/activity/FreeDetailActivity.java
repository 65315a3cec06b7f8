/*
 * Shows the detail page of one free trial. The trial id and an update flag come from the launching
 * Intent, and loadTryDetail posts them to a server endpoint and passes the parsed MyTryBeans to
 * handleTryDetail. That handler caches the trial, product, share and user entities in fields,
 * fills the header views, loads the HTML description into a WebView with full-screen video
 * support, adds one row per product and sets the apply button from the trial status code. loadData
 * requests with firstLoad true and onResume requests again with it false, so only a first-load
 * response appends product rows. Share, apply and report actions check a stored login flag and
 * open the login screen when it is false.
 */
package com.ixrelia.beautyapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.FreePeopleAdapter;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.MyTryBeans;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.request.RequestBuilder;
import com.ixrelia.beautyapp.net.HttpClient;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ShareHelper;
import com.ixrelia.beautyapp.utils.HtmlTemplate;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.utils.jumped.PageJumper;
import com.ixrelia.beautyapp.view.MGridView;
import com.ixrelia.beautyapp.view.ProperRatingBar;

import java.util.List;

/**
 * 免费测试详情
 */
public class FreeDetailActivity extends BaseActivity {

	@Override
	public boolean isEventBusEnabled() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_free_detail;
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		// A missing "tryid" extra leaves the id null, and it is passed to the request builder as
		// it is; "ifneedud" defaults to false.
		tryIdExtra = intent.getStringExtra("tryid");
		needUpdate = intent.getBooleanExtra("ifneedud", false);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	protected void loadData() {
		// The firstLoad flag travels with the request into handleTryDetail, and there it decides
		// whether product rows are built.
		firstLoad = true;
		loadTryDetail(tryIdExtra, needUpdate, firstLoad);
	}

	@OnClick(R.id.freelist_goback)
	public void goback() {
		finish();
	}

	@Bind(R.id.free_people_list)
	MGridView peopleGrid;

	@Override
	protected void onPause() {
		// 重新加载,停止webview中正在播放的音视频
		if (webView != null) {
			webView.reload();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume. With firstLoad false the response still refreshes the header,
		// description and apply button, but it appends no product rows, because the first-load
		// response already added them.
		firstLoad = false;
		loadTryDetail(tryIdExtra, needUpdate, firstLoad);
	}

	@OnClick(R.id.freelist_share)
	public void share() {
		// While logged in, nothing happens until a response has supplied shareEntity. Unlike
		// applyTry, this popup gets an empty try id and false as its last argument.
		loggedIn = PreferenceUtils.getBoolean("isLogin");
		if (loggedIn) {
			if (shareEntity != null) {
				ShareHelper.getInstance().showSharePopup(FreeDetailActivity.this,
						freeFrameLayout,
						shareEntity.getTt(),
						shareEntity.getDes(),
						shareEntity.getShu(),
						shareEntity.getIu(),
						"",false
						);
			}
		} else {
			PageJumper.startActivity(FreeDetailActivity.this,UserLoginActivity.class);
		}
	}

	private String tryIdExtra;
	private boolean needUpdate;
	/**
	 * loadTryDetail and handleTryDetail shadow this field with a parameter. The callback captures
	 * the parameter's value at request time, so each response keeps the flag of its own request
	 * even if a later call changes the field.
	 */
	private boolean firstLoad;
	/**
	 * 通过id获取免费试用详情
	 *
	 * @param tryIdExtra
	 */
	private void loadTryDetail(String tryIdExtra, boolean needUpdate, final boolean firstLoad) {
		// The response is parsed into MyTryBeans through the TypeToken. Only the single-object
		// finish overload acts on it, and the list overload does nothing.
		HttpClient.getInstance().request(AppConfig.getBeautyV130Url(), RequestBuilder.getInstance().buildParams(tryIdExtra, needUpdate), new TypeToken<MyTryBeans>() {
		}.getType(), new HttpClient.HttpCallback() {

			@Override
			public void finish(List resultList) {

			}

			@Override
			public void finish(Object result) {
				// A null result reaches handleTryDetail, and there the null check makes it do
				// nothing.
				handleTryDetail((MyTryBeans) result, firstLoad);
			}
		});
	}

	MyTryBeans.DataEntity.TryEntity tryEntity;
	List<MyTryBeans.DataEntity.ProductEntity> productList;
	MyTryBeans.DataEntity.ShareEntity shareEntity;
	private List<MyTryBeans.DataEntity.TryUsersEntity> tryUsers;
	private FreePeopleAdapter peopleAdapter;
	private boolean loggedIn = false;
	/**
	 * Each cached field is overwritten only when the new value is non-null. A response that lacks
	 * a section keeps the previous response's value, which the views and click handlers below then
	 * use.
	 */
	private void handleTryDetail(MyTryBeans result, boolean firstLoad) {
		if (result != null && result.getData() != null) {
			if (result.getData().getTry() != null) {
				tryEntity = result.getData().getTry();
			}
			if (result.getData().getProductCollection() != null) {
				productList = result.getData().getProductCollection();
			}
			if (result.getData().geShare() != null) {
				shareEntity = result.getData().geShare();
			}
			if (result.getData().getTry() != null) {
				if (result.getData().getTry().getIu() != null) {
					coverUrl = result.getData().getTry().getIu();
				}
			}
			if (result.getData().getTryUsersCollection() != null) {
				tryUsers = result.getData().getTryUsersCollection();
			}
			// These views are looked up with findViewById on each response rather than bound once.
			final RelativeLayout introduceGroup = (RelativeLayout) findViewById(R.id.freedetail_introduce_group);
			//试用用户列表
			final RelativeLayout peopleListContainer = (RelativeLayout) findViewById(R.id.free_people_list_container);
			TextView titleView = (TextView) findViewById(R.id.freedetail_title);
			TextView activeTimeView = (TextView) findViewById(R.id.freedetail_active_time);
			TextView numView = (TextView) findViewById(R.id.freedetail_num);
			TextView countView = (TextView) findViewById(R.id.freedetail_count);
			TextView freeTypeView = (TextView) findViewById(R.id.freedetail_freetype);
			ImageView topImageView = (ImageView) findViewById(R.id.freedetail_topimage);
			freeFrameLayout = (FrameLayout) findViewById(R.id.free_framelayout);
			// tryId feeds applyTry, which reads the stored apply flag under this key.
			if (tryEntity != null && tryEntity.getTryId() != null) {
				tryId = tryEntity.getTryId();
			}

			webView = (WebView) findViewById(R.id.show_web);
			// The WebView settings are reapplied on every response. This is harmless because they
			// are plain setters.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);//设置是否出现缩放工具
			webView.getSettings().setUseWideViewPort(true);//设置webview推荐使用的窗口
			webView.getSettings().setLoadWithOverviewMode(true);//设置webview加载的页面的模式
			webView.getSettings().setSavePassword(true);
			webView.getSettings().setJavaScriptEnabled(true);

			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setSupportMultipleWindows(true);
			// Setting a WebViewClient makes the WebView load followed links itself instead of
			// handing them to another app.
			webView.setWebViewClient(new WebViewClient());

			if (tryEntity != null && tryEntity.getTt() != null) {
				titleView.setText(tryEntity.getTt() + "");
			}
			// Each end of the range falls back to an empty string, so a trial with a start but no
			// end shows "start-".
			String statStr = (result.getData() != null && result.getData().getTry() != null && result.getData().getTry().getStat() != null) ? TimeUtils.getInstance().formatTime(result.getData().getTry().getStat()) : "";
			String endStr = (result.getData() != null && result.getData().getTry() != null && result.getData().getTry().getEnd() != null) ? TimeUtils.getInstance().formatTime(result.getData().getTry().getEnd()) : "";
			activeTimeView.setText(statStr + "-" + endStr);

			ImageLoader.getInstance().displayImage(this, coverUrl, topImageView, false);
			if (result.getData() != null && result.getData().getTry() != null && result.getData().getTry().getTnum() != null) {
				numView.setText(result.getData().getTry().getTnum() + "");
			}
			if (result.getData() != null && result.getData().getTry() != null && result.getData().getTry().getWnum() != null) {
				countView.setText(result.getData().getTry().getWnum() + "");
			}
			if (result.getData() != null && result.getData().getTry() != null && result.getData().getTry().getType() != null) {
				// Codes "0", "1" and "2" map to the full-size, small-sample and medium-sample
				// labels. Any other code leaves the view's earlier text.
				if ("0".equals(result.getData().getTry().getType())) {
					freeTypeView.setText("正装试用");
				} else if ("1".equals(result.getData().getTry().getType())) {
					freeTypeView.setText("小样试用");
				} else if ("2".equals(result.getData().getTry().getType())) {
					freeTypeView.setText("中样试用");
				}
			}
			if (result.getData().getTry() != null && !TextUtils.isEmpty(result.getData().getTry().getDes())) {
				introduceGroup.setVisibility(View.VISIBLE);
				String t = HtmlTemplate.template;
				// The description HTML replaces the placeholder "bodystring" in the shared
				// template, and the result is loaded as UTF-8 text/html with no base URL.
				String replace = t.replace("bodystring", result.getData().getTry().getDes());
				webView.loadDataWithBaseURL(null, replace, "text/html", "UTF-8", null);
				videoContainer = (FrameLayout) findViewById(R.id.video_fullView);
				// Handles full-screen video from the description. onShowCustomView hides the
				// WebView and puts the video view into videoContainer, or it refuses a second one
				// by telling its callback it is hidden. onHideCustomView restores portrait,
				// removes the view and shows the WebView again.
				WebChromeClient webChromeClient = new WebChromeClient() {
					@Override
					public void onHideCustomView() {
						if (customView != null) {
							// Portrait is forced on exit whatever orientation the video used.
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
							customView.setVisibility(View.GONE);
							videoContainer.removeView(customView);
							customView = null;
							videoContainer.setVisibility(View.GONE);
							// The saved callback is told the view is gone only after it has been
							// removed from the container.
							customViewCallback.onCustomViewHidden();
							webView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onShowCustomView(View view, CustomViewCallback callback) {
						webView.setVisibility(View.INVISIBLE);
						if (customView != null) {
							callback.onCustomViewHidden();
							return;
						}
						videoContainer.addView(view);
						customView = view;
						customViewCallback = callback;
						videoContainer.setVisibility(View.VISIBLE);
					}
				};
				webView.setWebChromeClient(webChromeClient);
			}else {
				introduceGroup.setVisibility(View.GONE);
			}


			//底部数据
			if (productList != null) {
				// Because firstLoad is part of the loop condition, a refetch skips every row but
				// still runs the status logic below the loop.
				for (int i = 0; i < productList.size() && firstLoad; i++) {
					productContainer = (LinearLayout) findViewById(R.id.free_layout);
					android.widget.LinearLayout.LayoutParams paramContainer = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					LayoutInflater inflatert = LayoutInflater.from(this);
					// The row is inflated with no parent, so it gets explicit match-width,
					// wrap-height layout params before it is added.
					View viewt = inflatert.inflate(R.layout.freedetail_item, null);
					viewt.setLayoutParams(paramContainer);

					ImageView bottomImage = (ImageView) viewt.findViewById(R.id.freedetail_bottomimage);
					TextView correlationTitle = (TextView) viewt.findViewById(R.id.freedetail_correlation_title);
					TextView correlationPrice = (TextView) viewt.findViewById(R.id.freedetail_correlation_price);
					//商品跳转
					ImageView goGoods = (ImageView) viewt.findViewById(R.id.go_goods);
					ProperRatingBar ratingBar = (ProperRatingBar) viewt.findViewById(R.id.lowerRatingBar);
					ImageLoader.getInstance().displayImage(this, productList.get(i).getPiu(), bottomImage,false);
					correlationTitle.setText(productList.get(i).getPtt());
					// A product without cmdy is skipped and gets no row. Later products are still
					// added, and the apply button is still shown and updated.
					if (result.getData().getProductCollection() == null || result.getData().getProductCollection().get(i) == null || result.getData().getProductCollection().get(i).getCmdy() == null) {
						continue;
					}
					final MyTryBeans.DataEntity.ProductEntity.CmdyEntity cmdy = result.getData().getProductCollection().get(i).getCmdy();
					// The price reads as cprice and csub joined by a slash. For example, 199 and
					// "50ml" give "199/50ml".
					String cprice = cmdy.getCprice() + "/" + cmdy.getCsub();
					correlationPrice.setText(cprice + "");
					// A missing score defaults to "4". The parsed float is cut to an int, so "4.7"
					// shows 4 stars. A non-numeric score makes Float.parseFloat throw.
					String pse = productList.get(i).getPscore() == null ? "4" : productList.get(i).getPscore();
					float parseF = Float.parseFloat(pse);
					ratingBar.setRating((int) parseF);
					productContainer.addView(viewt);
					// The index is copied into a final local so that each row's listener opens its
					// own product.
					final int position = i;
					viewt.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openProduct(position,cmdy);
						}
					});
				}
				// The button is shown only when a product list exists. If the trial or its status
				// is missing, the method returns and the button keeps its earlier text and
				// listener.
				tvGoApply.setVisibility(View.VISIBLE);
				if (result.getData().getTry() == null || result.getData().getTry().getStu() == null) {
					return;
				}
				final String stu = result.getData().getTry().getStu();
				//状态（1：立即申请 ，2：已经申请 ,3:试用报告为空 ，4:名单审核中，5：查看试用报告，6：提交试用报告）
				if ("1".equals(stu)) {//立即申请
					peopleListContainer.setVisibility(View.GONE);
					tvGoApply.setTextColor(getResources().getColor(R.color.white));
					tvGoApply.setBackgroundColor(getResources().getColor(R.color.colorff3064));
					tvGoApply.setText("立即申请");
					tvGoApply.setClickable(true);
					tvGoApply.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							applyTry(shareEntity.getTt(),shareEntity.getDes(),shareEntity.getShu(),shareEntity.getIu(),tryEntity.getTryId());
						}
					});
				} else if ("2".equals(stu)) {//已经申请
					peopleListContainer.setVisibility(View.GONE);
					tvGoApply.setText("已申请");
					tvGoApply.setBackgroundColor(getResources().getColor(R.color.home_back));
					tvGoApply.setTextColor(getResources().getColor(R.color.home_text));
					tvGoApply.setClickable(false);
				} else if ("3".equals(stu) || "5".equals(stu) ||"6".equals(stu)) {
					peopleListContainer.setVisibility(View.VISIBLE);
					peopleAdapter = new FreePeopleAdapter(tryUsers, FreeDetailActivity.this);
					peopleGrid.setAdapter(peopleAdapter);
					if("3".equals(stu)){
						tvGoApply.setText("暂无试用报告");
						tvGoApply.setTextColor(getResources().getColor(R.color.home_text));
						tvGoApply.setBackgroundColor(getResources().getColor(R.color.home_back));
						tvGoApply.setClickable(false);
					}else if("5".equals(stu)){
						tvGoApply.setTextColor(getResources().getColor(R.color.white));
						tvGoApply.setBackgroundColor(getResources().getColor(R.color.colorff3064));
						tvGoApply.setText("查看试用报告");
						tvGoApply.setClickable(true);
						tvGoApply.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String tryId = tryEntity.getTryId();
								Intent intent = new Intent(FreeDetailActivity.this,TrialReportActivity.class);
								// The report screen gets the id from the cached tryEntity at click
								// time, so a later response changes which report opens.
								intent.putExtra("tryId",tryEntity.getTryId());
								startActivity(intent);
							}
						});
					}else if("6".equals(stu)){
						tvGoApply.setTextColor(getResources().getColor(R.color.white));
						tvGoApply.setBackgroundColor(getResources().getColor(R.color.colorff3064));
						tvGoApply.setText("提交试用报告");
						tvGoApply.setClickable(true);
						tvGoApply.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The login flag is read again on every click, so a login made
								// after the page opened is seen here.
								loggedIn = PreferenceUtils.getBooleanWithDefault("isLogin", false);
								if (loggedIn) {
									Intent intent = new Intent(FreeDetailActivity.this, CommentReportActivity.class);
									String title = productList.get(0).getPtt();
									// The report screen receives the trial's cover link, id and
									// title under the keys it reads.
									intent.putExtra("trialCoverLink", tryEntity.getIu());
									intent.putExtra("trialTryId", tryEntity.getTryId());
									intent.putExtra("trialReportDescribe", tryEntity.getTt());
									startActivity(intent);
								} else {
									PageJumper.startActivity(FreeDetailActivity.this,UserLoginActivity.class);
								}
							}
						});
					}
				} else if ("4".equals(stu)) {//名单审核中
					peopleListContainer.setVisibility(View.GONE);
					tvGoApply.setText("名单审核中");
					tvGoApply.setTextColor(getResources().getColor(R.color.home_text));
					tvGoApply.setBackgroundColor(getResources().getColor(R.color.home_back));
					tvGoApply.setClickable(false);
				}
			}
		}
	}

	@Bind(R.id.go_apply)
	TextView tvGoApply;
	/**
	 * When logged in, a stored boolean keyed by the tryId field chooses the action. If it is true,
	 * ProductApplyActivity opens with that id. If it is false, the share popup opens with the id
	 * and true as its last argument. tryId is the field set by the latest response, so applyTry
	 * needs a response handled first.
	 */
	public void applyTry(String title,String desc,String shareUrl,String imgUrl,String shareTryId){
		loggedIn = PreferenceUtils.getBoolean("isLogin");
		if (loggedIn) {
			boolean applyOpened = PreferenceUtils.getBoolean(tryId);
			if (applyOpened) {
				Intent intent = new Intent();
				intent.setClass(FreeDetailActivity.this,ProductApplyActivity.class);
				intent.putExtra("tryId",tryId);
				startActivity(intent);
			} else {
				ShareHelper.getInstance().showSharePopup(FreeDetailActivity.this, freeFrameLayout, title, desc, shareUrl, imgUrl, tryId,true);
			}
		} else {
			PageJumper.startActivity(FreeDetailActivity.this,UserLoginActivity.class);
		}
	}
	private String tryId;
	private WebView webView;
	// 全屏时的Layout
	private FrameLayout videoContainer;
	// 要全屏的布局
	private View customView;
	private LinearLayout productContainer;
	private WebChromeClient.CustomViewCallback customViewCallback;
	private FrameLayout freeFrameLayout;
	private ProgressDialog progressDialog = null;
	private String coverUrl;

	/**
	 * 动态添加的商品图片为按钮的跳转
	 */
	private void openProduct(int pos,MyTryBeans.DataEntity.ProductEntity.CmdyEntity cmdy) {
		// The PRODUCT_DETAIL constant is looked up again by its name. pos indexes the current
		// productList, so a later response that replaced the list changes which pid is used, while
		// the commodity id comes from the row's own captured cmdy.
		ActivityJumpHelper.valueOf(ActivityJumpHelper.PRODUCT_DETAIL.toString()).noClickEnter(FreeDetailActivity.this, productList.get(pos).getPid(), cmdy.getCid());
	}
}
