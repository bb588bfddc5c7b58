/*
 * Holds a response whose result is a list of fund entries. Each entry carries its codes, names,
 * income figures and state flags as strings, with plain getters and setters. The low-value fields
 * add a raw amount, a display form and a yes-or-no flag, so code can decide and show a buy
 * threshold without further calls.
 */
package com.lorrotra.fund.bean;

import java.util.List;

public class IFundList extends ApiResponse {

	private List<IFund> result;

	public List<IFund> getResult() {
		return result;
	}

	public void setResult(List<IFund> result) {
		this.result = result;
	}

	/**
	 * An inner class that is not static, so each IFund needs an enclosing IFundList instance to
	 * exist.
	 */
	public class IFund {
		private String id;
		private String shareType;
		private String fundCode;
		private String fundName;
		/**
		 * A name that is kept apart from fundName. The two are set independently and neither falls
		 * back to the other when it is null.
		 */
		private String userDefindName;
		private String fundCurrRatto;
		private String perMyriadIncome;
		private String navDate;
		/**
		 * The declare and subscribe states are strings, so a caller compares them as text.
		 */
		private String declareState;
		private String subscribeState;

		/**
		 * lowValue and formateLowValue are filled separately. Setting one does not update the
		 * other.
		 */
		private String lowValue;// 单位元
		private String formateLowValue;// string 单位元
		private String lowValueFlag;// string 低于保本线标志 0不买（未低于保本线）1可以低于买入（低于保本线）

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFundCode() {
			return fundCode;
		}

		public void setFundCode(String fundCode) {
			this.fundCode = fundCode;
		}

		public String getFundName() {
			return fundName;
		}

		public void setFundName(String fundName) {
			this.fundName = fundName;
		}

		public String getUserDefindName() {
			return userDefindName;
		}

		public void setUserDefindName(String userDefindName) {
			this.userDefindName = userDefindName;
		}

		public String getFundCurrRatto() {
			return fundCurrRatto;
		}

		public void setFundCurrRatto(String fundCurrRatto) {
			this.fundCurrRatto = fundCurrRatto;
		}

		public String getPerMyriadIncome() {
			return perMyriadIncome;
		}

		public void setPerMyriadIncome(String perMyriadIncome) {
			this.perMyriadIncome = perMyriadIncome;
		}

		public String getNavDate() {
			return navDate;
		}

		public void setNavDate(String navDate) {
			this.navDate = navDate;
		}

		public String getShareType() {
			return shareType;
		}

		public void setShareType(String shareType) {
			this.shareType = shareType;
		}

		public String getDeclareState() {
			return declareState;
		}

		public void setDeclareState(String declareState) {
			this.declareState = declareState;
		}

		public String getSubscribeState() {
			return subscribeState;
		}

		public void setSubscribeState(String subscribeState) {
			this.subscribeState = subscribeState;
		}

		public String getLowValue() {
			return lowValue;
		}

		public void setLowValue(String lowValue) {
			this.lowValue = lowValue;
		}

		public String getFormateLowValue() {
			return formateLowValue;
		}

		public void setFormateLowValue(String formateLowValue) {
			this.formateLowValue = formateLowValue;
		}

		public String getLowValueFlag() {
			return lowValueFlag;
		}

		public void setLowValueFlag(String lowValueFlag) {
			this.lowValueFlag = lowValueFlag;
		}

	}
}
