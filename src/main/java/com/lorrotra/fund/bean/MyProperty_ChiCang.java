package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Response wrapper of the holdings query, read as result, then custFoundInfoVoList. result is
 * null until set.
 */
public class MyProperty_ChiCang extends ApiResponse {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public class Result {
		private List<CustFoundInfoVo> custFoundInfoVoList;

		public List<CustFoundInfoVo> getCustFoundInfoVoList() {
			return custFoundInfoVoList;
		}

		public void setCustFoundInfoVoList(List<CustFoundInfoVo> custFoundInfoVoList) {
			this.custFoundInfoVoList = custFoundInfoVoList;
		}
	}
}
