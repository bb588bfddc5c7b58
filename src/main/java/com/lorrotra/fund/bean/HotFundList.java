/*
 * Holds a response whose result is a list of fund rows, each with a name, a code, two
 * numeric-looking strings and a date, all stored as strings.
 */
package com.lorrotra.fund.bean;

import java.util.List;

public class HotFundList extends ApiResponse {

	private List<Fund> result;

	public List<Fund> getResult() {
		return result;
	}

	public void setResult(List<Fund> result) {
		this.result = result;
	}

	/**
	 * An inner class that is not static, so each Fund is tied to an enclosing HotFundList
	 * instance. It cannot be created on its own with new Fund().
	 */
	public class Fund {
		private String securitysname;
		private String fund_code;
		private String pfm6r;
		private String nav;
		private String dateid;

		public String getSecuritysname() {
			return securitysname;
		}

		public void setSecuritysname(String securitysname) {
			this.securitysname = securitysname;
		}

		public String getFund_code() {
			return fund_code;
		}

		public void setFund_code(String fund_code) {
			this.fund_code = fund_code;
		}

		public String getPfm6r() {
			return pfm6r;
		}

		public void setPfm6r(String pfm6r) {
			this.pfm6r = pfm6r;
		}

		public String getNav() {
			return nav;
		}

		public void setNav(String nav) {
			this.nav = nav;
		}

		/**
		 * The accessor is spelled with DateId while the field is dateid.
		 */
		public String getDateId() {
			return dateid;
		}

		public void setDateId(String dateid) {
			this.dateid = dateid;
		}
	}
}
