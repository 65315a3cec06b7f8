/*
 * Wraps a single process-wide CDE service. Creating the helper registers a receiver for the
 * service's ready broadcast and starts the service; stopCde undoes both and drops the singleton.
 * getUrl is the main path: it turns a dispatch URL into a linkshell URL and may append dispatch
 * parameters. It then either asks the CDE service for a player URL on a background task or fetches
 * a node list over HTTP, whose reply goes to the node callback and parser set beforehand. Results
 * and failures reach the caller through WorkerListener.
 */
package com.lecloud.dispatcher.cde;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.dispatcher.callback.cde.CDECallBack;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.NodeInfoList;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.SystemUtils;
import com.letv.pp.func.CdeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CDEHelper {
    /**
     * Singleton set by newInstance and cleared by stopCde, so a later newInstance builds and
     * starts a fresh helper.
     */
    private static CDEHelper mCDEHelper = null;
    public static final String TAG = CDEHelper.class.getSimpleName();
    /**
     * Handle to the running CDE service; it is null after stopCde, which is why several accessors
     * check it first.
     */
    CdeHelper mCdeHelper;
    private CDEStatusReceiver mCdeReceiver;
    private BaseCallback mNodeCallBack;
    private BaseJsonParser mNodeParser;
    /**
     * Observers, kept free of duplicates by registerCallBack and emptied by stopCde.
     */
    List<CDECallBack> mObservers = new ArrayList<CDECallBack>();
    private final Context mContext;


    private CDEHelper(Context context) {
        mContext = context;
        registerReceiver();
        startCde();
    }

    private class CDEStatusReceiver
            extends BroadcastReceiver {
        private CDEStatusReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                LeLog.dPrint(CDEHelper.TAG, "[onReceive]context == null || intent == null");
                return;
            }
            // Logs the service address, port and version only when the ready broadcast arrives and
            // the service also reports ready; any other case is logged as a failure.
            if ("com.letv.pp.action.cde_ready".equals(intent.getAction()) && CDEHelper.this.mCdeHelper != null && CDEHelper.this.mCdeHelper.isReady()) {
                String cdeIp = CDEHelper.this.mCdeHelper.getServiceIp();
                long cdePort = CDEHelper.this.mCdeHelper.getServicePort();
                String cdeVersion = CDEHelper.this.mCdeHelper.getServiceVersion();
                LeLog.dPrint(CDEHelper.TAG, "[startCde]cdeIp:" + cdeIp + ",cdePort:" + cdePort + ",cdeVersion:" + cdeVersion);
            } else {
                LeLog.dPrint(CDEHelper.TAG, "[startCDE]CDEStatusReceiver onReceive() failed by action:" + intent.getAction());
            }
        }
    }

    @SuppressLint({"NewApi"})
    private void getHisPlayerUrl(String url, String mediaType, WorkerListener controlListener) {
    	// Reads the service handle once into a local, so the background task keeps using it even
    	// if stopCde later clears the field.
    	final CdeHelper cdeHelper = mCdeHelper;
    	new AsyncTask<String, Void, String>() {
    		long start = System.currentTimeMillis();

    		protected String doInBackground(String... params) {
                // Runs off the main thread; a non-null mediaType selects the getPlayerUrl overload
                // that takes it.
                if(mediaType != null) {
                    return cdeHelper.getPlayerUrl(params[0], mediaType);
                } else {
                    return cdeHelper.getPlayerUrl(params[0]);
                }
    		}
    		@SuppressLint("NewApi")
    		protected void onPostExecute(String result) {
                LeLog.d(TAG, "getPlayerUrl spend time:" + (System.currentTimeMillis()-start));
    			WorkerListener workerListener = controlListener;
				LeLog.dPrint(TAG, "【通过CDE getPlayerUrl】\n结果:   " + result);
				if (TextUtils.isEmpty(result)) {
					PlayError error = new PlayError(this);
					error.setEvent(106).setErrorMs("通过CDE getPlayerUrl请求的到的数据为空");
					workerListener.onWorkFail(error);
				} else {
					workerListener.getUrlCdeSuceeful(result);
				}
    		};
    	}.execute(url);
    }

    /**
     * 访问网络,拿到真实的播放地址
     * @param url
     * @param jsProxy
     */
    private void loadUrlFromCdn(String url, JavaJsProxy jsProxy) {
		// getUrl hands over the address already linkshell-encoded
		LeLog.dPrint(TAG, "linkshell加密后的调度地址" + url);
		LeLog.dPrint(TAG, "访问网络 得到真实的播放地址");
		LeLog.dPrint(TAG, "开始访问调度服务器");
		List<UrlBody> urlBodyList = new ArrayList<UrlBody>();
		// Splits the URL into its query variables and its API host, so LeJsHttp can rebuild a
		// single GET request. The reply goes to whatever setNodeCallBack and setNodeParser stored
		// last.
		Map<String, String> map = LeJsHttp.getVariables(url);
        String host = LeJsHttp.getAPIHost(url);
        urlBodyList.add(new UrlBody(host, "GET", map, null, 1, 5000, 1));
		new LeJsHttp<NodeInfoList>(mContext, "通过cdn获取url", jsProxy, urlBodyList, mNodeCallBack, mNodeParser).doWork();


	}

    /**
     * Double-checked creation: the context passed on the first call is kept for the helper's whole
     * life, and later calls ignore their argument.
     */
    public static CDEHelper newInstance(Context context) {
        if (mCDEHelper == null) {
            synchronized (CDEHelper.class) {
                if (mCDEHelper == null) {
                    mCDEHelper = new CDEHelper(context);
                    return mCDEHelper;
                }
                return mCDEHelper;
            }
        }
        return mCDEHelper;
    }

    private void onStartCdeUrl(WorkerListener controlListener, String url)
    {
        if (controlListener != null) {
            controlListener.onStartCdeUrl(url);
        }
    }

    private void registerReceiver() {
        if (mCdeReceiver == null) {
            mCdeReceiver = new CDEStatusReceiver();
        }
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("com.letv.pp.action.cde_ready");
        // Registered on the stored context; unregisterReceiver removes it from that same context.
        mContext.registerReceiver(mCdeReceiver, localIntentFilter);
    }

    private void startCde() {
        LeLog.d(TAG, "startCde");
        // Init parameters come from CDEParamsUtils. start is called right away, and readiness is
        // reported later through the broadcast handled by CDEStatusReceiver.
        mCdeHelper = CdeHelper.getInstance(mContext, CDEParamsUtils.genCdeInitParams());
        mCdeHelper.start();
        LeLog.dPrint(TAG, "[startCde]");
    }

    private void unregisterReceiver() {
        if (this.mCdeReceiver != null) {
            this.mContext.unregisterReceiver(this.mCdeReceiver);
        }
        this.mCdeReceiver = null;
    }

    public boolean cdeIsReady() {
        if (mCdeHelper != null) {
            return mCdeHelper.isReady();
        }
        return false;
    }

    public String getCDEVersion() {
        return mCdeHelper.getServiceVersion();
    }

    public long getCdeServicePort()
    {
        if (mCdeHelper != null) {
            return mCdeHelper.getServicePort();
        }
        // Returns -1 when no service handle exists.
        return -1L;
    }

    /**
     * Empty input gives an empty string, and a service that is not ready gives null, so callers
     * must tell these two apart.
     */
    public String getLinkShellUrl(String url) {
        String str = null;
        if (TextUtils.isEmpty(url)) {
            str = "";
            return str;
        }
        if ((cdeIsReady()) && (mCdeHelper != null)) {
            return mCdeHelper.getLinkshellUrl(url);
        }
        return str;
    }

    public List<CDECallBack> getObserver() {
        return mObservers;
    }

    public void getUrl(String url, String dispatcherResult,
                       boolean isCde, boolean isLive, boolean isDrm, String channelId, JavaJsProxy jsProxy, String customerId,
                       WorkerListener controlListener)	{
         // Calls the service handle with no readiness or null check, so the helper must be running
         // when this is called.
         String linkshollUrl = mCdeHelper.getLinkshellUrl(url);
         LeLog.dPrint(TAG, "Linkshell:" + linkshollUrl);
         // An empty linkshell URL ends the request with error 104, and nothing is fetched.
         if (TextUtils.isEmpty(linkshollUrl)) {
             controlListener.onWorkFail(new PlayError(104, "LinkShell加密失败"));
         }
         else {
             // A dispatch result of "-" leaves the linkshell URL as is. Any other value appends
             // live or on-demand parameters, then uuid set to that value, fixed p1 to p3 values
             // and custid, e.g. linkshell U and value X give U + params +
             // "&uuid=X&p1=3&p2=32&p3=322&custid=" + customerId.
             if (!dispatcherResult.equals("-")) {
                 String paramsUrl;
                 if (isLive) {
                     paramsUrl = new StringBuilder(String.valueOf(linkshollUrl)).append(
                             CDEParamsUtils.genLiveParams(channelId, customerId, dispatcherResult)).toString();
                 } else {
                     paramsUrl = new StringBuilder(String.valueOf(linkshollUrl)).append(
                             CDEParamsUtils.genVodParams(channelId, customerId, dispatcherResult)).toString();
                 }
                 String extraParams = new StringBuilder(
                     String.valueOf("&p1=3&p2=32&p3=322")).append(
                     "&custid=").append(customerId).toString();
                 linkshollUrl = new StringBuilder(
                         String.valueOf(paramsUrl)).append(
                         "&uuid=").append(dispatcherResult).append(extraParams).toString();
             }
             if (isCde) {
                 String mediaType = null;
                 // Only on-demand DRM content on a device without M3U8 support asks for the MP4
                 // media type. Every branch notifies onStartCdeUrl with the same URL before the
                 // player URL is requested.
                 if ((!isLive) && (isDrm)) {
                     LeLog.d(TAG, "[getPlayUrl]sdk version:" + SystemUtils.getSDKVersion() + ",cpu level:" + SystemUtils.getSupportLevel());
                     if (SystemUtils.isSupportM3u8()) {
                        onStartCdeUrl(controlListener, linkshollUrl);
                     } else {
                         mediaType = "mediatype=mp4";
                         onStartCdeUrl(controlListener, linkshollUrl);
                     }
                 } else {
                     onStartCdeUrl(controlListener, linkshollUrl);
                 }
                 LeLog.dPrint(TAG, "通过CDE的getPlayerUrl 之前：  isDrm:" + isDrm + ",url:"
                         + linkshollUrl);
                 getHisPlayerUrl(linkshollUrl, mediaType, controlListener);
             } else {
                 // Without CDE, the node list is fetched directly after one host name in the URL
                 // is swapped for a fixed address.
                 loadUrlFromCdn(linkshollUrl.replace("live.gslb.example", "203.0.113.97"), jsProxy);
             }
         }
    }

    public void registerCallBack(CDECallBack callBack) {
    	// Skips a callback that is already registered, so each observer appears once.
    	if (this.mObservers != null && !mObservers.contains(callBack)) {
            this.mObservers.add(callBack);
        }
    }

    public void setNodeCallBack(BaseCallback nodeCallback) {
        this.mNodeCallBack = nodeCallback;
    }

    public void setNodeParser(BaseJsonParser nodeParser) {
        this.mNodeParser = nodeParser;
    }

    /**
     * Unregisters the receiver, stops the service, and clears both the handle and the singleton,
     * so the next newInstance starts a new helper and receiver; registered observers are dropped
     * too.
     */
    public void stopCde() {
        unregisterReceiver();
        if (mCdeHelper != null) {
            mCdeHelper.stop();
        }
        mCdeHelper = null;
        mCDEHelper = null;
        if(mObservers != null) {
            mObservers.clear();
        }
    }

    /**
     * Stops playback of one URL but leaves the service running; does nothing once stopCde has run.
     */
    public void stopCdePlay(String url) {
        if (mCdeHelper != null) {
            mCdeHelper.stopPlay(url);
        }
    }

    public void unregisterCallBack(CDECallBack callBack) {
    	if (this.mObservers != null) {
            this.mObservers.remove(callBack);
        }
    }
}
