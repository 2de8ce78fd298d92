/*
 * Turns a JSON response into two flat lists of DataStandard entries, one for the "day" section of
 * "result" and one for its "month" section. Each list starts with an entry built from the section
 * object itself, followed by one entry per element of that section's "subcat" array. ret_code and
 * ret_msg are copied first, so a response without "result" still carries its status.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataListStandard extends Entity{
	/**
	 * Both lists start empty and are replaced only when their section is a JSON object, so a
	 * missing section leaves an empty list rather than null.
	 */
	private List<DataStandard> dayList=new ArrayList<DataStandard>();
	private List<DataStandard> monthList=new ArrayList<DataStandard>();
	public DataListStandard() {
		super();
	}
	public List<DataStandard> getDayList() {
		return dayList;
	}
	public void setDayList(List<DataStandard> dayList) {
		this.dayList = dayList;
	}
	public List<DataStandard> getMonthList() {
		return monthList;
	}
	public void setMonthList(List<DataStandard> monthList) {
		this.monthList = monthList;
	}
	
	/**
	 * Invalid text throws JSONException; it is caught, the stack trace is printed, and the object
	 * is returned with whatever was set before the failure. Example: a "day" with three subcat
	 * entries yields a dayList of four, index 0 built from day itself.
	 */
	public static DataListStandard parseDataListStandard(String text){
		DataListStandard dataList=new DataListStandard();
		try {
			JSONObject object=new JSONObject(text);
			dataList.setRet_code(object.optInt("ret_code"));
			dataList.setRet_msg(object.optString("ret_msg"));
			JSONObject result=object.optJSONObject("result");
			if(result==null)
				return dataList;
			JSONObject day=result.optJSONObject("day");
			if(day!=null){
				List<DataStandard> dayList=new ArrayList<DataStandard>();
				//把自己加进来
				dayList.add(DataStandard.parseDataStandard(day));
				JSONArray subCat=day.optJSONArray("subcat");
				if(subCat!=null&&subCat.length()>0){
					for(int index=0;index<subCat.length();++index){
						JSONObject subObject=subCat.optJSONObject(index);
						DataStandard dataStandard=DataStandard.parseDataStandard(subObject);
						dayList.add(dataStandard);
					}
				}
				dataList.setDayList(dayList);
			}
			// Read independently of day, so a response may fill monthList while dayList stays
			// empty, or the reverse.
			JSONObject month=result.optJSONObject("month");
			if(month!=null){
				List<DataStandard> monthList=new ArrayList<DataStandard>();
				//把自己加进来
				monthList.add(DataStandard.parseDataStandard(month));
				JSONArray subCat=month.optJSONArray("subcat");
				if(subCat!=null&&subCat.length()>0){
					for(int index=0;index<subCat.length();++index){
						JSONObject subObject=subCat.optJSONObject(index);
						DataStandard dataStandard=DataStandard.parseDataStandard(subObject);
						monthList.add(dataStandard);
					}
				}
				dataList.setMonthList(monthList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}
	
	
}
