/*
 * Holds one observation record read from a JSON object by parseObservation, which copies the
 * analysis id, title, date, the note and standard counters, and the start and end times. The
 * child, garden, type, course category id and category note total fields are not read by the
 * parser. They stay 0 until their setters are called.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

public class Observation extends Base {
	private int growing_analysis_id;
	private int course_category_id;
	private String title;
	private int child_id;
	private int garden_id;
	private int type;
	/**
	 * Stored as an int and read with optInt, while start_time and end_time are longs read with
	 * optLong.
	 */
	private int date_time;
	private int note_total;
	private int note_increase;
	private int note_ob_total;
	private int note_ob_increase;
	private int standard_total;
	/**
	 * Filled from the JSON key "standard_increase", although the field and its accessors are named
	 * standard_increas.
	 */
	private int standard_increas;
	private int course_category_note_total;
	private long end_time;
	private long start_time;
	/**
	 * The object argument must be non-null, since it is read directly. An absent key gives a
	 * default rather than an exception: 0 for the numeric fields and an empty string for title.
	 */
	public static Observation parseObservation(JSONObject object){
		Observation observation=new Observation();
		observation.setGrowing_analysis_id(object.optInt("growing_analysis_id"));
		observation.setTitle(object.optString("title"));
		// optInt also accepts a fractional number and truncates it, so 3.7 is stored as 3.
		observation.setDate_time(object.optInt("date_time"));
		observation.setNote_total(object.optInt("note_total"));
		observation.setNote_increase(object.optInt("note_increase"));
		observation.setNote_ob_total(object.optInt("note_ob_total"));
		observation.setNote_ob_increase(object.optInt("note_ob_increase"));
		observation.setStandard_total(object.optInt("standard_total"));
		observation.setStandard_increas(object.optInt("standard_increase"));
		observation.setStart_time(object.optLong("start_time"));
		observation.setEnd_time(object.optLong("end_time"));
		return observation;
	}
	public long getStart_time() {
		return start_time;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public int getGrowing_analysis_id() {
		return growing_analysis_id;
	}
	public void setGrowing_analysis_id(int growing_analysis_id) {
		this.growing_analysis_id = growing_analysis_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getChild_id() {
		return child_id;
	}
	public void setChild_id(int child_id) {
		this.child_id = child_id;
	}
	public int getGarden_id() {
		return garden_id;
	}
	public void setGarden_id(int garden_id) {
		this.garden_id = garden_id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getDate_time() {
		return date_time;
	}
	public void setDate_time(int date_time) {
		this.date_time = date_time;
	}
	public int getNote_total() {
		return note_total;
	}
	public void setNote_total(int note_total) {
		this.note_total = note_total;
	}
	public int getNote_increase() {
		return note_increase;
	}
	public void setNote_increase(int note_increase) {
		this.note_increase = note_increase;
	}
	public int getNote_ob_total() {
		return note_ob_total;
	}
	public void setNote_ob_total(int note_ob_total) {
		this.note_ob_total = note_ob_total;
	}
	public int getNote_ob_increase() {
		return note_ob_increase;
	}
	public void setNote_ob_increase(int note_ob_increase) {
		this.note_ob_increase = note_ob_increase;
	}
	public int getStandard_total() {
		return standard_total;
	}
	public void setStandard_total(int standard_total) {
		this.standard_total = standard_total;
	}
	public int getStandard_increas() {
		return standard_increas;
	}
	public void setStandard_increas(int standard_increas) {
		this.standard_increas = standard_increas;
	}
	public int getCourse_category_id() {
		return course_category_id;
	}
	public void setCourse_category_id(int course_category_id) {
		this.course_category_id = course_category_id;
	}
	public int getCourse_category_note_total() {
		return course_category_note_total;
	}
	public void setCourse_category_note_total(int course_category_note_total) {
		this.course_category_note_total = course_category_note_total;
	}
}
