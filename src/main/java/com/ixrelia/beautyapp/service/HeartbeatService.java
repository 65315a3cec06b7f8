/*
 * Runs a bound Android service that keeps one WebSocket connection to AppConfig's URL for a live
 * room, builds signed JSON frames for room login, chat, likes, keep-alive and leaving, and turns
 * server frames into Msg objects passed to a MessageSink. Callers use LocalBinder in order: set
 * the sink, set room info, start the connection, then enter the room once the 999 event arrives.
 * Progress lives in one ConnectionState that socket callbacks, the keep-alive loop and binder
 * calls all read and change: onOpen makes it connected, a 1001 reply makes it logged in and starts
 * the keep-alive loop, and 1002, errors, closes or bad frames lower it again.
 */
package com.ixrelia.beautyapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ixrelia.beautyapp.base.BaseApp;
import com.ixrelia.beautyapp.config.AppConfig;
import com.ixrelia.beautyapp.handler.DataView;
import com.ixrelia.beautyapp.handler.MessageSink;
import com.ixrelia.beautyapp.handler.WebSocketClientImpl;
import com.ixrelia.beautyapp.utils.LogUtils;
import com.ixrelia.beautyapp.utils.NetworkUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.TaskManager;
import com.ixrelia.beautyapp.model.session.UserSession;

import io.dcloud.common.util.AESHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatService extends Service {
	private ConnectionState connectionState;
	private final String tag = "HeartbeatService";
	private boolean loggedIn = false;
	private MessageSink messageHandler;
	private TaskManager taskManager;
	private String userId= "";
	private String userName= "";
	private String userIcon= "";
	private LocalBinder binder = new LocalBinder();
	private int serviceCode=2001;
	private boolean paused = false;
	private String roomId ="002";
	/**
	 * handleDisconnect sets this to null when the state is not connected, and connect2 then builds
	 * a fresh client.
	 */
	private DataView webSocketClient;
	private Runnable keepAliveTask;
	public HeartbeatService() {
		webSocketClient = new WebSocketClientImpl();
		// Sends a 1004 frame and sleeps 5000 ms for as long as the state stays logged in; it ends
		// by itself when enableLoginRoom or handleDisconnect lower the state, and an exception
		// from a send or a sleep is swallowed so the loop goes on.
		keepAliveTask = new Runnable() {
			@Override
			public void run() {
				Log.d(tag, "keep live loop begin!!! " + connectionState.isConnected());
				while (connectionState != null && connectionState.isRoomLoggedIn()) {
					try {
						keepLive();
						Thread.sleep(5000);
					} catch (Exception e) {
					}
				}
			}
		};
	}
	/**
	 * Handed out by onBind; its methods run on the caller's thread, except startConnection2, which
	 * starts a new thread for connect2.
	 */
	public class LocalBinder extends Binder{

		public void startConnection2(){
			Log.d("TAG", "startConnection() executed");
			new Thread(new Runnable() { 
				public void run() {
					connect2();
			    } 
			}).start(); 
 
	    }

		public void setMessageHandler(MessageSink handler) {
			messageHandler=handler;
		}

		/**
		 * The argument goes out as the _TimeLength value of a 9999 frame, while the room in the
		 * frame and in its signature is the roomId field set by setRoomInfo.
		 */
		public void logoutRoom(String roomId){
			try {
				logoutRoomByAnchor2(roomId);
			} catch (Exception e) {
				e.getMessage();
			}
		}

		/**
		 * Must run before enterRoom and the send methods, because every frame and its signature
		 * read these fields; userName is later replaced by the stored name whenever preferences
		 * say the user is logged in.
		 */
		public void setRoomInfo(String roomId,String userId,String userName,String userIcon){
			HeartbeatService.this.roomId=roomId;
			HeartbeatService.this.userId=userId;
			HeartbeatService.this.userName=userName;
			HeartbeatService.this.userIcon=userIcon;
		}
		
		/**
		 * The text is sent only while connected; otherwise the built frame is dropped without any
		 * notice to the caller.
		 */
		public void sendMessage3(String message,boolean isAnchor){
			try {
				sendMessage2(message,isAnchor);
			} catch (Exception e) {
				e.getMessage();
			}
		}

		/**
		 * Only sends once onOpen has marked the socket connected; before that it just logs.
		 */
		public void enterRoom(boolean isAnchor) {
			if(connectionState.isConnected()){
				try {
					roomLogin2(roomId, isAnchor);
				} catch (Exception e) {
					e.getMessage();
				}
			}else {
				Log.e(tag, "plase connect socket Server");
			}
			
		}

		public void disconnect() {
			try {
				handleDisconnect();
			} catch (Exception e) {
				e.getMessage();
			}
		}
		public void clickLike3() {
			try {
				clickLike2();
			} catch (Exception e) {
				e.getMessage();
			}
		}
		
	}

	/**
	 * onOpen dispatches code 999 at once, so a MessageSink must already be set.
	 */
	private void connect2() {
		Log.d(tag, "connect()");
		if (webSocketClient == null) {
			webSocketClient = new WebSocketClientImpl();
		}
		webSocketClient.connect(AppConfig.getWsUrl(), new DataView.DataCallback(){
			
			@Override
			public void onOpen() {
				Log.d(tag, "ConnectionHandler onOpen");
				// The state must be connected before the 999 event goes out, because a sink that
				// reacts by calling enterRoom is refused unless isConnected is true.
				markConnected();
				handleMessage("socket connection ok");
			}
			
			@Override
			public void onClose(int code, String reason, boolean remote) {
				Log.d(tag, "Current Connect is "+AppConfig.getWsUrl());
				Log.d(tag, "ConnectionHandler onClose, code:" + code + ", reason:" + reason + ", remote:" + remote+"mWebSocketState--->"+connectionState.getReconnecting());
				// A set reconnecting flag means handleDisconnect already ran, so it runs again,
				// finds the state idle and drops the client; any other close resets everything
				// here and sends 998 to the sink only when the network is up.
				if(connectionState.getReconnecting()){
					handleDisconnect();
				}else {
					webSocketClient.close();
					connectionState.setStateIdle();
					taskManager.cancel(keepAliveTask);
					if (NetworkUtils.getInstance().isNetworkConnected(BaseApp.getAppContext())) {
						handleMessage("reconnection");
					}
				}
			
			}

			@Override
			public void onError(Exception error) {
				Log.d(tag, "ConnectionHandler onError:" + error.toString());
				// Errors take the same teardown path as a malformed frame.
				handleDisconnect();
			}

			@Override
			public void onMessage(String message) {
				Log.d(tag, "ConnectionHandler onMessage: " + message);
				handleMessage(message);
			}
		});
	}
	/**
	 * Wraps the Msg as the obj of an android.os.Message; messageHandler is not null-checked, so a
	 * sink must be set before any event arrives.
	 */
	private void dispatchMessage(Msg obj) {
		Message msg = new Message();
		msg.obj=obj;
		messageHandler.send(msg);
	}
	/**
	 * Builds a 1001 login frame with _PushType 1, the user and device blocks and an empty chat
	 * text; when not connected the frame is built but only logged as dropped.
	 */
	private void roomLogin2(String roomId, boolean isAnchor) {
		Log.d(tag, "roomLogin()");

		JSONObject jsonObject = new JSONObject();
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject userInfo = new JSONObject();
		JSONObject _ExtMsg = new JSONObject();
		String message = "";

		try {
			putUserInfo(body, message);
			putDeviceInfo(userInfo);
			body.put("_UserInfo", userInfo);
			// putSecureInfo signs with the roomId field, not this parameter, so _RoomId and
			// _Secure agree only when the caller passes the field, as enterRoom does.
			putSecureInfo(jsonObject);
			jsonObject.put("_Type", "app");
			jsonObject.put("_Items", "Beauty");
			jsonObject.put("_RoomId", roomId);
			jsonObject.put("_Body", body);

			header.put("_PushType", 1);
			header.put("_MsgType", 1001);
			if (isAnchor) {
				putExtInfo(_ExtMsg, true, true, "");
			} else {
				putExtInfo(_ExtMsg, false, true, "");
			}
			header.put("_ExtMsg", _ExtMsg);

			jsonObject.put("_Header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toServiceJson = jsonObject.toString();
		if (connectionState != null && connectionState.isConnected()) {
			webSocketClient.send(toServiceJson);
		} else {
			Log.e(tag, "roomLogin mWebSocketState:" + connectionState.isConnected());
		}
	}
	/**
	 * Fills the _UserInfo block with a fixed loopback _Ip, the session mark id and the platform
	 * name.
	 */
	private void putDeviceInfo(JSONObject userInfo) {
		try {
			userInfo.put("_Ip", "127.0.0.1");
			userInfo.put("_MarkId", UserSession.getInstance().getMarkId(this));
			userInfo.put("_Device", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the login flag from preferences on each call and keeps it in loggedIn; a logged-in
	 * user gets the stored id and name, a guest gets id "0" and a fixed guest name, and both carry
	 * the userIcon field.
	 */
	private void putUserInfo(JSONObject jsonObject, String message) {
		try {
			loggedIn = PreferenceUtils.getBoolean2("isLogin");
			if (loggedIn) {
				jsonObject.put("_UserId", String.valueOf(PreferenceUtils.getInt2("userId")));
				userName =  PreferenceUtils.getString2("userName");
				// 隐藏手机号部分数字
				if (CommonHelper.isMobileNumber(userName)) {
					// Replaces indexes 7 to 10 with four asterisks, so 12345678901 becomes
					// 1234567****; the masked value also overwrites the userName field.
					userName = new StringBuilder(userName).replace(7, 11, "****").toString();
				}
				jsonObject.put("_UserName", userName);
				jsonObject.put("_UserIcon", userIcon);
			} else {
				jsonObject.put("_UserId", "0");
				jsonObject.put("_UserName", "游客");
				jsonObject.put("_UserIcon", userIcon);
			}
			jsonObject.put("_Message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With isLogin true it writes _LiveType, "0" for an anchor and "1" otherwise, which
	 * handleMessage reads back the same way; with false it writes only _TimeLength, and _TestType
	 * "1" is added in both cases.
	 */
	private void putExtInfo(JSONObject jsonObject, boolean isAnchor, boolean isLogin, String timeLength) {
		try {
			if (isLogin) {
				if (isAnchor) {
					jsonObject.put("_LiveType", "0");
				} else {
					jsonObject.put("_LiveType", "1");
				}
			} else {
				jsonObject.put("_TimeLength", timeLength);
			}
			jsonObject.put("_TestType", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void markConnected() {
		connectionState.setStateConnected();
	}
	/**
	 * Two fixed strings from connect2 map to events 999 and 998; anything else must be JSON with a
	 * _Header whose _MsgType picks the case, and a frame without _Header is only logged.
	 */
	private void handleMessage(String message) {
		LogUtils.logMessage(message);
		try {
			Msg ms=new Msg();
			if ("socket connection ok".equals(message)) {
				ms.setStatusCode(999);
				ms.setConnectioned(true);
				dispatchMessage(ms);
			} else if ("reconnection".equals(message)) {
				ms.setStatusCode(998);
				dispatchMessage(ms);
			} else {
				JSONObject jsonObject = new JSONObject(message);
				Log.i("TestLoginMessage", jsonObject.toString());
				boolean ifHead=jsonObject.isNull("_Header") ? false : true;
				if (ifHead) {
					JSONObject header = jsonObject.getJSONObject("_Header");
					int msgType = header.getInt("_MsgType");
					
					switch (msgType) {
						case 1000://进入聊天室
							if (jsonObject.has("_Body")) {
								ms.setStatusCode(1000);
								ms.setRoomId(jsonObject.getString("_RoomId"));
								ms.setUserId(jsonObject.getJSONObject("_Body").getString("_UserId"));
								ms.setUserName(jsonObject.getJSONObject("_Body").getString("_UserName"));
								ms.setUserIcon(jsonObject.getJSONObject("_Body").getString("_UserIcon"));
								ms.setComment(jsonObject.getJSONObject("_Body").getString("_Message"));
								// _Response and the _Body keys are required here: a missing one
								// throws to the outer catch, which tears the connection down, and
								// only the _LiveType lookup falls back to non-anchor.
								ms.setToalePeople(jsonObject.getJSONObject("_Response").getString("totalTimes"));
								try {
									String liveType = jsonObject.getJSONObject("_Header").getJSONObject("_ExtMsg").getString("_LiveType");
									if ("0".equals(liveType)) {//主播
										ms.setIsAnchor(true);
									} else {
										ms.setIsAnchor(false);
									}
								} catch (JSONException e) {
									ms.setIsAnchor(false);
									e.printStackTrace();
								}
								dispatchMessage(ms);
							}
							break;
						case 1002:// 允许进入房间
							Log.i(tag, "onMessage:enbleLoginRoom" +message);
							// Cancels keep-alive and drops the state to connected, so the running
							// loop ends and enterRoom may log in again.
							enableLoginRoom();
							break;
						case 1003:
							Log.i(tag, "onMessage:keep live ok"+message);
							break;
						case 1005://点赞
							Log.i(tag, "onMessage:click like"+message);
							if (jsonObject.has("_Response")) {
								ms.setStatusCode(1005);
								ms.setLikeCount(jsonObject.getJSONObject("_Response").getString("assistNum"));
								dispatchMessage(ms);
							}
							break;
						case 1001:// 添加计时器，同时设置DTO
							// Keep-alive starts even when the reply lacks _Body; the inner catch
							// means missing fields still dispatch a partly filled 1001 Msg instead
							// of disconnecting.
							startKeepAlive();
							if (jsonObject.has("_Body")) {
								try {
									ms.setStatusCode(1001);
									ms.setRoomId(jsonObject.getString("_RoomId"));
									ms.setUserName(jsonObject.getJSONObject("_Body").getString("_UserName"));
									ms.setToalePeople(jsonObject.getJSONObject("_Response").getString("totalTimes"));
									ms.setLikeCount(jsonObject.getJSONObject("_Response").getString("assistNum"));
									ms.setUserId(jsonObject.getJSONObject("_Body").getString("_UserId"));
									if (jsonObject.has("_Header")) {
										if (jsonObject.getJSONObject("_Header").getJSONObject("_ExtMsg").has("_LiveType")) {
											String liveType = jsonObject.getJSONObject("_Header").getJSONObject("_ExtMsg").getString("_LiveType");
											if ("0".equals(liveType)) {//主播
												ms.setIsAnchor(true);
											} else {
												ms.setIsAnchor(false);
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
								dispatchMessage(ms);
							}
							break;
						case 9999:// 离开聊天室、时间总长
							Log.i(tag, "--------receive 9999 from server------");
							ms.setStatusCode(9999);
							int pushType = header.getInt("_PushType");
							// Any push type other than 0 is reported as 1.
							if (pushType == 0) {
								ms.setPushType(0);
							} else {
								ms.setPushType(1);
							}
							// totalTimes, messageNum and assistNum are required, and once _Header
							// exists its _ExtMsg must too, else the outer catch disconnects; only
							// _TimeLength is optional.
							ms.setToalePeople(jsonObject.getJSONObject("_Response").getString("totalTimes"));
							ms.setCommentNum(jsonObject.getJSONObject("_Response").getString("messageNum"));
							if (jsonObject.has("_Header")) {
								if (jsonObject.getJSONObject("_Header").getJSONObject("_ExtMsg").has("_TimeLength")) {
									ms.setVideoLength(jsonObject.getJSONObject("_Header").getJSONObject("_ExtMsg").getString("_TimeLength"));
								}
							}
							ms.setLikeCount(jsonObject.getJSONObject("_Response").getString("assistNum"));
							dispatchMessage(ms);
							break;
						default:
							Log.i(tag, "onMessage:unknow msg" + message);
							break;
					}
				} else {
					Log.i(tag, "onMessage:You must reigister room");
				}
			}
		} catch (JSONException e) {
			// Any JSON failure, including non-JSON text from the server, ends in handleDisconnect.
			Log.w(tag, "ConnectionHandler onMessage JSONException: " + e.toString());
			handleDisconnect();
		}
	}
	/**
	 * Builds a 1000 chat frame with _PushType 0 and the text in _Body._Message; unlike the login
	 * and leave frames it carries no _UserInfo device block.
	 */
	private void sendMessage2(String message,boolean isAnchor) {
		Log.d(tag, "sendMessage()");
		JSONObject jsonObject = new JSONObject();
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject _ExtMsg = new JSONObject();
		try {

			putUserInfo(body, message);// 拼装聊天的时候需要传入message
			putSecureInfo(jsonObject);
			jsonObject.put("_Type", "app");// 固定值为app
			jsonObject.put("_Items", "Beauty");
			jsonObject.put("_RoomId", roomId);// 房间id
			jsonObject.put("_Body", body);

			header.put("_PushType", 0);
			header.put("_MsgType", 1000);
			if (isAnchor) {
				putExtInfo(_ExtMsg, true, true, "");
			} else {
				putExtInfo(_ExtMsg, false, true, "");
			}
			header.put("_ExtMsg", _ExtMsg);

			jsonObject.put("_Header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toServiceJson = jsonObject.toString();
		if (connectionState != null && connectionState.isConnected()) {
			webSocketClient.send(toServiceJson);
		}
	}

	// 签名: SHA1(密钥 + 时间戳 + 房间id) 的大写十六进制
	private void putSecureInfo(JSONObject jsonObject) {
		String secureKey="SECURE_KEY_PLACEHOLDER";
		// The same millisecond timestamp is hashed and written to _DateTime, so the frame carries
		// every hashed value except the key.
		long dateTime = System.currentTimeMillis();
		String secureStr = secureKey + dateTime + roomId;
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA1");
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
		digest.update(secureStr.getBytes());
		String message = AESHelper.byte2hex(digest.digest()).toString().toUpperCase();
		try {
			jsonObject.put("_DateTime", dateTime);
			jsonObject.put("_Secure", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only a connected socket may move to logged in; the loop keeps running only while it sees
	 * that state, and when not connected any pending loop is cancelled instead.
	 */
	private void startKeepAlive() {
		if (connectionState.isConnected()) {
			taskManager.post(keepAliveTask, 5000);
			connectionState.setStateLoggedIn();
		} else {
			taskManager.cancel(keepAliveTask);
		}
	}
	private void enableLoginRoom() {
		taskManager.cancel(keepAliveTask);
		connectionState.setStateConnected();
	}
	/**
	 * On a live socket it flags reconnecting, cancels keep-alive, closes and goes idle; on a
	 * socket already idle it drops the client so the next connect2 makes a new one. The flag is
	 * set before close so that a resulting onClose takes the teardown branch.
	 */
	private void handleDisconnect() {
		if(!connectionState.isConnected()){
			webSocketClient=null;
		}else{
			connectionState.setReconnecting(true);
			taskManager.cancel(keepAliveTask);
			webSocketClient.close();
			connectionState.setStateIdle();
		}
	}
	/**
	 * Builds a 1005 like frame whose body holds only _UserId, put as a JSON number rather than the
	 * string used in the other frames; the 1005 reply carries the new assistNum.
	 */
	private void clickLike2(){
		Log.d(tag, "clickLike()");
		JSONObject jsonObject = new JSONObject();
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			putSecureInfo(jsonObject);
			jsonObject.put("_Type", "app");
			jsonObject.put("_Items", "Beauty");
			jsonObject.put("_RoomId", roomId);
			jsonObject.put("_Body", body);

			body.put("_UserId",PreferenceUtils.getInt2("userId"));
			header.put("_PushType", 0);
			header.put("_MsgType", 1005);// 点赞

			jsonObject.put("_Header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toServiceJson = jsonObject.toString();
		if (connectionState != null && connectionState.isConnected()) {
			webSocketClient.send(toServiceJson);
		}
	}

	/**
	 * Sends a 1004 frame, answered by 1003, and unlike the other senders requires the logged-in
	 * state, so a frame built after the state drops is discarded.
	 */
	private void keepLive() {
		Log.d(tag, "keep live");
		JSONObject jsonObject = new JSONObject();
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		try {
			header.put("_PushType", 1);
			header.put("_MsgType", 1004);

			jsonObject.put("_Type", "app");

			body.put("_UserId",String.valueOf(PreferenceUtils.getInt2("userId")));
			jsonObject.put("_Body", body);
			putSecureInfo(jsonObject);
			jsonObject.put("_Items", "Beauty");
			jsonObject.put("_RoomId", roomId);
			jsonObject.put("_Header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toServiceJson = jsonObject.toString();
		if (connectionState != null && connectionState.isRoomLoggedIn()) {
			webSocketClient.send(toServiceJson);
		}
	}
	
	/**
	 * Builds a 9999 leave frame with isLogin false, so _ExtMsg holds the argument as _TimeLength
	 * instead of _LiveType, with a fixed closing text as the chat message; the state is left
	 * unchanged.
	 */
	public void logoutRoomByAnchor2(String message) {
		Log.d(tag, "logoutRoomByAnchor()");
		JSONObject jsonObject = new JSONObject();
		JSONObject userInfo = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject header = new JSONObject();
		JSONObject _ExtMsg = new JSONObject();

		try {
			putExtInfo(_ExtMsg, true, false, message);
			putUserInfo(body, "关闭");
			putDeviceInfo(userInfo);
			body.put("_UserInfo", userInfo);
			putSecureInfo(jsonObject);
			jsonObject.put("_Body", body);
			jsonObject.put("_Type", "app");
			jsonObject.put("_Items", "Beauty");
			jsonObject.put("_RoomId", roomId);

			header.put("_PushType", 0);
			header.put("_MsgType", 9999);// 9999离开聊天室
			header.put("_ExtMsg", _ExtMsg);

			jsonObject.put("_Header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String toServiceJson = jsonObject.toString();
		if (connectionState != null && connectionState.isConnected()) {
			webSocketClient.send(toServiceJson);
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.d(tag, "onCreate() executed");
		taskManager = new TaskManager("TaskManagerSocket");
		connectionState = new ConnectionState();
	}

	@Override
	public void onDestroy() {
		if(webSocketClient!= null){
			webSocketClient.close();
		}
		taskManager.shutdown();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			intent.setComponent(null);
			intent.getAction();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	


}
