/*
 * Holds one evaluation record: the question, its score, the update time and the operater name,
 * each stored as a string.
 */
package com.jalmeza.android.parent.bean.evaluation;

import com.jalmeza.android.parent.bean.Entity;

public class EvalutationDetailsBean extends Entity {

    private String question;
    private String score;
    /**
     * The update time is text in whatever format it was set with; nothing here parses or checks
     * it.
     */
    private String update_time;
    private String operater_name;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getOperater_name() {
        return operater_name;
    }

    public void setOperater_name(String operater_name) {
        this.operater_name = operater_name;
    }
}
