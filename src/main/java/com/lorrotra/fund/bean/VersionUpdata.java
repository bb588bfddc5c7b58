package com.lorrotra.fund.bean;

/**
 * Response wrapper of the version check. result is null until set; its fields are read directly.
 */
public class VersionUpdata extends ApiResponse {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public class Result {
		public String appVersion;// x.y.z
		public String downloadUrl;
	}
}
