/*
 * Holds one questionnaire question with its text, state, order and several type codes as strings,
 * plus its answer options. Its fields are public and also have getters and setters, so both routes
 * read and write the same values. The options list is of the type RiskQuestionAdapter.setData
 * accepts.
 */
package com.lorrotra.fund.bean;

import java.util.List;

public class RiskQuestion {

	public String question_no;
	public String question_content;
	public String question_state;
	/**
	 * The order is held as a string. Sorting on it as text puts "10" before "2", so it has to be
	 * parsed to an integer for numeric order.
	 */
	public String question_order;

	public String cust_type;
	public String question_type;
	public String fund_code;
	public String paper_client_type;
	public String integrity_type;

	/**
	 * Null unless set. A question with an empty list gives the adapter zero rows, because getCount
	 * returns the size.
	 */
	public List<RiskQuestionOptions> priQuestionOptions;

	public List<RiskQuestionOptions> getPriQuestionOptions() {
		return priQuestionOptions;
	}

	public void setPriQuestionOptions(List<RiskQuestionOptions> priQuestionOptions) {
		this.priQuestionOptions = priQuestionOptions;
	}

	/**
	 * Every getter in this class returns the field unchanged, and every setter stores what it
	 * receives without checks.
	 */
	public String getQuestion_no() {
		return question_no;
	}

	public void setQuestion_no(String question_no) {
		this.question_no = question_no;
	}

	public String getQuestion_content() {
		return question_content;
	}

	public void setQuestion_content(String question_content) {
		this.question_content = question_content;
	}

	public String getQuestion_state() {
		return question_state;
	}

	public void setQuestion_state(String question_state) {
		this.question_state = question_state;
	}

	public String getQuestion_order() {
		return question_order;
	}

	public void setQuestion_order(String question_order) {
		this.question_order = question_order;
	}

	public String getCust_type() {
		return cust_type;
	}

	public void setCust_type(String cust_type) {
		this.cust_type = cust_type;
	}

	public String getQuestion_type() {
		return question_type;
	}

	public void setQuestion_type(String question_type) {
		this.question_type = question_type;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getPaper_client_type() {
		return paper_client_type;
	}

	public void setPaper_client_type(String paper_client_type) {
		this.paper_client_type = paper_client_type;
	}

	public String getIntegrity_type() {
		return integrity_type;
	}

	public void setIntegrity_type(String integrity_type) {
		this.integrity_type = integrity_type;
	}

}
