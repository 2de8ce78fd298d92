/*
 * Holds one category row: id, name, score and a combi string, all kept as strings.
 */
package com.jalmeza.android.parent.bean.evaluation;

import com.jalmeza.android.parent.bean.Entity;

public class CategoryItemBean extends Entity {

    private String category_id;
    private String name;
    /**
     * The score is kept as text, so any arithmetic needs the caller to parse it, and a non-numeric
     * value would fail at that point.
     */
    private String score;
    private String combi;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCombi() {
        return combi;
    }

    public void setCombi(String combi) {
        this.combi = combi;
    }
}
