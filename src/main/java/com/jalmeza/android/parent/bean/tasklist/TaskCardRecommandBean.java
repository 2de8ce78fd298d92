/*
 * Holds the many text fields of a recommended lesson plan, each with a plain getter and setter.
 * parseResult reads only four keys from JSON: is_optional, age_bracket, title and lesson_plan_id.
 * Every other field, process_photo included, keeps its default of null in the parsed bean and is
 * filled only through setters. Like the other Entity types here, parsing returns a new object and
 * passes a null input on to Entity's parseResult.
 */
package com.jalmeza.android.parent.bean.tasklist;

import com.jalmeza.android.parent.bean.Entity;

import java.util.List;

import org.json.JSONObject;

/**
 * All scalar fields are Strings, flags and ids included, so callers compare text instead of
 * numbers or booleans.
 */
public class TaskCardRecommandBean extends Entity {
	private String lesson_plan_id;         //	课程计划ID
	private String theory_id;        //	课程理论关系ID
	private String category_id;      //	课程类别ID
	private String teach_method;     //	教学方法ID
	private String title;            //	内容标题
	private String target;           //	目标
	private String realia;           //	道具
	private String condition;        //	条件
	private String age_bracket_id;   //	课程适用阶段年龄段ID
	private String class_grade;      //	班级年级ID
	private String process;          //	过程
	private String advise;           //	建议
	private String attachment;       //	附件
	private String preparation;      //	课前准备
	private String teacher_id;       //	教师ID
	private String garden_id;        //	幼儿园ID
	private String add_time;         //	添加时间
	private String update_time;      //	更新时间
	private String status;           //	状态
	/**
	 * Stored as text exactly as set, with no conversion to a boolean here.
	 */
	private String has_observation;  //	是否有观摩课程
	private String course_category_id; //课程类别
	private String has_substitute;   //	是否有替换
	private String is_optional;      //	是否可选
	private String age_bracket;      //	适用阶段
	private String grade_name;
	/**
	 * The only list field; it is null until setProcess_photo is called, and parseResult never sets
	 * it.
	 */
	private List<String> process_photo;


	public String getLesson_plan_id() {
		return lesson_plan_id;
	}

	/**
	 * Setters store what they are given with no checks, so null and empty strings are both
	 * allowed.
	 */
	public void setLesson_plan_id(String lesson_plan_id) {
		this.lesson_plan_id = lesson_plan_id;
	}

	public String getTheory_id() {
		return theory_id;
	}

	public void setTheory_id(String theory_id) {
		this.theory_id = theory_id;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getTeach_method() {
		return teach_method;
	}

	public void setTeach_method(String teach_method) {
		this.teach_method = teach_method;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getRealia() {
		return realia;
	}

	public void setRealia(String realia) {
		this.realia = realia;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getAge_bracket_id() {
		return age_bracket_id;
	}

	public void setAge_bracket_id(String age_bracket_id) {
		this.age_bracket_id = age_bracket_id;
	}

	public String getClass_grade() {
		return class_grade;
	}

	public void setClass_grade(String class_grade) {
		this.class_grade = class_grade;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getAdvise() {
		return advise;
	}

	public void setAdvise(String advise) {
		this.advise = advise;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getPreparation() {
		return preparation;
	}

	public void setPreparation(String preparation) {
		this.preparation = preparation;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getGarden_id() {
		return garden_id;
	}

	public void setGarden_id(String garden_id) {
		this.garden_id = garden_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getHas_observation() {
		return has_observation;
	}

	public void setHas_observation(String has_observation) {
		this.has_observation = has_observation;
	}

	public String getCourse_category_id() {
		return course_category_id;
	}

	public void setCourse_category_id(String course_category_id) {
		this.course_category_id = course_category_id;
	}

	public String getHas_substitute() {
		return has_substitute;
	}

	public void setHas_substitute(String has_substitute) {
		this.has_substitute = has_substitute;
	}

	public String getIs_optional() {
		return is_optional;
	}

	public void setIs_optional(String is_optional) {
		this.is_optional = is_optional;
	}

	public String getAge_bracket() {
		return age_bracket;
	}

	public void setAge_bracket(String age_bracket) {
		this.age_bracket = age_bracket;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}

	/**
	 * May return null, since neither construction nor parsing creates a list.
	 */
	public List<String> getProcess_photo() {
		return process_photo;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show up here.
	 */
	public void setProcess_photo(List<String> process_photo) {
		this.process_photo = process_photo;
	}

	/**
	 * Builds a fresh bean rather than filling this one, so calling it on an existing object does
	 * not change that object.
	 */
	@Override
	public Entity parseResult(JSONObject jsonObject) throws Exception {
		// Null input is left to Entity's parseResult, whose result is returned as is.
		if(jsonObject == null ) {
			return super.parseResult(jsonObject);
		}
		TaskCardRecommandBean bean = new TaskCardRecommandBean();
		// optString gives "" when a key is missing, so these four fields are never null after
		// parsing, unlike the rest.
		bean.setIs_optional(jsonObject.optString("is_optional"));
		bean.setAge_bracket(jsonObject.optString("age_bracket"));
		bean.setTitle(jsonObject.optString("title"));
		bean.setLesson_plan_id(jsonObject.optString("lesson_plan_id"));

		// Fields not read above, such as theory_id or process, stay null in the returned bean.
		return bean;
	}
}
