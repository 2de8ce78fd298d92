/*
 * Entity that holds one course category's id and name together with a score and a norm score.
 * parseCourseSchedule builds it by handing the JSON text to JSONUtil.
 */
package com.jalmeza.android.parent.bean;

import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.JSONUtil;

import org.json.JSONObject;

public class CourseScheduleBean extends Entity {

	private int course_category_id;
	private String course_category_name;
	private int score;
	private int norm_score;

	public int getCourse_category_id() {
		return course_category_id;
	}

	public void setCourse_category_id(int course_category_id) {
		this.course_category_id = course_category_id;
	}

	public String getCourse_category_name() {
		return course_category_name;
	}

	public void setCourse_category_name(String course_category_name) {
		this.course_category_name = course_category_name;
	}

	public int getScore() {
		return score;
	}

	/**
	 * The parameter is named child_score, but it is stored as score.
	 */
	public void setScore(int child_score) {
		this.score = child_score;
	}

	public int getNorm_score() {
		return norm_score;
	}

	public void setNorm_score(int norm_score) {
		this.norm_score = norm_score;
	}

	/**
	 * Returns null when given null, so callers must check for it. Otherwise the object's text and
	 * this class are passed to JSONUtil.parseObject.
	 */
	public static CourseScheduleBean parseCourseSchedule(JSONObject object) {

		if (object != null) {
			return JSONUtil.parseObject(object.toString(), CourseScheduleBean.class);
		}
		// This line is reached only when object is null, so the log always shows null.
		GLogger.dSuper("parseCourseSchedule", "object " + object);

		return null;
	}

}
