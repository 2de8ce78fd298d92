/*
 * Plain mutable holder grouping a subtitle resource id with a class ID, page number, selected
 * timestamp and list of PlanCard. The one-argument constructor sets only the subtitle id, leaving
 * classID and cardlist null and page and timestamp zero. Every other field is read and written
 * through plain getters and setters with no checks.
 */
package com.jalmeza.android.parent.bean.tasklist;

import com.jalmeza.android.parent.bean.PlanCard;

import java.util.List;

public class PlansSubItem {

	public PlansSubItem ( int subTitleresId ) {
		this.subTitleresId = subTitleresId;
	}

	/**
	 * Stores cardlist as given, without copying it, so the caller and this item share one list.
	 */
	public PlansSubItem(int subTitleresId,String classID, int currentChoisedTimeStamp, int page, List<PlanCard> cardlist){
		this.subTitleresId = subTitleresId;
		this.classID = classID;
		this.page = page;
		this.currentChoisedTimeStamp = currentChoisedTimeStamp;
		this.cardlist = cardlist;
	}

	private int subTitleresId;
	private String classID;
	private int page;
	/**
	 * Kept as an int and stored as passed, with no unit conversion.
	 */
	private int currentChoisedTimeStamp;

	public int getSubTitleresId () {
		return subTitleresId;
	}

	public void setSubTitleresId ( int subTitleresId ) {
		this.subTitleresId = subTitleresId;
	}

	public int getCurrentChoisedTimeStamp() {
		return currentChoisedTimeStamp;
	}

	public void setCurrentChoisedTimeStamp(int currentChoisedTimeStamp) {
		this.currentChoisedTimeStamp = currentChoisedTimeStamp;
	}

	private List<PlanCard> cardlist;

	public List<PlanCard> getCardlist() {
		return cardlist;
	}

	public void setCardlist(List<PlanCard> cardlist) {
		this.cardlist = cardlist;
	}

	public String getClassID () {
		return classID;
	}

	public void setClassID ( String classID ) {
		this.classID = classID;
	}

	public int getPage () {
		return page;
	}

	public void setPage ( int page ) {
		this.page = page;
	}
}
