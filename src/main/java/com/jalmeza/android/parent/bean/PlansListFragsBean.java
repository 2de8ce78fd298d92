/*
 * Holds the query state for one page of plan cards: page number, timestamp, class id and a list of
 * PlanCard results. Each constructor fills exactly one of the two lists, sortByChild or
 * sortByCategory, and leaves the other null. Both constructors take two ints, a String and a List,
 * so only the argument order decides which list is set.
 */
package com.jalmeza.android.parent.bean;

import java.util.List;

public class PlansListFragsBean {

    /**
     * The order is page, then timestamp, and the list goes into sortByCategory. Swapping the two
     * ints here silently stores them in each other's fields.
     */
    public PlansListFragsBean(int page, int timeStamp, String classID, List<PlanCard> sortByCategory) {
        this.timeStamp = timeStamp;
        this.classID = classID;
        this.page = page;
        this.sortByCategory = sortByCategory;
    }


    @Override
    public String toString() {
        // Prints both lists, so the one the constructor left unset shows as null.
        return "PlansListFragsBean{" +
                "page=" + page +
                ", timeStamp=" + timeStamp +
                ", classID='" + classID + '\'' +
                ", sortByChild=" + sortByChild +
                ", sortByCategory=" + sortByCategory +
                '}';
    }

    private int page = 1;
    private int timeStamp;
    private String classID;
    /**
     * Stays null unless set by the second constructor or setSortByChild.
     */
    private List<PlanCard> sortByChild = null;

    public List<PlanCard> getSortByChild() {
        return sortByChild;
    }

    public void setSortByChild(List<PlanCard> sortByChild) {
        this.sortByChild = sortByChild;
    }

    public List<PlanCard> getSortByCategory() {
        return sortByCategory;
    }

    public void setSortByCategory(List<PlanCard> sortByCategory) {
        this.sortByCategory = sortByCategory;
    }

    private List<PlanCard> sortByCategory = null;

    /**
     * The order is timestamp, class id, then page, and the list goes into sortByChild, unlike the
     * other constructor.
     */
    public PlansListFragsBean(int timeStamp, String classID, int page, List<PlanCard> sortByChild) {
        this.timeStamp = timeStamp;
        this.classID = classID;
        this.page = page;
        this.sortByChild = sortByChild;

    }

    public String getClassID() {
        return classID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
