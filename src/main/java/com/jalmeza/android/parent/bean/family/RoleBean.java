/*
 * Holds a role code and its display name, and is Serializable as a whole.
 */
package com.jalmeza.android.parent.bean.family;

import java.io.Serializable;

public class RoleBean implements Serializable {
    private String role;
    private String role_name;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /** 称谓选择滚轮显示的文字 */
    @Override
    public String toString() {
        // Returns role_name unchanged, which is null if it was never set.
        return role_name;
    }
}
