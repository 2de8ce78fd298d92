/*
 * Turns a JSON response string into a CriticalList that carries the return code, the return
 * message and a list of Critical entries. parseCriticalList reads the top-level object and walks
 * the "result" array in order. It passes each element to Critical.parseCritical, which copies ten
 * named string fields onto a new Critical. The list is attached only after the whole array has
 * been read. A JSONException is printed and swallowed, so it never reaches the caller.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CriticalList extends Entity {
	/**
	 * Stays null unless parsing finds a non-empty "result" array. An absent or empty array does
	 * not produce an empty list here, so callers must check for null.
	 */
	private ArrayList<Critical> criticals;
	
	public ArrayList<Critical> getCriticals() {
		return criticals;
	}
	public void setCriticals(ArrayList<Critical> criticals) {
		this.criticals = criticals;
	}
	/**
	 * Takes the whole response text, not just the array. If the text is not a JSON object, the
	 * exception is printed and the returned object keeps whatever ret_code, ret_msg and criticals
	 * it was constructed with.
	 */
	public static CriticalList parseCriticalList(String json){
		CriticalList criticalList = new CriticalList();
		try {
			JSONObject jobj = new JSONObject(json);
			// optInt falls back to 0 and optString to an empty string when a key is missing, so
			// the result alone does not show whether the server sent these keys.
			criticalList.setRet_code(jobj.optInt("ret_code"));
			criticalList.setRet_msg(jobj.optString("ret_msg"));
			JSONArray jsonArray = jobj.optJSONArray("result");
			if(jsonArray !=null && jsonArray.length()>0){
				ArrayList<Critical> criticals = new ArrayList<Critical>();
				for(int j=0;j<jsonArray.length();j++){
					JSONObject jsonObj = jsonArray.optJSONObject(j);
					Critical critical = Critical.parseCritical(jsonObj);
					criticals.add(critical);
				}
				// Set after the loop, so a three-element array yields a list of three entries in
				// array order.
				criticalList.setCriticals(criticals);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return criticalList;
	}
	public static class Critical extends Base{
		private String critical_period_id;  //期号id
		private String name;                          //关键期名称
		private String category_id;           //发展领域
		private String age_bracket_id;      //年龄段id
		private String miss_expression;   //错过表现
		private String entered_expression;    //进入表现
		private String proposal;                //家长建议
		private String add_time;              //添加时间
		private String category_name;     //发展领域名称
		private String age_bracket;                //年龄段
		
		public String getAge_bracket() {
			return age_bracket;
		}
		public void setAge_bracket(String age_bracket) {
			this.age_bracket = age_bracket;
		}
		public String getCategory_name() {
			return category_name;
		}
		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}
		public String getCritical_period_id() {
			return critical_period_id;
		}
		public void setCritical_period_id(String critical_period_id) {
			this.critical_period_id = critical_period_id;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getCategory_id() {
			return category_id;
		}
		public void setCategory_id(String category_id) {
			this.category_id = category_id;
		}
		public String getAge_bracket_id() {
			return age_bracket_id;
		}
		public void setAge_bracket_id(String age_bracket_id) {
			this.age_bracket_id = age_bracket_id;
		}
		public String getMiss_expression() {
			return miss_expression;
		}
		public void setMiss_expression(String miss_expression) {
			this.miss_expression = miss_expression;
		}
		public String getEntered_expression() {
			return entered_expression;
		}
		public void setEntered_expression(String entered_expression) {
			this.entered_expression = entered_expression;
		}
		public String getProposal() {
			return proposal;
		}
		public void setProposal(String proposal) {
			this.proposal = proposal;
		}
		public String getAdd_time() {
			return add_time;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		/**
		 * Each field is read with optString, so a missing key becomes an empty string rather than
		 * null, and a numeric id in the JSON comes back in its text form.
		 */
		public static Critical parseCritical(JSONObject jsonObj){
			Critical critical = new Critical();
			critical.setCritical_period_id(jsonObj.optString("critical_period_id")) ;
			critical.setName(jsonObj.optString("name"));
			critical.setCategory_id(jsonObj.optString("category_id"));
			critical.setAge_bracket_id(jsonObj.optString("age_bracket_id"));
			critical.setMiss_expression(jsonObj.optString("miss_expression"));
			critical.setEntered_expression(jsonObj.optString("entered_expression"));
			critical.setProposal(jsonObj.optString("proposal"));
			critical.setAdd_time(jsonObj.optString("add_time"));
			critical.setCategory_name( jsonObj.optString("category_name"));
			critical.setAge_bracket(jsonObj.optString("age_bracket"));
			return critical;
		}
	}
}
