package com.lorrotra.fund.bean;

/**
 * Response wrapper of the private fund risk test: the level reached and its end of validity.
 * result is null until set.
 */
public class RiskPrivateLevel extends ApiResponse {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public class Result {
		private String invest_risk_tolerance;// 风险承受能力 "1"~"5"
		private String outTime;// 有效期

		public String getInvest_risk_tolerance() {
			return invest_risk_tolerance;
		}

		public void setInvest_risk_tolerance(String invest_risk_tolerance) {
			this.invest_risk_tolerance = invest_risk_tolerance;
		}

		public String getOutTime() {
			return outTime;
		}

		public void setOutTime(String outTime) {
			this.outTime = outTime;
		}
	}
}
