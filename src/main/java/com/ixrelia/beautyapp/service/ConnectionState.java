/*
 * Orders socket progress so each later state includes the earlier ones: the >= checks make a room
 * login count as connected, the constructor moves the field from 0 to idle, and a separate flag
 * marks a deliberate teardown.
 */
package com.ixrelia.beautyapp.service;

class ConnectionState {
	// 1 空闲, 2 已连接, 3 已登录房间
	private int state = 0;

	private boolean reconnecting = false;

	public ConnectionState() {
		setStateIdle();
	}

	void setReconnecting(boolean recon) {
		reconnecting = recon;
	}

	boolean getReconnecting() {
		return reconnecting;
	}

	boolean isConnected() {
		return state >= 2;
	}

	boolean isRoomLoggedIn() {
		return state >= 3;
	}

	void setStateIdle() {
		state = 1;
	}

	void setStateConnected() {
		state = 2;
	}

	void setStateLoggedIn() {
		state = 3;
	}
}
