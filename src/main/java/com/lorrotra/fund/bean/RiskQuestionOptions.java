/*
 * Holds one answer option of a question. It carries the option's text, score, state and order as
 * strings, plus a selection index. RiskQuestionAdapter reads getOption_content for each row's
 * label.
 */
package com.lorrotra.fund.bean;

public class RiskQuestionOptions {

	/**
	 * Links the option back to its question by number. Nothing here checks that the numbers match.
	 */
	public String question_no;
	public String option_no;
	public String option_content;
	/**
	 * The score is a string, so totaling scores means parsing each one, and a null or non-numeric
	 * score fails that parse.
	 */
	public String option_score;
	public String option_state;
	public String option_order;
	/**
	 * Starts at -1, the same value the adapter uses for "no row chosen".
	 */
	public int index_selected = -1;

	public int getIndex_selected() {
		return index_selected;
	}

	public void setIndex_selected(int index_selected) {
		this.index_selected = index_selected;
	}

	public String getQuestion_no() {
		return question_no;
	}

	public void setQuestion_no(String question_no) {
		this.question_no = question_no;
	}

	public String getOption_no() {
		return option_no;
	}

	public void setOption_no(String option_no) {
		this.option_no = option_no;
	}

	public String getOption_content() {
		return option_content;
	}

	public void setOption_content(String option_content) {
		this.option_content = option_content;
	}

	public String getOption_score() {
		return option_score;
	}

	public void setOption_score(String option_score) {
		this.option_score = option_score;
	}

	public String getOption_state() {
		return option_state;
	}

	public void setOption_state(String option_state) {
		this.option_state = option_state;
	}

	public String getOption_order() {
		return option_order;
	}

	public void setOption_order(String option_order) {
		this.option_order = option_order;
	}

}
