/*
 * Holds a single String lid with a getter and setter, and overrides NodePath to return the fixed
 * path "data".
 */
package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

public class EstablishLiveBean extends PathNode {
	private String lid;
	
	@Override
	public String NodePath() {
		return "data";
	}

	public String getLid() {
		return lid;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

}
