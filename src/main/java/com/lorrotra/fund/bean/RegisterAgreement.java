package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Response wrapper holding the registration agreements: index 0 is the user service agreement,
 * index 1 the investor rights notice. result is null until set.
 */
public class RegisterAgreement extends ApiResponse {

	private List<Agreement> result;

	public List<Agreement> getResult() {
		return result;
	}

	public void setResult(List<Agreement> result) {
		this.result = result;
	}

	public class Agreement {
		private String protocolName;
		private String protocolContent;// HTML

		public String getProtocolName() {
			return protocolName;
		}

		public void setProtocolName(String protocolName) {
			this.protocolName = protocolName;
		}

		public String getProtocolContent() {
			return protocolContent;
		}

		public void setProtocolContent(String protocolContent) {
			this.protocolContent = protocolContent;
		}
	}
}
