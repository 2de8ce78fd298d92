/*
 * Holds a user's profile fields (parent id, user id, name, nickname, head and cellphone), all as
 * strings. It is Serializable, so the whole object can be written out and read back.
 */
package com.jalmeza.android.parent.bean.family;

import java.io.Serializable;

public class UserinfoBean implements Serializable {
    /**
     * Both ids are kept as strings and are not checked for format or empty values.
     */
    private String parent_id;
    private String user_id;
    private String name;
    private String nickname;
    private String head;
    /**
     * The phone number is stored exactly as set, with no formatting.
     */
    private String cellphone;

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }
}
