package com.lorrotra.fund.bean;

/**
 * Common part of every server answer: the result code and its message. The response beans that
 * carry a payload extend this class and declare their own result field.
 */
public class ApiResponse {

	private int code;
	private String msg;

	public ApiResponse() {
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
