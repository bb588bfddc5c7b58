/*
 * Holds a risk questionnaire response. The questions are reached as result, then list, then
 * priQuestions.
 */
package com.lorrotra.fund.bean;

import java.util.List;

public class RiskBean extends ApiResponse {
		
		/**
		 * Public, as are list and priQuestions. Direct field access and the getters reach the same
		 * objects, and each level can be null.
		 */
		public Result result;
		
		public Result getResult() {
			return result;
		}
		public void setResult(Result result) {
			this.result = result;
		}
		/**
		 * Result and ListClass are inner classes that are not static, so each needs an instance of
		 * the class that encloses it.
		 */
		public class Result{
			public ListClass list;

			public ListClass getList() {
				return list;
			}

			public void setList(ListClass list) {
				this.list = list;
			}

			public class ListClass{
				public List<RiskQuestion> priQuestions;

				public List<RiskQuestion> getPriQuestions() {
					return priQuestions;
				}

				public void setPriQuestions(List<RiskQuestion> priQuestions) {
					this.priQuestions = priQuestions;
				}
			}
		}
}
