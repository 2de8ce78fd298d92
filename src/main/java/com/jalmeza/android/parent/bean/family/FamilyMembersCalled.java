/*
 * Holds a single name string and is Serializable, so the whole object can be written out and read
 * back.
 */
package com.jalmeza.android.parent.bean.family;

import java.io.Serializable;

public class FamilyMembersCalled implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
