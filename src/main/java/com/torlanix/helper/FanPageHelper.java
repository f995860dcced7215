/*
 * Holds a page id and combines it with FbComponent settings into a fan page URL.
 */
package com.torlanix.helper;

import com.torlanix.base.facebook.FbComponent;

public class FanPageHelper {
	public String pageId;

	public FanPageHelper() {
		
	}

	public String getPageId() {
		return pageId;
	}
	
	public String buildFanPageUrl(String shopKey) {
		// shopKey and pageId are passed as the first and second format arguments, in that order.
		return String.format(FbComponent.getInstance().getGraphApiUrl() + FbComponent.getInstance().getPictureUrlFormat(),
				shopKey, pageId);
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
}
