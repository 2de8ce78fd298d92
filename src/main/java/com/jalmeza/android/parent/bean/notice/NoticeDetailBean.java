/*
 * Adds body text and two feedback lists to the notice bean, and turns the required list into a
 * JSON string with Gson.
 */
package com.jalmeza.android.parent.bean.notice;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailBean extends NoticeBean {
	/**
	 * These fields start empty rather than null, so a bean built without them still reports sizes
	 * and text.
	 */
	private String content = "";
	private List<NoticeFeedbackBean> required_feedback = new ArrayList<>();
	private List<NoticeFeedbackBean> feedback = new ArrayList<>();

	public String getContent() {
		return content;
	}

	public List<NoticeFeedbackBean> getRequired_feedback() {
		return required_feedback;
	}

	public List<NoticeFeedbackBean> getFeedback() {
		return feedback;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRequired_feedback(List<NoticeFeedbackBean> required_feedback) {
		this.required_feedback = required_feedback;
	}

	public void setFeedback(List<NoticeFeedbackBean> feedback) {
		this.feedback = feedback;
	}

	/**
	 * An empty required list yields an empty string instead of "[]".
	 */
	public String feedbackString() {
		if (required_feedback.size() > 0) {
			return new Gson().toJson(required_feedback);
		} else {
			return "";
		}

	}
}
