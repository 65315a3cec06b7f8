package com.ixrelia.beautyapp.bean.common;

import com.ixrelia.beautyapp.model.BaseModel.PathNode;

/**
 * One hot label of the label screen, read from "_Response.hotLabel".
 */
public class HotLabelBean extends PathNode {

	private String tname;

	@Override
	public String NodePath() {
		return "_Response.hotLabel";
	}

	public String getTname() {
		return tname;
	}

}
