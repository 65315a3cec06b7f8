/*
 * Turns a Bundle of request parameters into a PlayProxyModel, then starts the matching dispatcher
 * worker (vod, live or activity live) and reports progress to registered observers through a
 * PlayProxyObservable. The expected order is setParameter, then requestAsync. requestAsync stops
 * the previous worker, clears the error in the shared PlayContext and creates a new worker wired
 * to dispatcherCallback. When the proxy is registered on a PlayObservable, update routes state
 * bundles to handleStateBundle, which can refresh the worker's JS uuid or start a time-shift
 * request. Time shift runs through a TimeShiftController that is built on first need and observes
 * both the player and this proxy.
 */
package com.letv.controller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;

import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.dispatcher.sass.SaasVodPlayWorker;
import com.lecloud.dispatcher.worker.ActionPlayWorker;
import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.lecloud.dispatcher.worker.BaseWorkerRequestUseTime;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.LivePlayWorker;
import com.lecloud.dispatcher.worker.VodPlayWorker;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveInfo;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.event.SendJsEventHelper;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;
import com.lecloud.log.KLog;
import com.letv.controller.callback.CallbackDispatcher;
import com.letv.controller.callback.PlayerCallback;
import com.letv.controller.interfacev1.OnTimeShirtListener;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.notice.PlayProxyObservable;

import java.util.Observable;
import java.util.Observer;

@TargetApi(9)
public class PlayProxy implements IPlayProxy, Observer {
	
	public static final String KEY_ERROR_CODE = "errorCode";
	public static final String KEY_ERROR_MSG = "errorMessage";
	public static final String KEY_ADINFO = "adPlayInfo";
	/**
	 * 请求参数
	 */
	public static final String PLAY_PARAMS = "proxyParams";
	/**
	 * 活动ID
	 */
	public static final String PLAY_ACTIONID = "actionId";
	/**
	 * 直播码流ID
	 */
	public static final String PLAY_STREAMID = "streamid";
	/**
	 * 直播节目ID
	 */
	public static final String PLAY_LIVEID = "liveid";

	// //////////////////点播专用key begin
	/**
	 * 点播校验码
	 */
	public static final String PLAY_CHECK_CODE = "checkCode";
	/**
	 * 点播校验用的userkey
	 */
	public static final String PLAY_USERKEY = "userkey";
	/**
	 * 是否是乐视
	 */
	public static final String PLAY_ISLETV = "isletv";

	/**
	 * 表名点播视频的ID
	 */
	public static final String PLAY_VUID = "vuid";

	/**
	 * 用户ID
	 */
	public static final String PLAY_UUID = "uuid";

	// /////////////////////点播专用key end

	/**
	 * 是否使用M3U8
	 */
	public static final String PLAY_USEHLS = "usehls";
	/**
	 * 是否使用RTMP
	 */
	public static final String PLAY_ISRTMP = "isrtmp";
	
	/**
	 * 播放模式
	 */
	public static final String PLAY_MODE = "playMode";

	/**
	 * 影片名字
	 */
	public static final String PLAY_PLAYNAME = "playname";
	/**
	 *  是否能被缓存 （适用于点播）
	 */
	public static final String BUNDLE_KEY_CAN_BE_DOWNLOAD = "canBeDownload";
	/**
	 * 用户ID
	 */
	public static final String BUNDLE_KEY_USERID = "userId";
	/**
	 * 影片ID
	 */
	public static final String BUNDLE_KEY_VIDEOID = "videoId";
	/**
     *  当前片子的播放时长
     */
    public static final String BUNDLE_KEY_SET_DURATION = "duration";
	/**
	 * 是否是全景视频
	 */
	public static final String BUNDLE_KEY_ISPANOVIDEO = "pano";


	/**
	 * Holds the observers added through addCallback, plus the TimeShiftController added by
	 * startTimeShift. requestAsync announces state 4030 here, and release removes every observer.
	 */
	PlayProxyObservable observable = new PlayProxyObservable();
	private ISplayer player;
	PlayContext playContext;
	private Context context;
	PlayProxyModel playModel;
	private JavaJsProxy jsProxy;
	SendJsEventHelper sendJsEventHelper;
	private SdkPrividerJsContext sdkPrividerJsContext;
	
	/**
	 * The current worker, replaced by each setPlayVideo* call. stop destroys it but leaves the
	 * field set.
	 */
	BaseWorkerRequestUseTime playWorker;
	/**
	 * playCallback is registered with callbackDispatcher in the constructor. dispatcherCallback is
	 * handed to each new worker.
	 */
	private PlayerCallback playCallback = new ProxyObserverCallback(this);
	private DispacherCallback dispatcherCallback = new DispatcherCallbackAdapter(this);
	private TimeShiftController timeShiftController;
	/**
	 * 时移时间
	 */
	long timeShirtTime;
	private CallbackDispatcher callbackDispatcher;

 	/**
 	 * Reuses the JS proxy and event helper already built by playContext instead of creating new
 	 * ones. The helper is given the CDE version reported by CDEHelper.
 	 */
 	public PlayProxy(ISplayer player,PlayContext playContext) {
 		KLog.d("创建播放代理");
 		callbackDispatcher =  new CallbackDispatcher();
 		callbackDispatcher.addCallback(playCallback);
		this.player = player;
		this.playContext = playContext;
		context = playContext.getContext();
		playModel = new PlayProxyModel();

		jsProxy = playContext.getJsProxy();
		sendJsEventHelper = playContext.getSendJsEventHelper();
		if (sendJsEventHelper != null) {
			sendJsEventHelper.setCDEversion(CDEHelper.newInstance(context).getCDEVersion());
		}
		if (jsProxy != null) {
			sdkPrividerJsContext = jsProxy.getSdkPrividerJsContext();
		}
	}
 	
 	final void onSessionReady() {
 	}

	private void handleStateBundle(Bundle bundle) {
		// The state is read from the "state" key. Only 250 and 4215 act; every other value is
		// ignored.
		int state = bundle.getInt("state");
		switch (state) {
		case 250:
			// Refreshing the JS uuid applies only to BasePlayWorker workers, and instanceof is
			// also false when no worker exists yet.
			if(playWorker != null && playWorker instanceof BasePlayWorker){
				((BasePlayWorker) playWorker).refreshJsUUid();
			}
			break;
		case 4215:
			// 时移跳转：时移时间以状态值为key放在bundle中
			requestTimeShirtAsync(bundle.getLong(String.valueOf(4215)));				
			break;
		default:
			break;
		}
	}

	/**
	 * 如果之前有广告在播放，那么就不校验解析地址
	 */
	private void resumeFromAd() {
		// This only ever turns URL checking off. If no ad was playing, whatever setParameter
		// decided earlier stands.
		if (playContext.isPlayingAd()) {
			KLog.d("之前广告处于播放状态，准备恢复");
			this.playContext.setUrlCheck(false);
		}
	}

	/**
	 * 在进行时移的时候，把时移的功能启动
	 */
	final void startTimeShift() {
		// Returns without action when the player proxy is off, the request is vod, or the
		// time-shift position is 0.
		if (!playContext.isUsePlayerProxy() || getParameter().isVod()) {
			return;
		}
		if (playContext.getTimeShiftPosition() == 0) {
			return;
		}
		KLog.d("时移模式开启");
		// The controller is built once, using the live begin time and server time read at that
		// moment. Later calls only call start again.
		if (timeShiftController == null) {
			timeShiftController = new TimeShiftController(playContext.getLiveBeginTime(), playContext.getServerTime(),playContext);
			if (player != null) {
				// setTimeshirtListener needs timeShiftController to be assigned already, which the
				// line above guarantees.
				if (player instanceof OnTimeShirtListener) {
					this.setTimeshirtListener((OnTimeShirtListener) player);
				}
				player.getPlayObservable().addObserver(timeShiftController);
			}
			observable.addObserver(timeShiftController);
		}
		// 开始时移
		timeShiftController.start();
	}

	@Override
	public void addCallback(Observer observer) {
		observable.addObserver(observer);
	}

	@Override
	public PlayProxyModel getParameter() {
		return playModel;
	}

	public BaseWorkerRequestUseTime getPlayWorker() {
		return playWorker;
	}

	@Override
	public void release() {
		KLog.d("播放代理 release()");
		// Observers are removed before the controller is destroyed. The current worker is not
		// touched here; stopping it is the job of stop.
		observable.deleteObservers();
		if (timeShiftController != null) {
			timeShiftController.destroy();
		}
		callbackDispatcher.release();
	}

	@Override
	public void removeCallback(Observer observer) {
		KLog.d();
		observable.deleteObserver(observer);
	}

	@Override
	public void requestAsync() {
		KLog.d("播放代理发起请求");
		// 通知状态为发起请求
		observable.notifyObserverState(4030);
		stop();
		LeLog.clearLogCate();
		playContext.clearPlayError();
		if (playModel.isVod()) {
			this.setPlayVideoVod(playModel);
		} else if (playModel.isLive() || playModel.isActionChildLive()) {
			this.setPlayVideoLive(playModel);
		} else if (playModel.isActionLive()) {
			this.setPlayVideoMultiLive(playModel);
		}
	}

	@Override
	public void requestByDefination(String definition) {
		// With no worker, or one that is not a BasePlayWorker, the request is ignored.
		if (playWorker != null && playWorker instanceof BasePlayWorker) {
			KLog.d("码率请求:" + definition);
			if (playContext.getTimeShiftPosition() != 0 && timeShiftController != null && timeShiftController.getCurrentLiveDate() != null) {
				((LivePlayWorker) playWorker).checkState(definition);
				// The offset is minus the gap in seconds between live time and play position. For
				// example, live 100000 ms and play position 70000 ms give -30, passed on as an
				// int.
				timeShirtTime = -((timeShiftController.getCurrentLiveDate().getTime() - timeShiftController.getPlayPositionDate().getTime()) / 1000);
				KLog.d("时移模式->切换码率:" + definition + ",seekTime:" + timeShirtTime);
				((BasePlayWorker) playWorker).playVideoByDefinition(definition, (int)timeShirtTime);
			} else {
				((BasePlayWorker) playWorker).playVideoByDefinition(definition);
			}
		}
	}

	/**
	 * 在seek时执行时移操作
	 * 
	 * @param seekValue
	 *            时移时间
	 */
	public void requestTimeShirtAsync(long seekValue) {
		KLog.d("发送时移请求,时移时间:" + seekValue);
		LeLog.dPrint("lecplayer","发送时移请求,时移时间:" + seekValue);
		// The worker is stopped before the mode check, so vod or activity-live models end up
		// stopped with nothing restarted. Both live paths force HLS.
		timeShirtTime = seekValue;
		stop();
		if (playModel.isActionChildLive()) {
			this.switchMultLive(playModel.getLiveId(), true);// 请求活动直播
		} else if (playModel.isLive()) {
			playModel.setUseHls(true);
			this.setPlayVideoLive(playModel);
		}

	}

	@Override
	public void reset() {
		if (this.playContext != null) {
			// Only the time-shift position is reset. Zero then turns off isUseTimeShift and makes
			// startTimeShift return early.
			this.playContext.setTimeShiftPosition(0);
		}
	}

	@Override
	public void setParameter(Bundle bundle) {
		KLog.d("设置播放代理请求参数");
		int mode = bundle.getInt(PLAY_MODE);

		// A missing PLAY_MODE reads as 0 and keeps the existing model untouched. Any other mode
		// replaces it with a fresh model, and keys absent from the bundle become null or false.
		if (mode != 0) {
			PlayProxyModel previousModel = playModel;
			playModel = new PlayProxyModel();
			playModel.setMode(mode);
			switch (mode) {
			case 4100:
				String uuid = bundle.getString(PLAY_UUID);
				String vuid = bundle.getString(PLAY_VUID);
				// For a first vod request, when the previous model has no vuid, urlCheck keeps its
				// current value.
				if (previousModel.getVuid() != null && !previousModel.getVuid().isEmpty()) {
					//存在视频信息
					if (!previousModel.getVuid().equals(vuid)) {
						//播放不同视频，那么需要校验地址
						playContext.setUrlCheck(true);
					} else {
						//vuid与之前的一致，不校验地址
						playContext.setUrlCheck(false);
					}
				}
				//检查之前是否有广告在播放，如果有，那么不需要校验地址
				resumeFromAd();
				playModel.setUuid(uuid);
				playModel.setVuid(vuid);
				playModel.setUserkey(bundle.getString(PLAY_USERKEY));
				playModel.setCheckCode(bundle.getString(PLAY_CHECK_CODE));
				playModel.setPlayName(bundle.getString(PLAY_PLAYNAME));
				break;
			case 4101:
				playModel.setLiveId(bundle.getString(PLAY_LIVEID));
				playModel.setStreamId(bundle.getString(PLAY_STREAMID));
				break;
			case 4102:
				resumeFromAd();
				playModel.setActionId(bundle.getString(PLAY_ACTIONID));
				break;
			default:
				break;
			}
			// These two flags are read for every non-zero mode, including unrecognised ones.
			playModel.setUseHls(bundle.getBoolean(PLAY_USEHLS));
			playModel.setLetv(bundle.getBoolean(PLAY_ISLETV));
		}
	}

	public void setPlayVideoLive(PlayProxyModel playParams) {
		KLog.d("直播业务请求");
		// A null argument falls back to the current model.
		if (playParams == null) {
			playParams = playModel;
		}
		LivePlayWorker livePlayWorker = new LivePlayWorker(context.getApplicationContext(), jsProxy);
		livePlayWorker.registerCallback(dispatcherCallback);
		// The old worker is read here before it is replaced below. If it was an ActionPlayWorker,
		// even a stopped one, its ad request time and adjoint carry over to the new live worker.
		if (playWorker instanceof ActionPlayWorker) {
			int adjoint = playWorker.getAdJoint();
			livePlayWorker.setRequestAdTime(playWorker.getAdRequestUseTime());
			livePlayWorker.setAdJoint(adjoint);
		}
		this.playWorker = livePlayWorker;
		boolean isEnd = false;
		ActionInfo actionInfo = playContext.getActionInfo();
		// isEnd stays false when no ActionInfo is set or it has no entry for this live id.
		if (actionInfo != null) {
			LiveInfo liveInfo = actionInfo.getLiveInfoById(playParams.getLiveId());
			if (liveInfo != null) {
				isEnd = liveInfo.isEnd();
			}
		}
		livePlayWorker.playVideo(playParams.getLiveId(), playParams.getStreamId(), playParams.isUseHls(), playParams.isLetv(), isEnd);

		// JS event reporting is not re-initialised while a time-shift seek is in progress.
		if (!playContext.isTimeShirtSeeking() && sendJsEventHelper != null) {
			sendJsEventHelper.init("live", null, null, playParams.getLiveId(), playParams.getStreamId(), null);
		}
	}

	public void setPlayVideoMultiLive(PlayProxyModel parameter) {
		KLog.d("活动直播请求参数设置");
		if (parameter == null) {
			parameter = playModel;
		}
		// This worker receives the callback through its constructor rather than through
		// registerCallback.
		ActionPlayWorker dispather = new ActionPlayWorker(context.getApplicationContext(), dispatcherCallback, jsProxy);

		dispather.playVideoByActionId(parameter.getActionId());
		dispather.setAD(playContext.isaUrlCheck());
		playWorker = dispather;
		if (sendJsEventHelper != null) {
			sendJsEventHelper.init("live", null, null, null, null, parameter.getActionId());
		}
	}

	public void setPlayVideoVod(PlayProxyModel parameter) {
		if (parameter == null) {
			parameter = playModel;
		}
		if (sdkPrividerJsContext != null) {
			sdkPrividerJsContext.setVodMode(true);
		}
		// The SaaS worker gets uuid, vuid and a fixed "0". The other worker also gets the user
		// key, check code and play name.
		if (playContext.isUseSaasMeizi()) {
			SaasVodPlayWorker dispather = new SaasVodPlayWorker(context.getApplicationContext(), jsProxy);
			dispather.playVideo(parameter.getUuid(), parameter.getVuid(), "0");
			dispather.registerCallback(dispatcherCallback);
			playWorker = dispather;
			dispather.setAD(playContext.isaUrlCheck());
		} else {
			VodPlayWorker dispather = new VodPlayWorker(context.getApplicationContext(), jsProxy);
			dispather.playVideo(parameter.getUuid(), parameter.getVuid(), parameter.getUserkey(), parameter.getCheckCode(),
					parameter.getPlayName());
			dispather.registerCallback(dispatcherCallback);
			playWorker = dispather;
			dispather.setAD(playContext.isaUrlCheck());
		}

		if (sendJsEventHelper != null) {
			sendJsEventHelper.init("vod", parameter.getUuid(), parameter.getVuid(), null, null, null);
		}
	}

	public void setTimeshirtListener(OnTimeShirtListener listener) {
		this.timeShiftController.setTimeShirtListener(listener);
	}

	@Override
	public void stop() {
		KLog.d("播放代理 stop()");
		// Stopping does not clear playWorker, which lets setPlayVideoLive still read ad timing
		// from a stopped ActionPlayWorker.
		if (playWorker != null && playWorker instanceof BasePlayWorker) {
			((BasePlayWorker) playWorker).destory();
		}
	}

	public void switchMultLive(String liveId) {
		// Needs playContext's ActionInfo to be set and to contain liveId. An ended live forces
		// HLS; otherwise the model's current HLS flag is kept.
		if (playContext.getActionInfo().getLiveInfoById(liveId).isEnd()) {
			this.getParameter().setUseHls(true);
		}
		switchMultLive(liveId, this.getParameter().isUseHls());
	}

	public void switchMultLive(String liveId, boolean useHls) {
		KLog.d("活动直播请求");
		stop();
		// This edits the current model in place, switching it to cate mode 4101 before the live
		// request is made.
		PlayProxyModel parameter = this.getParameter();
		parameter.setLiveId(liveId);
		parameter.setUseHls(useHls);
		parameter.setLetv(playModel.isLetv());
		parameter.setCateMode(4101);
		setPlayVideoLive(parameter);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast comes before the type check, so data must be a Bundle (or null) whatever the
		// source. Only PlayObservable sources are handled.
		Bundle bundle = (Bundle) data;
		if (observable instanceof PlayObservable) {
			handleStateBundle(bundle);
		}
	}
}
