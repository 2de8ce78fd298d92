/*
 * Feedback subject that holds a numeric category id, its display title and a type string derived
 * from the id. Constants name three categories: advice, software issue and theory error.
 */
package com.jalmeza.android.parent.bean;

import android.content.Context;

import com.jalmeza.android.parent.R;

public class FeedBackSubjectBean extends Entity {

	public final static int FB_TYPE_ADVICES = 1; // 意见建议

	public final static int FB_TYPE_SOFT_ISSUE = 2; // 软件问题

	public final static int FB_TYPE_THEORY_ERROR = 3; // 理论错误

	private int feedBackId;

	private String feedBackType;

	private String feedBacktitle;

	public static FeedBackSubjectBean getDefInstance(Context pContext) {

		// The default subject is advice, and its title comes from the app's string resources.
		return new FeedBackSubjectBean(FB_TYPE_ADVICES, pContext.getString(R.string.common_app_feedback_str_advice));

	}

	public FeedBackSubjectBean(int feedBackId, String feedBacktitle) {
		this.feedBackId = feedBackId;
		this.feedBacktitle = feedBacktitle;

		// Only FB_TYPE_ADVICES maps to "1". Every other id, SOFT_ISSUE and THEORY_ERROR included,
		// maps to "2". setFeedBackId does not recompute the type.
		if (feedBackId == FB_TYPE_ADVICES) {
			this.feedBackType = "1";
		} else {
			this.feedBackType = "2";
		}

	}

	public int getFeedBackId() {
		return feedBackId;
	}

	public void setFeedBackId(int feedBackId) {
		this.feedBackId = feedBackId;
	}

	public String getFeedBackType() {
		return feedBackType;
	}

	public void setFeedBackType(String feedBackType) {
		this.feedBackType = feedBackType;
	}

	public String getFeedBacktitle() {
		return feedBacktitle;
	}

	public void setFeedBacktitle(String feedBacktitle) {
		this.feedBacktitle = feedBacktitle;
	}

}
