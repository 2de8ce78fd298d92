/*
 * Parses a response string into a LessonPlanList whose lessonPlans hold one LessonPlan per element
 * of the "result" array, each built by LessonPlan.parseLessonPlan.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.bean.LessonPlan;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *封装一个lessonPlans对象
 *作用:解析lessonPlan封装进lessonPlans
 *
 */
public class LessonPlanList extends Entity{

	private ArrayList<LessonPlan> lessonPlans;

	public ArrayList<LessonPlan> getLessonPlans() {
		return lessonPlans;
	}

	public void setLessonPlans(ArrayList<LessonPlan> lessonPlans) {
		this.lessonPlans = lessonPlans;
	}
	
	public static LessonPlanList parseLessonPlanList(String json){
		LessonPlanList lessonPlanList = new LessonPlanList();
		// The list is created before the try and set after the catch, so lessonPlans is never
		// null. Missing, empty or unparsable input all give an empty list, while ret_code and
		// ret_msg are set only if the text parsed as an object.
		ArrayList<LessonPlan> lessonPlans = new ArrayList<LessonPlan>();
		try {
			JSONObject jobj = new JSONObject(json);
			lessonPlanList.setRet_code(jobj.optInt("ret_code"));
			lessonPlanList.setRet_msg(jobj.optString("ret_msg"));
			JSONArray jsonArray = jobj.optJSONArray("result");
			if(jsonArray != null && jsonArray.length()>0){
				for(int i=0; i<jsonArray.length(); i++){
					JSONObject jsonObj = jsonArray.optJSONObject(i);
					LessonPlan lessonPlan = LessonPlan.parseLessonPlan(jsonObj);
					lessonPlans.add(lessonPlan);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		lessonPlanList.setLessonPlans(lessonPlans);
		return lessonPlanList;
	}
}
