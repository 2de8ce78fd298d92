/*
 * Builds a ScheduleDetail from a response whose "result" object holds plan counts, a nested
 * "teach_plan" object with demonstration and publishing details, and an "observation" array.
 * parseScheduleDetail fills the scalar fields with org.json lookups. It hands the observation
 * array to fastjson, which maps it into CategoryObservationItem objects. Only ret_code is read
 * from the top level; ret_msg is not set here.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.alibaba.fastjson.JSON;
import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.category.CategoryObservationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级日程安排详情
 *
 */
public class ScheduleDetail extends Entity{
	private String lesson_plan_id; //计划id
	private int standard_num;   //应有动作总数
	private int observation_num;//已有动作总数
	private String is_show;      //是否已示范
	private String show_teacher;//示范教师
	private String show_teacher_id;//示范教师id
	private String show_time;    //示范时间
	private String publish_teacher; //发布教师
	private String publish_time; //发布时间
	private int is_standard;         //观察是否达标
	
	/**
	 * Starts as an empty list, so getObservation returns an empty list rather than null when the
	 * response has no observation entries, unless setObservation is later given null.
	 */
	private List<CategoryObservationItem> observation = new ArrayList<CategoryObservationItem>();
	
	

	public int getObservation_num() {
		return observation_num;
	}
	public void setObservation_num(int observation_num) {
		this.observation_num = observation_num;
	}
	public int getStandard_num() {
		return standard_num;
	}
	public void setStandard_num(int standard_num) {
		this.standard_num = standard_num;
	}
	public String getLesson_plan_id() {
		return lesson_plan_id;
	}
	public void setLesson_plan_id(String lesson_plan_id) {
		this.lesson_plan_id = lesson_plan_id;
	}
	public String getIs_show() {
		return is_show;
	}
	public void setIs_show(String is_show) {
		this.is_show = is_show;
	}
	public String getShow_teacher() {
		return show_teacher;
	}
	public void setShow_teacher(String show_teacher) {
		this.show_teacher = show_teacher;
	}
	public String getShow_time() {
		return show_time;
	}
	public void setShow_time(String show_time) {
		this.show_time = show_time;
	}
	public String getPublish_teacher() {
		return publish_teacher;
	}
	public void setPublish_teacher(String publish_teacher) {
		this.publish_teacher = publish_teacher;
	}
	public String getPublish_time() {
		return publish_time;
	}
	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}
	public List<CategoryObservationItem> getObservation() {
		return observation;
	}
	public void setObservation(List<CategoryObservationItem> observation) {
		this.observation = observation;
	}
	public static ScheduleDetail parseScheduleDetail(String json){
		ScheduleDetail detail = new ScheduleDetail();
		
		try {
			JSONObject jobj = new JSONObject(json);
			// If "result" is absent or not an object, only ret_code is filled. Every other field
			// keeps its default: null strings, zero counts and the empty observation list.
			detail.setRet_code(jobj.optInt("ret_code"));
			JSONObject result_obj = jobj.optJSONObject("result");
			if (result_obj != null){
				detail.setLesson_plan_id(result_obj.optString("lesson_plan_id"));
				detail.setStandard_num(result_obj.optInt("standard_num"));
				detail.setObservation_num(result_obj.optInt("observation_num"));
				JSONObject teachPlan = result_obj.optJSONObject("teach_plan");
				// When "teach_plan" is missing, its string fields stay null and is_standard stays
				// 0. optInt also yields 0 for a missing or non-numeric value, so a 0 here cannot
				// be told apart from an absent key.
				if (teachPlan != null){
					detail.setIs_show(teachPlan.optString("is_show"));
					detail.setShow_teacher(teachPlan.optString("show_teacher"));
					detail.setShow_teacher_id(teachPlan.optString("show_teacher_id"));
					detail.setShow_time(teachPlan.optString("show_time"));
					detail.setPublish_teacher(teachPlan.optString("publish_teacher"));
					detail.setPublish_time(teachPlan.optString("publish_time"));
					detail.setIs_standard(teachPlan.optInt("is_standard"));
				}
				JSONArray observationArray  =  result_obj.optJSONArray("observation");
				if(observationArray !=null && observationArray.length()>0){
					// The org.json array is used only for the null and empty check. optString on
					// the same key returns the array's JSON text, which fastjson parses again into
					// typed items that replace the initial list.
					detail.setObservation(JSON.parseArray(result_obj.optString("observation"), CategoryObservationItem.class));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detail;
	}
	public void setIs_standard(int is_standard) {
		this.is_standard = is_standard;
	}
	public int getIs_standard() {
		return is_standard;
	}
	public String getShow_teacher_id() {
		return show_teacher_id;
	}
	public void setShow_teacher_id(String show_teacher_id) {
		this.show_teacher_id = show_teacher_id;
	}
}
