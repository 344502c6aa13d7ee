/*
 * Holds one photo's status code and URL, parsed from JSON through the inherited initWithJson, with
 * initParamWithJsonAndKey mapping the "status" and "url" keys.
 */
package com.elvavik.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Photo extends BaseObject {

	private static final long serialVersionUID = 1L;
	private int status;
	private String url;
	public Photo(){}
	public Photo(JSONObject json){
		initWithJson(json);
	}
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Resizes like Member.getUserAvatar: "p.jpg@50w" with 120 and 90 gives "p.jpg@1e_120w_90h",
	 * and an address without "@" is returned as is.
	 */
	public String getUrl(int width, int height) {

		String url = this.url;
		String[] params = url.split("@");
		if (params.length > 1) {
			url = params[0] + "@1e_" + width + "w_" + height + "h";
		}

		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		return "Photo [status=" + status + ", url=" + url + "]";
	}

	@Override
	public void initParamWithJsonAndKey(JSONObject json, String key)
			throws JSONException {
		String stringValue = json.optString(key);
		int intValue = json.optInt(key);
		if ("status".equals(key)) {
			status = intValue;
		}else if ("url".equals(key)) {
			url = stringValue;
		} 
		
	}

	
}
