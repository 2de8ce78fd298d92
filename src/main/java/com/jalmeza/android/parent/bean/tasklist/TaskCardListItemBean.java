/*
 * Holds one teaching-plan entry read from JSON, plus a display colour set by other code.
 * parseResult builds a new bean from the six id and text keys and the nested lesson_plan object,
 * and leaves the current object unchanged. name and colorResource are not read from JSON, so after
 * parsing they are null and 0 until set. A null input is passed on to Entity's parseResult.
 */
package com.jalmeza.android.parent.bean.tasklist;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.LessonPlan;

import org.json.JSONObject;

public class TaskCardListItemBean extends Entity {
	private String teach_plan_id;       //	教学计划ID
	private String execute_time;        //	执行时间
	private String explain;        //	说明
	private String child_id;
	private String lesson_plan_id;     //	课程计划ID
	private String teacher_id;       //	发布课程计划的老师ID
	/**
	 * Not filled by parseResult; only setName sets it.
	 */
	private String name;       //	孩子名字
	private LessonPlan lesson_plan;
	/**
	 * A resource id chosen outside this class; 0 means none has been set.
	 */
	private int colorResource = 0;

	public int getColorResource() {
		return colorResource;
	}

	public void setColorResource(int colorResource) {
		this.colorResource = colorResource;
	}

	public String getTeach_plan_id() {
		return teach_plan_id;
	}

	public void setTeach_plan_id(String teach_plan_id) {
		this.teach_plan_id = teach_plan_id;
	}

	public String getLesson_plan_id() {
		return lesson_plan_id;
	}

	public void setLesson_plan_id(String lesson_plan_id) {
		this.lesson_plan_id = lesson_plan_id;
	}

	public String getExecute_time() {
		return execute_time;
	}

	public void setExecute_time(String execute_time) {
		this.execute_time = execute_time;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getChild_id() {
		return child_id;
	}

	public void setChild_id(String child_id) {
		this.child_id = child_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LessonPlan getLesson_plan() {
		return lesson_plan;
	}

	public void setLesson_plan(LessonPlan lesson_plan) {
		this.lesson_plan = lesson_plan;
	}

	@Override
	public Entity parseResult(JSONObject jsonObject) throws Exception {
		if(jsonObject == null ) {
			return super.parseResult(jsonObject);
		}
		TaskCardListItemBean bean = new TaskCardListItemBean();
		// optString returns "" for a missing key, so these fields come out as empty strings rather
		// than null.
		bean.setTeach_plan_id(jsonObject.optString("teach_plan_id"));
		bean.setTeacher_id(jsonObject.optString("teacher_id"));
		bean.setExecute_time(jsonObject.optString("execute_time"));
		bean.setExplain(jsonObject.optString("explain"));
		bean.setChild_id(jsonObject.optString("child_id"));
		bean.setLesson_plan_id(jsonObject.optString("lesson_plan_id"));

		// When lesson_plan is absent or not an object, an empty LessonPlan is stored, so
		// getLesson_plan does not return null after parsing.
		if(null != jsonObject.optJSONObject("lesson_plan")) {
			bean.setLesson_plan(LessonPlan.parseLessonPlan(jsonObject.optJSONObject("lesson_plan")));
		} else {
			bean.setLesson_plan(new LessonPlan());
		}

		return bean;
	}
}
