/*
 * Response bean of the investment plan query. Each Item describes one plan: fund, amount per
 * period, schedule, bank account and agreement number and state. The getters hand back the stored
 * references unchanged, and nothing here fills defaults. So a list or field that was never set
 * reads as null.
 */
package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Response wrapper of the investment plan query, read as result, then list. result is null until
 * set.
 */
public class MyProperty_DingTou extends ApiResponse {

	private Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Result and Item are inner, non-static classes, so each instance holds a reference to an
	 * enclosing MyProperty_DingTou. Code outside needs an outer instance to create one with new.
	 */
	public class Result {
		/**
		 * Stays null until set; no empty list is substituted.
		 */
		private List<Item> list;

		/**
		 * Returns the stored list itself, not a copy, so a caller's changes to it show in the
		 * bean.
		 */
		public List<Item> getList() {
			return list;
		}

		public void setList(List<Item> list) {
			this.list = list;
		}
	}

	/**
	 * One investment plan. Every value is kept as text.
	 */
	public class Item {
		private String fundName;// 基金名称
		private String fundCode;// 基金代码
		private String applySum;// 每期金额
		private String quickExceedFlag;
		private String protocolPeriodUnit;// 周期单位 0每月 1每周
		private String protocolFixDay;// 扣款日
		/**
		 * Being text, the date must be parsed before it can be compared as a date.
		 */
		private String signDate;// 签约日期 YYYYMMDD
		private String bankAccount;// 银行账号
		private String bankName;// 银行名称
		private String bankNo;// 银行编号
		private String scheduledProtocolId;// 定投协议号
		private String scheduledProtocolState;// 协议状态 H已终止

		public String getFundName() {
			return fundName;
		}

		public void setFundName(String fundName) {
			this.fundName = fundName;
		}

		public String getFundCode() {
			return fundCode;
		}

		public void setFundCode(String fundCode) {
			this.fundCode = fundCode;
		}

		public String getApplySum() {
			return applySum;
		}

		public void setApplySum(String applySum) {
			this.applySum = applySum;
		}

		public String getQuickExceedFlag() {
			return quickExceedFlag;
		}

		public void setQuickExceedFlag(String quickExceedFlag) {
			this.quickExceedFlag = quickExceedFlag;
		}

		public String getProtocolPeriodUnit() {
			return protocolPeriodUnit;
		}

		public void setProtocolPeriodUnit(String protocolPeriodUnit) {
			this.protocolPeriodUnit = protocolPeriodUnit;
		}

		public String getProtocolFixDay() {
			return protocolFixDay;
		}

		public void setProtocolFixDay(String protocolFixDay) {
			this.protocolFixDay = protocolFixDay;
		}

		public String getSignDate() {
			return signDate;
		}

		public void setSignDate(String signDate) {
			this.signDate = signDate;
		}

		public String getBankAccount() {
			return bankAccount;
		}

		public void setBankAccount(String bankAccount) {
			this.bankAccount = bankAccount;
		}

		public String getBankName() {
			return bankName;
		}

		public void setBankName(String bankName) {
			this.bankName = bankName;
		}

		public String getBankNo() {
			return bankNo;
		}

		public void setBankNo(String bankNo) {
			this.bankNo = bankNo;
		}

		public String getScheduledProtocolId() {
			return scheduledProtocolId;
		}

		public void setScheduledProtocolId(String scheduledProtocolId) {
			this.scheduledProtocolId = scheduledProtocolId;
		}

		public String getScheduledProtocolState() {
			return scheduledProtocolState;
		}

		public void setScheduledProtocolState(String scheduledProtocolState) {
			this.scheduledProtocolState = scheduledProtocolState;
		}
	}
}
