/*
 * Holds a fund search response as result, then list, then Data entries. Each entry has codes,
 * names and value figures stored as strings, with plain accessors.
 */
package com.lorrotra.fund.bean;

import java.util.List;

public class SearchFundList extends ApiResponse {
	
	/**
	 * Public, so callers may read it directly or through getResult, and both give the same object.
	 */
	public Result result;
	
	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
	/**
	 * An inner class that is not static, so each Result needs an enclosing SearchFundList.
	 */
	public class Result{
	 public java.util.List<Data> list;

		public List<Data> getList() {
			return list;
		}

		public void setList(List<Data> list) {
			this.list = list;
		}
	}
	/**
	 * Declared beside Result rather than inside it, but it is also inner and not static, so each
	 * Data needs a SearchFundList instance.
	 */
	public class Data {
		private String hsfundcode;
		private String hsfundname;
		private String nav;
		private String pfd1r;
		private String hsnetvalue;
		private String id;
		/**
		 * A display string set on its own. Changing hsnetvalue does not update it.
		 */
		private String hsnetvalueFormat;
		
		public String getHsnetvalueFormat() {
			return hsnetvalueFormat;
		}
		public void setHsnetvalueFormat(String hsnetvalueFormat) {
			this.hsnetvalueFormat = hsnetvalueFormat;
		}
		public String getHsnetvalue() {
			return hsnetvalue;
		}
		public void setHsnetvalue(String hsnetvalue) {
			this.hsnetvalue = hsnetvalue;
		}
		public String getPfd1r() {
			return pfd1r;
		}
		public void setPfd1r(String pfd1r) {
			this.pfd1r = pfd1r;
		}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getHsfundcode() {
			return hsfundcode;
		}
		public void setHsfundcode(String hsfundcode) {
			this.hsfundcode = hsfundcode;
		}
		public String getHsfundname() {
			return hsfundname;
		}
		public void setHsfundname(String hsfundname) {
			this.hsfundname = hsfundname;
		}
		public String getNav() {
			return nav;
		}
		public void setNav(String nav) {
			this.nav = nav;
		}
	}
}
