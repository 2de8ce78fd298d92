/*
 * Holds one standard record parsed from a JSON object: title, percentum, course category id, the
 * two category totals, and a date. parseStandard reads every field, using defaults for absent
 * keys.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class Standard extends Base {
	/**
	 * Kept as a string, unlike the int category totals; optString turns a numeric JSON id into its
	 * text form, so 5 becomes "5".
	 */
	private String course_category_id;
	private String title;
	private int percentum;
	private int course_category_total;
	private int course_category_total_standard;
	
	/**
	 * Read with optLong, unlike the int date_time in Observation.
	 */
	private long date_time;
	/**
	 * The object argument must be non-null, since it is read directly. Absent keys give 0 for the
	 * numeric fields and an empty string for title and course_category_id.
	 */
	public static Standard parseStandard(JSONObject object){
		Standard standard=new Standard();
		standard.setTitle(object.optString("title"));
		standard.setPercentum(object.optInt("percentum"));
		standard.setCourse_category_id(object.optString("course_category_id"));
		standard.setCourse_category_total(object.optInt("course_category_total"));
		standard.setCourse_category_total_standard(object.optInt("course_category_total_standard"));
		standard.setDate_time(object.optLong("date_time"));
		return standard;
	}
	public int getCourse_category_total_standard() {
		return course_category_total_standard;
	}
	public void setCourse_category_total_standard(int course_category_total_standard) {
		this.course_category_total_standard = course_category_total_standard;
	}
	public int getCourse_category_total() {
		return course_category_total;
	}
	public void setCourse_category_total(int course_category_total) {
		this.course_category_total = course_category_total;
	}
	public String getCourse_category_id() {
		return course_category_id;
	}
	public void setCourse_category_id(String course_category_id) {
		this.course_category_id = course_category_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getPercentum() {
		return percentum;
	}
	public void setPercentum(int percentum) {
		this.percentum = percentum;
	}
	public long getDate_time() {
		return date_time;
	}
	public void setDate_time(long date_time) {
		this.date_time = date_time;
	}
}
