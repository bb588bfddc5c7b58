/*
 * Holds a response with a two-level result: an outer Result that carries an update flag and a
 * CustAssetsVo holding portfolio totals. Every amount is a string, so this class adds and checks
 * nothing. Sums and rates arrive already computed, and the caller must parse them before doing any
 * arithmetic.
 */
package com.lorrotra.fund.bean;

public class MyProperty extends ApiResponse{

		/**
		 * Null until setResult is called. Callers reach the totals through
		 * getResult().getCustAssetsVo(), and each step of that chain can be null.
		 */
		private Result result;

		public Result getResult() {
			return result;
		}

		public void setResult(Result result) {
			this.result = result;
		}

		/**
		 * An inner class that is not static, so a Result needs an enclosing MyProperty instance.
		 */
		public class Result {
			private CustAssetsVo custAssetsVo;
			/**
			 * A flag stored as a plain string. No values are defined or checked here.
			 */
			private String updateNatValueFlag;

			public CustAssetsVo getCustAssetsVo() {
				return custAssetsVo;
			}

			public void setCustAssetsVo(CustAssetsVo custAssetsVo) {
				this.custAssetsVo = custAssetsVo;
			}

			public String getUpdateNatValueFlag() {
				return updateNatValueFlag;
			}

			public void setUpdateNatValueFlag(String updateNatValueFlag) {
				this.updateNatValueFlag = updateNatValueFlag;
			}

			/**
			 * Nested inside Result and not static, so creating one takes a Result, which itself
			 * takes a MyProperty.
			 */
			public class CustAssetsVo {
				private String sumworthValue;// 总市值
				private String sumtotalsy;// 总收益
				private String sumsyl;// 总收益率
				private String sumworthCashValue;// 总货币基金市值
				private String usableBalance;// 可用额度
				private String cashSumworthValue;// 货币基金市值
                /**
                 * The three yesterday-revenue fields are set independently. The class does not
                 * check that the cash part and the non-cash part add up to the total.
                 */
                private String cashYesterdayRevenue;//货币基金收益
                private String allFoundYesterdayRevenue;//基金昨日收益
                private String foundYesterdayRevenue;//除货币基金昨日收益

				/**
				 * The cash revenue accessors come before the other totals, but they behave like
				 * every other accessor here: they store and return the string unchanged.
				 */
				public String getCashYesterdayRevenue() {
					return cashYesterdayRevenue;
				}

				public void setCashYesterdayRevenue(String cashYesterdayRevenue) {
					this.cashYesterdayRevenue = cashYesterdayRevenue;
				}

				public String getSumworthValue() {
					return sumworthValue;
				}

				public void setSumworthValue(String sumworthValue) {
					this.sumworthValue = sumworthValue;
				}

				public String getSumtotalsy() {
					return sumtotalsy;
				}

				public void setSumtotalsy(String sumtotalsy) {
					this.sumtotalsy = sumtotalsy;
				}

				public String getSumsyl() {
					return sumsyl;
				}

				public void setSumsyl(String sumsyl) {
					this.sumsyl = sumsyl;
				}

				public String getSumworthCashValue() {
					return sumworthCashValue;
				}

				public void setSumworthCashValue(String sumworthCashValue) {
					this.sumworthCashValue = sumworthCashValue;
				}

				public String getUsableBalance() {
					return usableBalance;
				}

				public void setUsableBalance(String usableBalance) {
					this.usableBalance = usableBalance;
				}

				public String getCashSumworthValue() {
					return cashSumworthValue;
				}

				public void setCashSumworthValue(String cashSumworthValue) {
					this.cashSumworthValue = cashSumworthValue;
				}

                public String getAllFoundYesterdayRevenue() {
                    return allFoundYesterdayRevenue;
                }

                public void setAllFoundYesterdayRevenue(String allFoundYesterdayRevenue) {
                    this.allFoundYesterdayRevenue = allFoundYesterdayRevenue;
                }

                public String getFoundYesterdayRevenue() {
                    return foundYesterdayRevenue;
                }

                public void setFoundYesterdayRevenue(String foundYesterdayRevenue) {
                    this.foundYesterdayRevenue = foundYesterdayRevenue;
                }
            }

		}

}
