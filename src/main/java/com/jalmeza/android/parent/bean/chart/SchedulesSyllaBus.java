/*
 * Parses a response whose "result" object is both the top-level syllabus entry and the holder of
 * its child entries in "subcat". ret_code and ret_msg are copied first. The top entry is then
 * stored in syllaBus, and each child in syllaBuses in array order.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchedulesSyllaBus extends Entity{
	
	//第一级syllaBus
	private SyllaBus syllaBus;
	/**
	 * Replaced only when subcat is present and non-empty; otherwise the initial empty list stays,
	 * so callers can iterate without a null check.
	 */
	private List<SyllaBus> syllaBuses=new ArrayList<SyllaBus>();
	
	
	/**
	 * On invalid JSON the stack trace is printed and the object is returned with syllaBus still
	 * null.
	 */
	public static SchedulesSyllaBus parseSchedulesSyllaBus(String result){
		SchedulesSyllaBus schedulesSyllaBus=new SchedulesSyllaBus();
		try {
			JSONObject object=new JSONObject(result);
			schedulesSyllaBus.setRet_code(object.optInt("ret_code"));
			schedulesSyllaBus.setRet_msg(object.optString("ret_msg"));
			JSONObject resultJsonObject=object.optJSONObject("result");
			if(resultJsonObject!=null){
				//这个是上级大纲
				schedulesSyllaBus.setSyllaBus(SyllaBus.parseSyllaBus(resultJsonObject));
				JSONArray subcat=resultJsonObject.optJSONArray("subcat");
				if(subcat!=null&&subcat.length()>0){
					List<SyllaBus> list=new ArrayList<SyllaBus>();
					for(int index=0;index<subcat.length();++index){
						list.add(SyllaBus.parseSyllaBus(subcat.optJSONObject(index)));
					}
					schedulesSyllaBus.setSyllaBuses(list);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return schedulesSyllaBus;
	}


	public SyllaBus getSyllaBus() {
		return syllaBus;
	}


	public void setSyllaBus(SyllaBus syllaBus) {
		this.syllaBus = syllaBus;
	}


	public List<SyllaBus> getSyllaBuses() {
		return syllaBuses;
	}


	public void setSyllaBuses(List<SyllaBus> syllaBuses) {
		this.syllaBuses = syllaBuses;
	}
	
	
}
