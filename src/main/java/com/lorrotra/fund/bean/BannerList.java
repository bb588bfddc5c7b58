package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Response wrapper holding the home page banners. result is null until set.
 */
public class BannerList extends ApiResponse {

	private List<BannerBean> result;

	public List<BannerBean> getResult() {
		return result;
	}

	public void setResult(List<BannerBean> result) {
		this.result = result;
	}
}
