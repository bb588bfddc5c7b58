/*
 * Response bean of the home page notices. result lists Notice entries, each holding a title, an
 * HTML body and a date, all as unchecked strings.
 */
package com.lorrotra.fund.bean;

import java.util.List;

/**
 * Response wrapper holding the home page notices. result is null until set.
 */
public class NoticeList extends ApiResponse {

	private List<Notice> result;

	public List<Notice> getResult() {
		return result;
	}

	public void setResult(List<Notice> result) {
		this.result = result;
	}

	/**
	 * Inner, non-static class, so each Notice is tied to an enclosing NoticeList.
	 */
	public class Notice {
		private String title;
		private String content;// HTML
		private String infoDate;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getInfoDate() {
			return infoDate;
		}

		public void setInfoDate(String infoDate) {
			this.infoDate = infoDate;
		}
	}
}
