/*
 * Parses a growth-detail JSON response into one object holding child info, course scores and
 * schedule, syllabus entries and their total, keyed observations, standards, and keyed activity
 * lists. parseGrowingDetail copies ret_code and ret_msg, then reads each section of "result" on
 * its own. An absent section leaves its field at the initial empty collection or default value.
 * Elements are built by each bean's static parser. The age bracket list is not touched by the
 * parser and changes only through setAgeBrackets.
 */
package com.jalmeza.android.parent.bean.chart;

import com.jalmeza.android.parent.bean.CourseScheduleBean;
import com.jalmeza.android.parent.bean.CourseScoreBean;
import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrowingDetail extends Entity {
	private List<AgeBracket> ageBrackets = new ArrayList<>();
	private int term_code;
	/**
	 * Read with optLong, so values beyond int range are kept; 0 when child_info or the key is
	 * absent.
	 */
	private long admission_date;
	/**
	 * Kept as the raw string from child_info, not converted to a number.
	 */
	private String age;
	private int syllabus_total;
	private List<SyllaBus> syllaBuses = new ArrayList<>();
	/**
	 * Keyed by the field names under "observation"; being a HashMap, iteration order does not
	 * follow the JSON order.
	 */
	private Map<String, Observation> observationMap = new HashMap<>();
	private List<Standard> standards=new ArrayList<>();
	/**
	 * Keyed by each name under "activity"; every key present gets a list, even when its value
	 * yields no activities.
	 */
	private Map<String, List<Activity>> activityMap = new HashMap<>();
	private List<CourseScoreBean> course_scores = new ArrayList<>();
	private List<CourseScheduleBean> course_schedule = new ArrayList<>();

	public void setAgeBrackets(List<AgeBracket> ageBrackets) {
		this.ageBrackets = ageBrackets;
	}

	public List<AgeBracket> getAgeBrackets() {
		return ageBrackets;
	}

	public List<CourseScheduleBean> getCourse_schedule() {
		return course_schedule;
	}

	public void setCourse_schedule(List<CourseScheduleBean> course_schedule) {
		this.course_schedule = course_schedule;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getSyllabus_total() {
		return syllabus_total;
	}

	public void setSyllabus_total(int syllabus_total) {
		this.syllabus_total = syllabus_total;
	}
	
	public long getAdmission_date() {
		return admission_date;
	}

	public void setAdmission_date(long admission_date) {
		this.admission_date = admission_date;
	}

	public int getTerm_code() {
		return term_code;
	}

	public void setTerm_code(int term_code) {
		this.term_code = term_code;
	}

	public Map<String, List<Activity>> getActivityMap() {
		return activityMap;
	}

	public void setActivityMap(Map<String, List<Activity>> activityMap) {
		this.activityMap = activityMap;
	}

	public List<Standard> getStandards() {
		return standards;
	}

	public void setStandards(List<Standard> standards) {
		this.standards = standards;
	}

	public Map<String, Observation> getObservationMap() {
		return observationMap;
	}

	public void setObservationMap(Map<String, Observation> observationMap) {
		this.observationMap = observationMap;
	}

	public List<SyllaBus> getSyllaBuses() {
		return syllaBuses;
	}

	public void setSyllaBuses(List<SyllaBus> syllaBuses) {
		this.syllaBuses = syllaBuses;
	}

	/**
	 * Invalid text makes the JSONObject constructor throw; the exception is caught, the stack
	 * trace printed, and the partly filled or empty object is returned, so callers should check
	 * ret_code rather than expect an exception.
	 */
	public static GrowingDetail parseGrowingDetail(String text) {
		GrowingDetail growingDetail = new GrowingDetail();
		try {
			JSONObject object = new JSONObject(text);
			growingDetail.setRet_code(object.optInt("ret_code"));
			growingDetail.setRet_msg(object.optString("ret_msg"));
			JSONObject result = object.optJSONObject("result");
			if (result != null) {
				JSONObject child_info = result.optJSONObject("child_info");
				// Without child_info, term_code and admission_date stay 0 and age stays null.
				if (child_info != null) {
					growingDetail.setTerm_code(child_info.optInt("term_code"));
					growingDetail.setAdmission_date(child_info.optLong("admission_date"));
					growingDetail.setAge(child_info.optString("age"));
				}
				// Each array section replaces the initial list wholesale: an empty array gives a
				// new empty list, while a missing one keeps the default list.
				JSONArray course_scores = result.optJSONArray("course_scores");
				if (course_scores != null) {
					List<CourseScoreBean> courseScoreBeans = new ArrayList<>();
					for (int index = 0; index < course_scores.length(); ++index) {
						courseScoreBeans.add(CourseScoreBean.parseCourseSoures(course_scores.optJSONObject(index)));
					}
					growingDetail.setCourse_scores(courseScoreBeans);
				}
				JSONArray scheduleArray = result.optJSONArray("course_schedule");
				if (scheduleArray != null) {
					List<CourseScheduleBean> courseScheduleBeans = new ArrayList<CourseScheduleBean>();
					for (int index = 0; index < scheduleArray.length(); ++index) {
						courseScheduleBeans
								.add(CourseScheduleBean.parseCourseSchedule(scheduleArray.optJSONObject(index)));
					}
					growingDetail.setCourse_schedule(courseScheduleBeans);
				}
				JSONArray syllabus = result.optJSONArray("syllabus");
				if (syllabus != null) {
					List<SyllaBus> syllaBuses = new ArrayList<>();
					for (int index = 0; index < syllabus.length(); ++index) {
						JSONObject syllaBusBject = syllabus.optJSONObject(index);
						SyllaBus syllaBus = SyllaBus.parseSyllaBus(syllaBusBject);
						syllaBuses.add(syllaBus);
					}
					growingDetail.setSyllaBuses(syllaBuses);
				}
				// Read directly from result, separately from the syllabus array, so it need not
				// equal the number of parsed entries; 0 when absent.
				growingDetail.setSyllabus_total(result.optInt("syllabus_total"));
				JSONObject observation = result.optJSONObject("observation");
				if (observation != null) {
					Map<String, Observation> observationMap = new HashMap<String, Observation>();
					Iterator<String> iterator = observation.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						// Keys whose values are not JSON objects are skipped, so the map can have
						// fewer entries than the JSON has keys. Example: {"a":{...},"b":5} yields
						// one entry, under "a".
						if (observation.optJSONObject(key) != null) {
							Observation observation2 = Observation.parseObservation(observation.optJSONObject(key));
							observationMap.put(key, observation2);
						}
					}
					growingDetail.setObservationMap(observationMap);
				}
				JSONArray standard = result.optJSONArray("standard");
				if(standard!=null){
					List<Standard> list=new ArrayList<Standard>();
					for(int index=0;index<standard.length();++index){
						list.add(Standard.parseStandard(standard.optJSONObject(index)));
					}
					growingDetail.setStandards(list);
				}
				JSONObject activity=result.optJSONObject("activity");
				if(activity!=null){
					Map<String, List<Activity>> activityMap=new HashMap<String, List<Activity>>();
					Iterator<String> iterator = activity.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						List<Activity> list=new ArrayList<Activity>();
						// Unlike observations, a key whose value is not an array is not skipped;
						// it is still put into the map with an empty list.
						JSONArray jsonArray=activity.optJSONArray(key);
						if(jsonArray!=null){
							for (int index=0;index<jsonArray.length();++index){
								Activity acitity2=Activity.parsentActivity(jsonArray.optJSONObject(index));
								list.add(acitity2);
							}
						}
						activityMap.put(key, list);
					}
					growingDetail.setActivityMap(activityMap);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return growingDetail;
	}

	public List<CourseScoreBean> getCourse_scores() {
		return course_scores;
	}

	public void setCourse_scores(List<CourseScoreBean> course_scores) {
		this.course_scores = course_scores;
	}

}
