/*
 * Serializable model of one entry in a family-member list. It holds parent id, head, phone, a role
 * code, a role name and a guardian. A flag marks the special "add member" entry, and the
 * one-argument constructor builds that marker row without any member data.
 */
package com.jalmeza.android.parent.bean.family;

import java.io.Serializable;

public class FamilyEntity implements Serializable {
    /**
     * 角色：爸爸、妈妈
     */
    public static final int role_dad = 1;
    /**
     * The role field is meant to hold one of these two codes. The class itself never checks that
     * it does.
     */
    public static final int role_mom = 2;

    /**
     * 列表中"添加成员"一项的 flag
     */
    public static final int flag_add = 1;

    private String parent_id;
    private String head;
    private String cellphone;
    private int role;
    private String rolename;
    private String guardian;
    /**
     * Defaults to 0, which differs from flag_add. So entities built with the no-argument
     * constructor, or from parsed data without a flag, count as ordinary members.
     */
    private int flag;

    public FamilyEntity() {
    }

    /**
     * Pass flag_add to create the add-member placeholder. Every other field stays null or 0.
     */
    public FamilyEntity(int flag) {
        this.flag = flag;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
