/*
 * Holds the state of one playback session, shared between the playback proxy and outside callers.
 * That state covers error code and message, the definition list and the chosen definition level,
 * live and time-shift timing, ad and seek flags, timer overlay styling, and view references. The
 * constructor builds the JS proxy and its event helper once, and PlayProxy picks both up through
 * getJsProxy and getSendJsEventHelper. Package-private setters are filled in by code in the same
 * package while a request runs, and public accessors serve everything else. setDefinationsList
 * derives currentDefinationType from the list it is given, and destory clears the error and
 * releases the JS proxy.
 */
package com.letv.controller;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.event.SendJsEventHelper;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.log.KLog;
import com.letv.controller.model.PlayDefination;
import com.letv.universal.play.util.PlayerParamsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 播放内核内部使用，也可供外部使用，存放大部分播放上下文的数据，便于参数传递以及数据存取<br>
 * 由PlayProxy在构造时使用
 */

public class PlayContext {
	/**
	 * These are the four values setMeizi expects. Each isUse*Meizi check compares meizi to one of
	 * them with equals, so any other value makes all four checks return false.
	 */
	public static final String MEIZI_LETV = "letv";
	public static final String MEIZI_OTHER = "oth";
	public static final String MEIZI_CLOUD = "cloud";
	public static final String MEIZI_SAAS = "saas";
		
	private long lastPosition = 0;
	/**
	 * Zero means no time shift. isUseTimeShift tests it against 0, as do PlayProxy's
	 * startTimeShift and requestByDefination, and PlayProxy.reset sets it back to 0.
	 */
	private long timeShiftPosition;
	private boolean resumeFlag = true;
	private boolean rusumeTopause = false;
	private AdPlayInfo adPlayInfo;
	private ActionInfo actionInfo;
	private CoverConfig coverConfig;
	private long currentLiveTime;
	private boolean autoDefinationEnabled = true;
	private boolean usePlayerProxy = true;
	private JavaJsProxy jsProxy;
	private SendJsEventHelper sendJsEventHelper;
	private String lehaiUrl;
	private Context context;
	private ArrayList<PlayDefination> definationsList;

	/**
	 * -1 means no definition has been chosen yet. applyDefinationSelection only picks a level from
	 * a new list while the value is still -1; otherwise it keeps this value.
	 */
	private int currentDefinationType = -1;

	private int lastDefinationIndex = 0;

	/**
	 * The timer colors are kept as hex strings starting with #; in the eight-digit form the first
	 * two digits are alpha.
	 */
	private String timerBackgroundColor = "#60000000";

	private String timerTextColor = "#ffffff";
	private int timerPosition = 11;
	private float timerTextSize = 14;
	/**
	 * (width, height)
	 */
	private int[] timerRectSize = {32, 32};
	private boolean useDefaultAdSkin = true;

	private Surface surface;
	private String videoTitle;
	/**
	 * 视频播放容器，内核内部使用
	 */
	private WeakReference<ViewGroup> videoContainer;
	/**
	 * 视频内容容器，外部使用，通过setVideoContentView()和getVideoContentView获取
	 */
	private View videoContentView;

	private PlayError playError;
	/**
	 * Starts at -1 with a null message, but clearPlayError sets 0 and an empty string. The "no
	 * error" values therefore differ before and after the first clear.
	 */
	private int errorCode = -1;
	private String errorMsg = null;
	private String streamId;
	private String liveId;
	private long liveEndTime;
	private long serverTime;
	private long liveBeginTime;
	private boolean urlCheck = true;
	private int indexAd;
	private boolean canBeDownload = false;
	private boolean useTimeShift = true;
	private int decoderMode = PlayerParamsHelper.HARDWARE_DECODER;
	private boolean playingAd=false;
	private long seekTime=0;
	private boolean seeking=false;
	private boolean timeShirtSeeking=false;
	/**
	 * Because the default is MEIZI_CLOUD, isUseCloudMeizi returns true until setMeizi is called.
	 */
	private String meizi=MEIZI_CLOUD;
	private boolean useWatermark=true;

	/**
	 * The context must be non-null. initJsProxy hands it to the JS context and proxy right away,
	 * and setLehaiurl later calls getPackageName on it.
	 */
	public PlayContext(Context context) {
		this.context = context;
		initJsProxy();
	}

	void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	long getTimeShiftPosition() {
		return timeShiftPosition;
	}

	void setTimeShiftPosition(long timeShiftPosition) {
		this.timeShiftPosition = timeShiftPosition;
	}

	void setAdPlayInfo(AdPlayInfo adPlayInfo) {
		this.adPlayInfo = adPlayInfo;
	}

	void setActionInfo(ActionInfo actionInfo) {
		this.actionInfo = actionInfo;
	}

	void setCoverConfig(CoverConfig coverConfig) {
		this.coverConfig = coverConfig;
	}

	void setCurrentLiveTime(Long liveTime) {
		this.currentLiveTime = liveTime;
	}

	void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	void setUrlCheck(boolean urlCheck) {
		this.urlCheck = urlCheck;
	}

	void setCanBeDownload(boolean canBeDownload) {
		this.canBeDownload = canBeDownload;
	}

	int getLastDefinationIndex() {
		return lastDefinationIndex;
	}

	void setLastDefinationIndex(int last) {
		this.lastDefinationIndex = last;
	}

	void setLiveBeginTime(long liveBeginTime) {
		this.liveBeginTime = liveBeginTime;
	}

	SendJsEventHelper getSendJsEventHelper() {
		return sendJsEventHelper;
	}

	void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	/**
	 * The URL is stored only when the host application's package name equals one fixed value.
	 * Otherwise the call is ignored and getLehaiurl keeps returning the earlier value, which is
	 * null at first.
	 */
	void setLehaiurl(String lehaiurl) {
		if (context.getPackageName().equals("com.letv.whatslive")) {
			this.lehaiUrl = lehaiurl;
		}
	}

	void setSeeking(boolean seeking) {
		this.seeking = seeking;

	}

	/**
	 * 清空播放错误
	 */
	public void clearPlayError() {
		// PlayProxy.requestAsync calls this before every new request, and destory calls it on
		// teardown.
		playError = null;
		errorCode = 0;
		errorMsg = "";
	}

	long getSeekTime() {
		return seekTime;
	}

	void setSeekTime(long seekTime) {
		this.seekTime = seekTime;
	}

	void setPlayingAd(boolean b) {
		playingAd = b;
		// Ending ad playback also zeroes seekTime, so a seek time stored while the ad ran does not
		// survive. Starting an ad leaves seekTime as it is.
		if (!playingAd) {
			setSeekTime(0);
		}
	}

	/**
	 * 销毁：清空播放错误并释放JS代理
	 */
	public void destory() {
		// Only the JS proxy is released. The event helper built with it stays referenced, so
		// getSendJsEventHelper still returns it. A second call skips the release because jsProxy
		// is already null.
		clearPlayError();
		if (jsProxy != null) {
			jsProxy.destory();
			jsProxy = null;
		}
	}

	AdPlayInfo getAdPlayInfo() {
		return adPlayInfo;
	}

	void setTimeShirtSeeking(boolean deviceSeeking) {
		this.timeShirtSeeking = deviceSeeking;
	}

	/**
	 * 获取活动信息
	 * 
	 * @return 活动信息
	 */
	public ActionInfo getActionInfo() {
		return actionInfo;
	}

	/**
	 * 获取上下文对象
	 * 
	 * @return 上下文
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 获取封面配置
	 * 
	 * @return 封面配置
	 */
	public CoverConfig getCoverConfig() {
		return coverConfig;
	}

	/**
	 * 获取当前码流类型
	 * 
	 * @return 当前码流类型
	 * @see PlayDefination
	 */
	public int getCurrentDefinationType() {
		return currentDefinationType;
	}

	/**
	 * 获取当前的直播时间
	 * 
	 * @return
	 */
	public long getCurrentLiveTime() {
		return currentLiveTime;
	}

	/**
	 * 获取当前的解码器，返回值可参考{@link PlayerParamsHelper}
	 * 
	 * @return
	 */

	public int getDecoderMode() {
		return decoderMode;
	}

	/**
	 * 根据码流等级获取清晰度id
	 * 
	 * @param type
	 *            码流等级
	 * @return 清晰度id，找不到时返回null
	 */
	public String getDefinationIdByType(final int type) {
		// Scans the list in order and returns the id of the first entry whose level equals type.
		// For example, levels [1, 2, 2] with type 2 return the second entry's id. A null list or
		// no match returns null.
		if (definationsList != null) {
			for (int i = 0; i < definationsList.size(); i++) {
				PlayDefination def = definationsList.get(i);
				if (def.level == type) {
					return def.id;
				}
			}
		}
		return null;
	}

	/**
	 * 获取码流列表
	 */
	public ArrayList<PlayDefination> getDefinationsList() {
		return definationsList;
	}

	/**
	 * 获取码流等级到码流名称的映射表，顺序与码流列表相反
	 * 
	 * @return 映射表，未设置码流列表时返回null
	 */
	public Map<Integer, String> getDefinationsMap() {

		// Walks the list from the end, so the LinkedHashMap's order is the reverse of the list.
		// When a level appears twice, put keeps the key's first position but the value from the
		// last put, which is the earlier list entry. For example, [(1,"a"), (2,"b"), (1,"c")]
		// gives {1:"a", 2:"b"}. A new map is built on every call.
		if (definationsList != null) {
			Map<Integer, String> definationsMap = new LinkedHashMap<Integer, String>();
			for (int i = definationsList.size() - 1; i >= 0; i--) {
				PlayDefination def = definationsList.get(i);
				definationsMap.put(def.level, def.name);
			}
			return definationsMap;
		}
		return null;
	}

	/**
	 * 获取播放错误码
	 * 
	 * @return 错误码
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * 获取错误信息详情
	 * 
	 * @return 错误详情
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 获取 广告序列索引
	 * 
	 * @return 广告序列索引
	 */
	public int getIndexAd() {
		return indexAd;
	}

	/**
	 * 获取javascript 代理对象
	 * 
	 * @return JavaJsProxy
	 * @hide
	 */
	public JavaJsProxy getJsProxy() {
		return jsProxy;
	}

	/**
	 * 获取最后一次播放的时间点
	 * 
	 * @return lastPosition
	 */
	public long getLastPosition() {
		// Each read of the last position is logged, as is each write in setLastPosition.
		KLog.d();
		return lastPosition;
	}

	/**
	 * 获取乐嗨的直播地址(whatslive用)
	 * 
	 * @hide
	 * @return
	 */
	public String getLehaiurl() {
		return lehaiUrl;
	}

	public long getLiveBeginTime() {
		return liveBeginTime;
	}

	public long getLiveEndTime() {
		return liveEndTime;
	}

	/**
	 * 获取直播id
	 * 
	 * @return liveId   直播ID
	 */
	public String getLiveId() {
		return liveId;
	}

	/**
	 * 返回媒资平台
	 *
     */
	public String getMeizi() {
		return meizi;
	}

	/**
	 * 获取播放错误
	 * 
	 * @return PlayError
	 */
	public PlayError getPlayError() {
		return playError;
	}

	public long getServerTime() {
		return serverTime;
	}

	/**
	 * 获取流id
	 * 
	 * @return streamId
	 */
	public String getStreamId() {
		return streamId;
	}

	/**
	 * 获取播放器的实际播放Surface
	 * 
	 * @return Surface
	 */
	public Surface getSurface() {
		return surface;
	}

	public String getTimerBackgroundColor() {
		return timerBackgroundColor;
	}

	public int getTimerPosition() {
		return timerPosition;
	}

	/**
	 * @return int[]{w,h}
	 */
	public int[] getTimerRectSize() {
		return timerRectSize;
	}

	public String getTimerTextColor() {
		return timerTextColor;
	}

	public float getTimerTextSize() {
		return timerTextSize;
	}

	public ViewGroup getVideoContainer() {
		return videoContainer != null ? videoContainer.get() : null;
	}

	/**
	 * 获取视频内容视图
	 * @return View  视频内容视图
	 */
	public View getVideoContentView() {
		return videoContentView;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public boolean isCanbeDownload() {
		return canBeDownload;
	}

	public boolean isPlayingAd() {
		return playingAd;
	}

	/**
	 * 恢复标志位，慎用。
	 * 
	 * @return 恢复：true，初始化：false
	 */
	public boolean isResumeFlag() {
		return resumeFlag;
	}

	public boolean isRusumeTopause() {
		return rusumeTopause;
	}

	public boolean isSeeking() {
		return seeking;
	}

	public boolean isTimeShirtSeeking() {
		return timeShirtSeeking ;
	}

	public boolean isUseCloudMeizi() {
		return MEIZI_CLOUD.equals(meizi);
	}

	/**
	 * 是否使用默认广告封面
	 * 
	 * @return 是否使用默认广告封面
	 */
	public boolean isUseDefaultAdSkin() {
		return useDefaultAdSkin;
	}

	public boolean isUseLetvMeizi() {
		return MEIZI_LETV.equals(meizi);
	}

	public boolean isUseOtherMeizi() {
		return MEIZI_OTHER.equals(meizi);
	}

	public boolean isUsePlayerProxy() {
		return usePlayerProxy;
	}

	public boolean isUseSaasMeizi() {
		return MEIZI_SAAS.equals(meizi);
	}

	/**
	 * 是否使用时移：时移位置不为0且开启了时移
	 * @return 是否使用时移
	 * @see com.letv.controller.PlayProxy
	 */
	public boolean isUseTimeShift() {
		// Both conditions must hold. For example, a position of 0 with useTimeShift true returns
		// false.
		return timeShiftPosition != 0 && useTimeShift;
	}

	public boolean isUseWatermark() {
		return useWatermark;
	}

	public boolean isaUrlCheck() {
		return urlCheck;
	}

	public void reset() {
		// Clears only these two flags. Unlike setPlayingAd(false), this does not zero seekTime.
		seeking = false;
		playingAd = false;
	}

	public void setCurrentDefinationType(int currentDefinationType) {
		this.currentDefinationType = currentDefinationType;
	}

	/**
	 * 设置解码器模式
	 * 
	 * @param decoderMode
	 *            解码器模式，参考{@link PlayerParamsHelper}
	 */
	public void setDecoderMode(int decoderMode) {
		this.decoderMode = decoderMode;
	}

	/**
	 * 设置码流列表<br>
	 * 当前码流类型未设置时，选择id与pfId相同的码流，找不到则选择列表中的第一个码流
	 * @param definationsList  码流列表
	 * @param pfId  优先选择的码流id
	 * @see PlayDefination
	 */
	public void setDefinationsList(ArrayList<PlayDefination> definationsList, String pfId) {
		// The caller's list object is kept as is, without a copy.
		this.definationsList = definationsList;
		applyDefinationSelection(definationsList, pfId);
	}

	private void applyDefinationSelection(ArrayList<PlayDefination> definationsList, String pfId) {
		// A null list leaves currentDefinationType unchanged. While the type is -1, the level
		// comes from the first entry whose id equals a non-empty pfId, and otherwise from the
		// first entry in the list. With list [(id "a", level 1), (id "b", level 3)], pfId "b"
		// gives 3 and pfId "x" gives 1. An empty list at -1 makes get(0) throw
		// IndexOutOfBoundsException. Once a type is set, later lists keep it even if no entry has
		// that level.
		if (definationsList != null) {
			boolean matched = false;
			int matchedLevel = 0;
			if (currentDefinationType == -1) {
				if (pfId != null && pfId.length() > 0) {
					for (PlayDefination def : definationsList) {
						if (pfId.equals(def.id)) {
							matchedLevel = def.level;
							matched = true;
							break;
						}
					}
				}
				if (!matched) {
					matchedLevel = definationsList.get(0).level;
				}
			} else {
				matchedLevel = currentDefinationType;
			}
			setCurrentDefinationType(matchedLevel);
		}
	}

	public void setIndexAd(int indexAd) {
		this.indexAd = indexAd;
	}

	public void setLastPosition(long lastPostion) {
		KLog.d("lastPostion:" + lastPostion);
		this.lastPosition = lastPostion;
	}

	public void setLiveEndTime(long liveEndTime) {
		this.liveEndTime = liveEndTime;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	/**
	 * 设置媒资平台
	 * @param meizi 媒资平台，参考{@link #MEIZI_CLOUD},{@link #MEIZI_SAAS},{@link #MEIZI_LETV},{@link #MEIZI_OTHER}
	 */
	public void setMeizi(String meizi) {
		this.meizi = meizi;
	}

	/**
	 * 设置播放错误
	 * 
	 * @param playError
	 *            PlayError
	 */
	public void setPlayError(PlayError playError) {
		this.playError = playError;
	}

	/**
	 * 设置恢复标志位
	 * 
	 * @param resumeFlag
	 *            是否为恢复
	 */
	public void setResumeFlag(boolean resumeFlag) {
		this.resumeFlag = resumeFlag;
	}

	/**
	 * @param rusumeTopause
	 */
	public void setRusumeTopause(boolean rusumeTopause) {

		this.rusumeTopause = rusumeTopause;
	}

	public void setStreamId(String streamId) {
		this.streamId = streamId;
	}

	/**
	 * @param surface
	 */
	public void setSurface(Surface surface) {
		this.surface = surface;
	}

	/**
	 * @param timerBackgroundColor  ARGB<br>
	 *                 #ffffffff
	 */
	public void setTimerBackgroundColor(String timerBackgroundColor) {
		this.timerBackgroundColor = timerBackgroundColor;
	}

	/**
	 * 设置时间的位置
	 * @param timerPosition
	 */
	public void setTimerPosition(int timerPosition) {
		this.timerPosition = timerPosition;
	}

	/**
	 * 设置时间按钮的矩形宽高,单位:像素
	 * @param w  矩形宽度
	 * @param h  矩形高度
	 */
	public void setTimerRectSize(int w, int h) {
		// The array is created only when null. Otherwise it is overwritten in place, which arrays
		// returned earlier by getTimerRectSize also see.
		if (timerRectSize == null) {
			timerRectSize = new int[2];
		}
		timerRectSize[0] = w;
		timerRectSize[1] = h;
	}

	/**
	 * @param timerTextColor  ARGB
	 */
	public void setTimerTextColor(String timerTextColor) {
		this.timerTextColor = timerTextColor;
	}

	/**
	 * 设置字体大小
	 * @param timerTextSize  字体大小
	 */
	public void setTimerTextSize(float timerTextSize) {
		this.timerTextSize = timerTextSize;
	}

	/**
	 * 设置是否使用默认的广告封面
	 * @param useDefaultAdSkin
	 */
	public void setUseDefaultAdSkin(boolean useDefaultAdSkin) {
		this.useDefaultAdSkin = useDefaultAdSkin;
	}

	public void setUsePlayerProxy(boolean usePlayerProxy) {
		this.usePlayerProxy = usePlayerProxy;
	}

	public void setUseTimeShift(boolean useTimeShift) {
		this.useTimeShift = useTimeShift;
	}

	/**
	 * 启用水印
	 * @param b 默认启用
	 */
	public void setUseWatermark(boolean b) {
		useWatermark=b;		
	}

	/**
	 * 设置当前播放容器
	 * @param videoContainer
	 */
	public void setVideoContainer(ViewGroup videoContainer) {
		this.videoContainer = new WeakReference<ViewGroup>(videoContainer);
	}

	/**
	 * 设置视频内容视图，同时把它的父容器设为播放容器
	 * @param videoContentView
	 */
	public void setVideoContentView(View videoContentView) {
		this.videoContentView = videoContentView;
		// getParent is called on the view, so the view must be non-null. Its parent must be a
		// ViewGroup or null, since any other parent makes the cast throw ClassCastException. A
		// view with no parent yet leaves getVideoContainer returning null.
		setVideoContainer((ViewGroup) videoContentView.getParent());
	}

	private void initJsProxy() {

		// The guard creates the proxy only once. The event helper is built on the same proxy, so
		// the two always share it.
		if (jsProxy == null) {

			final SdkPrividerJsContext jsContext = new SdkPrividerJsContext(context);
			jsProxy = new JavaJsProxy(jsContext, context);
			sendJsEventHelper = new SendJsEventHelper(context,jsProxy);

		}
	}

}
