/*
 * Mutable profile of one child: ids for child, garden, grade and class; display fields such as
 * name, nickname, head and age_text; a term_code; guardian and is_arrears flags kept as strings;
 * the family list; and menu_list. roleName and chooesed sit alongside the profile data, and
 * isGuardian turns the guardian string into a boolean. MenuItem is a nested Serializable holder
 * for one enable string.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;
import com.jalmeza.android.parent.bean.family.FamilyEntity;

import java.io.Serializable;
import java.util.List;

public class BabyInfo extends Base {
    private String child_id;
    private String name;
    private String nickname;
    private String head;
    private String gender;
    private String birthday;
    private String age_text;
    private String garden_id;
    private String grade_id;
    private String class_id;
    private String class_name;
    /**
     * term_code is the only int among these values; it reads 0 when never set.
     */
    private int term_code;
    private String guardian;
    /**
     * is_arrears stays a raw string; no method here interprets it, unlike guardian.
     */
    private String is_arrears;
    /**
     * The list setters store the reference they are given without copying it.
     */
    private List<FamilyEntity> family;
    private List<MenuItem> menu_list;
    private String roleName;
    /**
     * The selection flag defaults to false and changes only through setChooesed.
     */
    private boolean chooesed;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
    }

    public String getGarden_id() {
        return garden_id;
    }

    public void setGarden_id(String garden_id) {
        this.garden_id = garden_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public int getTerm_code() {
        return term_code;
    }

    public void setTerm_code(int term_code) {
        this.term_code = term_code;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getIs_arrears() {
        return is_arrears;
    }

    public void setIs_arrears(String is_arrears) {
        this.is_arrears = is_arrears;
    }

    public List<FamilyEntity> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyEntity> family) {
        this.family = family;
    }

    public List<MenuItem> getMenu_list() {
        return menu_list;
    }

    public void setMenu_list(List<MenuItem> menu_list) {
        this.menu_list = menu_list;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isChooesed() {
        return chooesed;
    }

    public void setChooesed(boolean chooesed) {
        this.chooesed = chooesed;
    }

    /**
     * 是否监护人
     */
    public boolean isGuardian() {
        // Exact string match: only "1" gives true, while null, "0", " 1" or "true" all give false;
        // calling equals on the literal avoids a null check.
        return "1".equals(guardian);
    }

    /**
     * 首页菜单项，enable 为 "1" 时可用
     */
    public static class MenuItem implements Serializable {
        /**
         * Kept as a string, so a caller testing availability must compare text, e.g.
         * "1".equals(getEnable()), rather than read a boolean.
         */
        private String enable;

        public String getEnable() {
            return enable;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }
    }
}
