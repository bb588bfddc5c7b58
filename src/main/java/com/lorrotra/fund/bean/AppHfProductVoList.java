/*
 * Holds a response whose result is a list of product records. Each record is a plain holder of
 * fields with paired getters and setters that store and return values without checks. Most fields
 * are strings and are kept exactly as received. Parsing dates, amounts and flags is left to the
 * code that reads them.
 */
package com.lorrotra.fund.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The result list stays null until setResult is called, so readers must check it before they
 * iterate.
 */
public class AppHfProductVoList extends ApiResponse {
	private List<AppHfProductVo> result;

	public List<AppHfProductVo> getResult() {
		return result;
	}

	public void setResult(List<AppHfProductVo> result) {
		this.result = result;
	}

	/**
	 * Declared static, so a record can be created without an enclosing list object. The inner
	 * classes in the other response holders cannot.
	 */
	public static class AppHfProductVo {
		private String productName;
		private String id;
		private String productType;
		private String company;
		private String benchmark;
		/**
		 * BigDecimal keeps the amount as an exact decimal, so a value such as 0.1 is not turned
		 * into a binary approximation the way a double would be.
		 */
		private BigDecimal investmentAmount;
		private String status;
		private String duration;
		private String managers;
		private String trustee;
		private String maturity;
		private String cashCutoffDate;

		private String isFlag;
		/**
		 * A display string held next to investmentAmount. Nothing here computes it from the
		 * number, so the two can differ if only one of them is set.
		 */
		private String investmentAmountFormat;

		/**
		 * The risk is held as a separate name and value, both strings. Any ordering or comparison
		 * of risk levels has to parse the value first.
		 */
		private String productRiskName;
		private String productRiskValue;

		/**
		 * The issue and establishment dates are raw strings. No format is enforced, so whatever
		 * the setter receives is returned unchanged.
		 */
		private String issueDate;
		private String estabDate;

		/**
		 * The report link and the three document fields below are plain strings. This class does
		 * not check them or build them from other fields.
		 */
		private String reportUrl;

		private String productPDF;
		private String modifyPdfurl;
		private String riskReportPdf;

		/**
		 * Used for the product PDF; productPDF holds its reference and this field holds its name.
		 */
		private String productPdfName;


        /**
         * Exactly four fixed report slots are used rather than a list. Supporting a fifth report
         * means adding another field, its name field and their accessors.
         */
        private String reportOne;
        private String reportTwo;
        private String reportThree;
        private String reportFour;

        /**
         * Each name lines up with the report slot of the same number, for example reportTwoName
         * with reportTwo. A slot can be set while its name stays null.
         */
        private String reportOneName;
        private String reportTwoName;
        private String reportThreeName;
        private String reportFourName;


        /**
         * Every getter in this class returns null for a field that was never set, and every setter
         * accepts null.
         */
        public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public BigDecimal getInvestmentAmount() {
			return investmentAmount;
		}

		public void setInvestmentAmount(BigDecimal investmentAmount) {
			this.investmentAmount = investmentAmount;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getManagers() {
			return managers;
		}

		public void setManagers(String managers) {
			this.managers = managers;
		}

		public String getTrustee() {
			return trustee;
		}

		public void setTrustee(String trustee) {
			this.trustee = trustee;
		}

		public String getIssueDate() {
			return issueDate;
		}

		public void setIssueDate(String issueDate) {
			this.issueDate = issueDate;
		}

		public String getEstabDate() {
			return estabDate;
		}

		public void setEstabDate(String estabDate) {
			this.estabDate = estabDate;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getReportUrl() {
			return reportUrl;
		}

		public void setReportUrl(String reportUrl) {
			this.reportUrl = reportUrl;
		}

		public String getProductPDF() {
			return productPDF;
		}

		public void setProductPDF(String productPDF) {
			this.productPDF = productPDF;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getProductRiskName() {
			return productRiskName;
		}

		public String getProductRiskValue() {
			return productRiskValue;
		}

		public void setProductRiskValue(String productRiskValue) {
			this.productRiskValue = productRiskValue;
		}

		public void setProductRiskName(String productRiskName) {
			this.productRiskName = productRiskName;
		}

		public String getMaturity() {
			return maturity;
		}

		public void setMaturity(String maturity) {
			this.maturity = maturity;
		}

		public String getCashCutoffDate() {
			return cashCutoffDate;
		}

		public void setCashCutoffDate(String cashCutoffDate) {
			this.cashCutoffDate = cashCutoffDate;
		}

		public String getModifyPdfurl() {
			return modifyPdfurl;
		}

		public void setModifyPdfurl(String modifyPdfurl) {
			this.modifyPdfurl = modifyPdfurl;
		}

		public String getRiskReportPdf() {
			return riskReportPdf;
		}

		public void setRiskReportPdf(String riskReportPdf) {
			this.riskReportPdf = riskReportPdf;
		}

		public String getInvestmentAmountFormat() {
			return investmentAmountFormat;
		}

		public void setInvestmentAmountFormat(String investmentAmountFormat) {
			this.investmentAmountFormat = investmentAmountFormat;
		}

		public String getIsFlag() {
			return isFlag;
		}

		public void setIsFlag(String isFlag) {
			this.isFlag = isFlag;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getBenchmark() {
			return benchmark;
		}

		public void setBenchmark(String benchmark) {
			this.benchmark = benchmark;
		}

		public String getProductPdfName() {
			return productPdfName;
		}

		public void setProductPdfName(String productPdfName) {
			this.productPdfName = productPdfName;
		}

        /**
         * The report getters come first and the matching setters follow, so each slot's getter and
         * setter are not next to each other.
         */
        public String getReportOne() {
            return reportOne;
        }

        public String getReportTwo() {
            return reportTwo;
        }

        public String getReportThree() {
            return reportThree;
        }

        public String getReportFour() {
            return reportFour;
        }

        public String getReportOneName() {
            return reportOneName;
        }

        public String getReportTwoName() {
            return reportTwoName;
        }

        public String getReportThreeName() {
            return reportThreeName;
        }

        public String getReportFourName() {
            return reportFourName;
        }

        public void setReportOne(String reportOne) {
            this.reportOne = reportOne;
        }

        public void setReportTwo(String reportTwo) {
            this.reportTwo = reportTwo;
        }

        public void setReportThree(String reportThree) {
            this.reportThree = reportThree;
        }

        public void setReportFour(String reportFour) {
            this.reportFour = reportFour;
        }

        public void setReportOneName(String reportOneName) {
            this.reportOneName = reportOneName;
        }

        public void setReportTwoName(String reportTwoName) {
            this.reportTwoName = reportTwoName;
        }

        public void setReportThreeName(String reportThreeName) {
            this.reportThreeName = reportThreeName;
        }

        public void setReportFourName(String reportFourName) {
            this.reportFourName = reportFourName;
        }
    }

}
