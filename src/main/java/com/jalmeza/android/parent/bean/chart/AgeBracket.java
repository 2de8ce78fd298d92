/*
 * Holds one age bracket built from a JSON object; parseAgeBracket copies only the value text and
 * the term code, so isCurrent and isChooesed start false and change only through their setters.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class AgeBracket extends Base {
	private boolean isCurrent;
	private boolean isChooesed;
	private int term_code;
	private String value;


	public boolean isCurrent() {
		return isCurrent;
	}

	public void setCurrent(boolean current) {
		isCurrent = current;
	}

	public boolean isChooesed() {
		return isChooesed;
	}

	public void setChooesed(boolean chooesed) {
		isChooesed = chooesed;
	}

	public int getTerm_code() {
		return term_code;
	}

	public void setTerm_code(int term_code) {
		this.term_code = term_code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Absent keys give defaults instead of errors: optInt yields 0 and optString an empty string,
	 * so a bracket parsed from {} has term code 0.
	 */
	public static AgeBracket parseAgeBracket(JSONObject object) {
		AgeBracket ageBracket = new AgeBracket();
		ageBracket.setValue(object.optString("value"));
		ageBracket.setTerm_code(object.optInt("term_code"));
		return ageBracket;
	}
}
