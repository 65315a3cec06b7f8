/*
 * Drives live playback. playVideo stores the live and stream ids and starts authentication, and
 * the result comes back in onWorkSuccess or onWorkFail. onWorkSuccess keeps the playable streams
 * by rate type and asks the callback to choose one. The chosen definition returns through
 * playVideoByDefinition, which validates it and passes its stream URL to requestDispacher, where
 * the dispatch URL for the CDE helper is built. streamMap, seekTime and mDefinition are shared
 * across these steps, so a definition can only play after a successful auth response has filled
 * streamMap.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.auth.LiveAuth;
import com.lecloud.dispatcher.cde.NodeCallBack;
import com.lecloud.dispatcher.manager.LeDispatcherManager;
import com.lecloud.dispatcher.play.entity.Stream;
import com.lecloud.dispatcher.play.entity.StreamInfoArray;
import com.lecloud.dispatcher.play.parser.NodeParser;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class LivePlayWorker extends BasePlayWorker {
	private static final String TAG = "LivePlayWorker";
	private StreamInfoArray streamInfoArray;
	/**
	 * requestDispacher swaps the {???} placeholder for the seek offset.
	 */
	public static final String TIMESHIFT = "&timeshift={???}";
	/**
	 * requestDispacher uses a copy with "rtmp" rewritten to "hls" for each HLS request; this
	 * value itself stays on rtmp.
	 */
	private String PARAMS = "&tag=live&platid=10&splatid=1080&format=1&expect=3&scheme=rtmp&ext=m3u8";

	/**
	 * Keyed by rate type in the order the server sends the streams; a later stream with the same
	 * rate type replaces an earlier one. It is emptied on each startAuth.
	 */
	private LinkedHashMap<String, Stream> streamMap = new LinkedHashMap<>();

	private String streamId;
	private String liveId;
	protected boolean isLetv = false;
	private boolean isLiveToVod;


	/**
	 * Holds the offset from the last playVideoByDefinition call. Zero means no seek, and a
	 * negative value under HLS becomes a timeshift.
	 */
	private int seekTime = 0;

	public LivePlayWorker(Context context, JavaJsProxy jsProxy) {
		super(context, jsProxy);
	}

	/**
	 * Acts only for a known definition whose stream is idle. It sends the parsed start and end
	 * times to the callback, and when no seek is pending it also asks the callback to show the
	 * live time from the start. The notify flag and the live time are reset after the push, so
	 * they reach the callback only in this call.
	 */
	public void checkState(String definition) {
		if (streamMap.containsKey(definition)) {
			Stream stream = streamMap.get(definition);
			if (stream.getStreamState() == Stream.STATE_LIVE_IDIE) {
				long startTime = parseTime(stream.getStartTime());
				long endTime = parseTime(stream.getEndTime());
				if (seekTime == 0) {
					mediaInfo.setAbTimeShift(1);
					mediaInfo.setNotifyCurrentLiveTime(true);
					mediaInfo.setCurrentLiveTime(startTime);
				}
				mediaInfo.setLiveBeginTime(startTime);
				mediaInfo.setLiveEndTime(endTime);
				workerCallback.setMediaInfo(mediaInfo);
				mediaInfo.setNotifyCurrentLiveTime(false);
				mediaInfo.setCurrentLiveTime(0);
			}
		}
	}

	public String getCurrentStreamId() {
		// Returns an empty string before any definition has been dispatched, or when the
		// definition is not in streamMap.
		return mDefinition != null && streamMap.containsKey(mDefinition) ? streamMap.get(mDefinition).getStreamId() : "";
	}

    @Override
    public void onWorkFail(PlayError error) {
        workerCallback.onPlayError(error);
    }

	@Override
	public void onWorkSuccess(Object result, BaseHttpData baseHttpData) {
		super.onWorkSuccess(result, baseHttpData);
		requestMeiziDone();
		streamInfoArray = (StreamInfoArray) result;
        String unPlayMsg="";
		// In live-to-VOD mode every stream that has begun is playable; otherwise only streams that
		// are playing now count. Rejected streams only add to the log text.
		for (Stream stream : streamInfoArray.getStreams()) {
			if(isLiveToVod && stream.getStreamState() != Stream.STATE_LIVE_NOT_BEGINING){
				streamMap.put(stream.getRateType(), stream);
				videoRateMap.put(stream.getRateType(), stream.getRateName());
			}else if(!isLiveToVod && stream.getStreamState()==Stream.STATE_LIVE_PlAYING){
				streamMap.put(stream.getRateType(), stream);
				videoRateMap.put(stream.getRateType(), stream.getRateName());
			}else{
                unPlayMsg+=" 直播流信息->  sreamId:"+stream.getStreamId()+" 清晰度:"+stream.getRateName()+" 状态:"+stream.getStreamState();
            }
		}

		// Error 54 tells an empty server list apart from a list with nothing playable.
		if (videoRateMap.isEmpty()) {
		    StringBuilder builder=new StringBuilder();
		    if (streamInfoArray.getStreams().isEmpty()) {
		        builder.append("服务器返回的结果为空");
            }else {
                 builder.append("没有可以播放的码率");
            }
           String errMsg=builder.toString();
			LeLog.ePrint(TAG, "直播请求媒资完成 " + errMsg+unPlayMsg);
			workerCallback.onPlayError(new PlayError(baseHttpData, 54,errMsg));
		} else {
			LeLog.dPrint(TAG, "直播请求媒资完成，通知上层选取一个清晰度播放");
			mediaInfo.setVideoTitle(streamInfoArray.getTitle());
			mediaInfo.setAbTimeShift(streamInfoArray.getAbTimeShift());
			long liveBeginTime = 0;
			// A missing or unparsable begin time leaves the value at 0.
			try {
				liveBeginTime = Long.parseLong(streamInfoArray.getLiveBeginTime());
			} catch (Exception e) {
				//TODO 直播数据异常，没有开始时间等信息
			}
			mediaInfo.setLiveBeginTime(liveBeginTime);
			mediaInfo.setServerTime(streamInfoArray.getTimestamp());
			workerCallback.setMediaInfo(mediaInfo);
			workerCallback.onWorkSuccess();
			workerCallback.playByDefinition(videoRateMap, null);
		}
	}

	/**
	 * Parses a yyyyMMddHHmmss string in the default time zone into epoch milliseconds; a
	 * ParseException gives 0.
	 */
	public long parseTime(String startTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = null;
		long replayStartTime = 0;
		try {
			date = sdf.parse(startTime);
			replayStartTime = date.getTime();

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return replayStartTime;
	}

	@Override
	public void playAdDone() {
		super.playAdDone();
		// After the ad, the callback is asked again to pick a definition from the same rate map.
		workerCallback.playByDefinition(videoRateMap, null);
	}

	public void playBySeekTime(int seekTime) {
		// Replays the current definition at the new offset.
		playVideoByDefinition(mDefinition, seekTime);
	}

	public void playVideo(String liveId, String streamId, boolean isHLS, boolean isLetv, boolean isLiveToVod) {
		this.liveId = liveId;
		this.streamId = streamId;
		this.mIsHLS = isHLS;
		this.isLetv = isLetv;
		this.isLiveToVod = isLiveToVod;
		startAuth();
	}

	@Override
	public void playVideoByDefinition(String definition) {
		playVideoByDefinition(definition, 0);
	}

	@Override
	public void playVideoByDefinition(String definition, int seekTime) {
		// seekTime is stored before dispatch because requestDispacher reads it to add the
		// timeshift.
		super.playVideoByDefinition(definition, seekTime);
		this.seekTime = seekTime;
		LeLog.dPrint(TAG, "播放清晰度为：" + definition + "的视频流");
		// Three checks run in order: an unknown definition or an empty URL gives error 1004, and
		// an uninitialised CDE gives 1003. mDefinition changes only when dispatch goes ahead.
		if (streamMap.containsKey(definition)) {
			String streamUrl = streamMap.get(definition).getStreamUrl();
			if (!TextUtils.isEmpty(streamUrl)) {
				if (LeDispatcherManager.isInitCDE) {
					mDefinition = definition;
					requestDispacher(streamUrl);
				} else {
					LeLog.ePrint(TAG, "鉴权成功，没有调用播放，由于CDE未初始化成功");
					workerCallback.onPlayError(new PlayError(1003, "CDE未初始化成功"));
				}
			} else {
				LeLog.ePrint(TAG, "对应的直播码率url为空");
				workerCallback.onPlayError(new PlayError(1004, "码率对应的播放地址为空"));
			}
		} else {
			LeLog.ePrint(TAG, "非法的直播码率：" + definition);
			workerCallback.onPlayError(new PlayError(1004, "视频没有该码率"));
		}
	}


	@Override
	protected void requestDispacher(String streamUrl) {
		super.requestDispacher(streamUrl);
		//若已经为点播
		if (isLiveToVod) {
			LeLog.dPrint(TAG, "当前直播已经秒转为点播");
			getUrlSuceeful(streamUrl);
		} else {
			String params = PARAMS;
			if (mIsHLS) {
				params = PARAMS.replace("rtmp", "hls");
			}
			String dispacherUrl =  streamUrl + params;
			// Only a negative offset under HLS becomes a timeshift. For example, seekTime -30
			// appends "&timeshift=-30".
			if (mIsHLS && seekTime < 0) {
				dispacherUrl += TIMESHIFT.replace("{???}", String.valueOf(seekTime));
			}
			LeLog.dPrint(TAG, "调度地址:" + dispacherUrl);
			// A fresh parser and node callback are set before each request, and this worker is
			// passed as the listener for the resulting URL.
			mCdeHelper.setNodeParser(new NodeParser());
			mCdeHelper.setNodeCallBack(new NodeCallBack(this, mediaInfo));
			mCdeHelper.getUrl(dispacherUrl, getCurrentJsUUID(), mIsHLS, true, false, liveId, jsProxy, mediaInfo.getUserId(), this);
		}
	}

	@Override
	protected void startAuth() {
		super.startAuth();
		LeLog.dPrint(TAG,"点播开始鉴权:liveid:" + liveId + " streamId:" + streamId + " isHls:" + mIsHLS + " 是否直播转点播:"+ isLiveToVod);
		// Streams from an earlier video are dropped before the new auth request, which reports
		// back to this worker.
		streamInfoArray = null;
		streamMap.clear();
		LiveAuth.liveAuth(context, jsProxy, liveId, streamId, mIsHLS, mediaInfo, this,isLetv);
	}
}
