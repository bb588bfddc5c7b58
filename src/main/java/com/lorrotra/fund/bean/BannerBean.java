package com.lorrotra.fund.bean;

/**
 * One banner slide of the home page.
 */
public class BannerBean {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
