/*
 * Represents one node in a tree of evaluation results. Each node holds an ability category id,
 * titles and descriptions, four float scores, a level with its text and comment, and a list of
 * child nodes of the same type. A tree is walked by following getChildren until it returns null or
 * an empty list, and nothing here limits its depth. No parsing is defined in this class.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;

import java.util.List;

public class EvaluationTreeBean extends BaseBean {

    private int ability_category_id;
    private String title;
    private String title_en;
    private String description;
    private String desc;
    /**
     * The four scores are stored independently and none is computed from another here. A caller
     * comparing, for example, child_score with norm_score must have set both.
     */
    private float score;
    private float norm_score;
    private float child_score;
    private float last_score;
    private String level_comment;
    private String level_text;
    /**
     * level is an int code. level_text and level_comment are separate strings and are not derived
     * from it in this class.
     */
    private int level;
    /**
     * A leaf's children is null unless a list was assigned, so code that walks the tree must
     * handle both null and an empty list.
     */
    private List<EvaluationTreeBean> children;

    public int getAbility_category_id() {
        return ability_category_id;
    }

    public void setAbility_category_id(int ability_category_id) {
        this.ability_category_id = ability_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getNorm_score() {
        return norm_score;
    }

    public void setNorm_score(float norm_score) {
        this.norm_score = norm_score;
    }

    public float getChild_score() {
        return child_score;
    }

    public void setChild_score(float child_score) {
        this.child_score = child_score;
    }

    public float getLast_score() {
        return last_score;
    }

    public void setLast_score(float last_score) {
        this.last_score = last_score;
    }

    public String getLevel_comment() {
        return level_comment;
    }

    public void setLevel_comment(String level_comment) {
        this.level_comment = level_comment;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<EvaluationTreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<EvaluationTreeBean> children) {
        this.children = children;
    }

    /**
     * Leaves out title_en, desc and children, so printing a root shows only that node and does not
     * recurse into its subtree.
     */
    @Override
    public String toString() {
        return "EvaluationTreeBean{" +
                "ability_category_id=" + ability_category_id +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", score=" + score +
                ", norm_score=" + norm_score +
                ", child_score=" + child_score +
                ", last_score=" + last_score +
                ", level_comment='" + level_comment + '\'' +
                ", level_text='" + level_text + '\'' +
                ", level=" + level +
                '}';
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
