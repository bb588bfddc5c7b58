/*
 * Holds one fund position as strings: its share count, net value, yields and several state flags.
 * Getters and setters pass the values through unchanged. No arithmetic or parsing happens here, so
 * a caller that needs numbers must convert the strings itself.
 */
package com.lorrotra.fund.bean;

/**
 * It does not extend the response base class used by the list holders, so it is a single record
 * rather than a whole reply.
 */
public class CustFoundInfoVo {
		private String  declarestate;// 赎回标志
		private String  subscribestate;// 申购标志
		/**
		 * A type code stored as given, with no set of allowed values checked here.
		 */
		private String  ofundtype;
		private String  currentShare;// 基金份数
		private String fundName;// string 基金名称
		private String fundCode;// string 基金代码
		private String worthValue;// 基金净值
		private String sy;//收益率
        /**
         * Sits beside sy as a second yield string. Neither is derived from the other.
         */
        private String yesterDaySy;
		private String quickExceedFlag;// 标志此基金是不是达到转货标准线

		/**
		 * Every getter returns the stored string, or null if it was never set.
		 */
		public String getDeclarestate() {
			return declarestate;
		}

		public void setDeclarestate(String declarestate) {
			this.declarestate = declarestate;
		}

		public String getSubscribestate() {
			return subscribestate;
		}

		public void setSubscribestate(String subscribestate) {
			this.subscribestate = subscribestate;
		}

		public String getOfundtype() {
			return ofundtype;
		}

		public void setOfundtype(String ofundtype) {
			this.ofundtype = ofundtype;
		}

		public String getCurrentShare() {
			return currentShare;
		}

		public void setCurrentShare(String currentShare) {
			this.currentShare = currentShare;
		}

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

		public String getWorthValue() {
			return worthValue;
		}

		public void setWorthValue(String worthValue) {
			this.worthValue = worthValue;
		}

		public String getSy() {
			return sy;
		}

		public void setSy(String sy) {
			this.sy = sy;
		}

		public String getYesterDaySy() {
			return this.yesterDaySy;
		}

		public void setYesterDaySy(String yesterDaySy) {
			this.yesterDaySy = yesterDaySy;
		}

		public String getQuickExceedFlag() {
			return quickExceedFlag;
		}

		public void setQuickExceedFlag(String quickExceedFlag) {
			this.quickExceedFlag = quickExceedFlag;
		}

}
