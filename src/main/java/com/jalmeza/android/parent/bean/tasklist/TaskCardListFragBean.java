/*
 * Turns a JSON object into an OperationInfo and a list of TaskCardListItemBean. parseResult fills
 * a new bean instead of this one, and puts empty objects in place of missing parts, so after
 * parsing getOperation and getTeacher_plan_list are not null. A null input is passed on to
 * Entity's own parseResult. Each list element is parsed by TaskCardListItemBean.parseResult in
 * array order.
 */
package com.jalmeza.android.parent.bean.tasklist;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskCardListFragBean extends Entity {
	private List<TaskCardListItemBean> teacher_plan_list = new ArrayList<>();
	private OperationInfo operation = new OperationInfo();

	public OperationInfo getOperation() {
		return operation;
	}

	public void setOperation(OperationInfo operation) {
		this.operation = operation;
	}

	public List<TaskCardListItemBean> getTeacher_plan_list() {
		return teacher_plan_list;
	}

	public void setTeacher_plan_list(List<TaskCardListItemBean> teacher_plan_list) {
		this.teacher_plan_list = teacher_plan_list;
	}

	@Override
	public Entity parseResult(JSONObject jsonObject) throws Exception {
		if(jsonObject == null ) {
			return super.parseResult(jsonObject);
		}
		TaskCardListFragBean bean = new TaskCardListFragBean();
		// optJSONObject returns null when the key is absent or not an object, and both cases take
		// the empty OperationInfo branch.
		if(null != jsonObject.optJSONObject("operation")){
			bean.setOperation((OperationInfo)new OperationInfo().parseResult(jsonObject.optJSONObject("operation")));
		} else {
			bean.setOperation(new OperationInfo());
		}

		JSONArray jsa = jsonObject.optJSONArray("teacher_plan_list");
		// A missing, non-array or empty teacher_plan_list gives an empty list, not null.
		if(null != jsa && jsa.length() > 0) {
			List<TaskCardListItemBean> teaList = new ArrayList<>();
			for (int i = 0; i < jsa.length(); i++) {
				// getJSONObject throws if an element is not an object, and that exception leaves
				// parseResult, so one bad element fails the whole parse.
				JSONObject jsp = jsa.getJSONObject(i);
				TaskCardListItemBean jsonItem = new TaskCardListItemBean();
				// parseResult returns a new instance; the object made on the line above only
				// serves to call it.
				jsonItem = (TaskCardListItemBean) jsonItem.parseResult(jsp);
				teaList.add(jsonItem);
			}
			bean.setTeacher_plan_list(teaList);
		}else {
			bean.setTeacher_plan_list(new ArrayList<TaskCardListItemBean>());
		}
		return bean;
	}


	/**
	 * Non-static inner class, so each OperationInfo is created through an outer
	 * TaskCardListFragBean instance.
	 */
	public class OperationInfo extends Entity {
		private String operation_name;  //操作名称
		private int operation_time;		//操作时间戳

		public String getOperation_name() {
			return operation_name;
		}

		public void setOperation_name(String operation_name) {
			this.operation_name = operation_name;
		}

		public int getOperation_time() {
			return operation_time;
		}

		public void setOperation_time(int operation_time) {
			this.operation_time = operation_time;
		}

		@Override
		public Entity parseResult(JSONObject jsonObject) throws Exception {
			if(jsonObject == null ) {
				return super.parseResult(jsonObject);
			}
			OperationInfo bean = new OperationInfo();
			// Missing keys give "" for the name and 0 for the time instead of failing.
			bean.setOperation_name(jsonObject.optString("operation_name"));
			bean.setOperation_time(jsonObject.optInt("operation_time"));
			return bean;
		}
	}
}
