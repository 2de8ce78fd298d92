/*
 * Holds one named group of Standard entries, built from JSON by parseDataStandard, which parses
 * each element of the "standard" array in order through Standard.parseStandard.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.Base;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一个发展领域的达标数据
 */
public class DataStandard extends Base {
	private String name;
	private List<Standard> standards = new ArrayList<>();

	public static DataStandard parseDataStandard(JSONObject object) {
		DataStandard dataStandard = new DataStandard();
		dataStandard.setName(object.optString("name"));
		JSONArray standard = object.optJSONArray("standard");
		// Without a "standard" array the initial empty list is kept; with one, a fresh list
		// replaces it.
		if (standard != null) {
			List<Standard> list = new ArrayList<Standard>();
			for (int index = 0; index < standard.length(); ++index) {
				list.add(Standard.parseStandard(standard.optJSONObject(index)));
			}
			dataStandard.setStandards(list);
		}
		return dataStandard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Standard> getStandards() {
		return standards;
	}

	public void setStandards(List<Standard> standards) {
		this.standards = standards;
	}
}
