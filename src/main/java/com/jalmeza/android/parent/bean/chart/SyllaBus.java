/*
 * Holds one syllabus entry read from a JSON object. It serves as a list element in GrowingDetail
 * and as both the parent and the child entries in SchedulesSyllaBus. parseSyllaBus fills every
 * field except isChoosed, which stays false until setChoosed is called.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class SyllaBus extends Base {
	private int term_code;
	/**
	 * Read with optLong, so values beyond int range are kept; 0 when the key is absent.
	 */
	private long syllabus;
	private int course_category_total;
	private String course_category_name;
	/**
	 * A string read with optString, the same type as the field of the same name in Standard.
	 */
	private String course_category_id;
	private boolean isChoosed;

	public int getCourse_category_total() {
		return course_category_total;
	}

	public void setCourse_category_total(int course_category_total) {
		this.course_category_total = course_category_total;
	}

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean choosed) {
		isChoosed = choosed;
	}

	public int getTerm_code() {
		return term_code;
	}

	public void setTerm_code(int term_code) {
		this.term_code = term_code;
	}

	public long getSyllabus() {
		return syllabus;
	}

	public void setSyllabus(long syllabus) {
		this.syllabus = syllabus;
	}

	public String getCourse_category_name() {
		return course_category_name;
	}

	public void setCourse_category_name(String course_category_name) {
		this.course_category_name = course_category_name;
	}

	public String getCourse_category_id() {
		return course_category_id;
	}

	public void setCourse_category_id(String course_category_id) {
		this.course_category_id = course_category_id;
	}

	/**
	 * The argument must be non-null, since it is read directly. Absent keys give 0 for the numeric
	 * fields and an empty string for the name and id.
	 */
	public static SyllaBus parseSyllaBus(JSONObject object) {
		SyllaBus syllaBus = new SyllaBus();
		syllaBus.setCourse_category_name(object.optString("course_category_name"));
		syllaBus.setCourse_category_id(object.optString("course_category_id"));
		syllaBus.setTerm_code(object.optInt("term_code"));

		syllaBus.setSyllabus(object.optLong("syllabus"));
		syllaBus.setCourse_category_total(object.optInt("course_category_total"));
		return syllaBus;
	}
}
