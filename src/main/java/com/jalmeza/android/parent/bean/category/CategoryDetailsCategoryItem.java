/*
 * A Base subclass that carries only a name string, with its getter and setter.
 */
package com.jalmeza.android.parent.bean.category;

import com.jalmeza.android.parent.bean.Base;

public class CategoryDetailsCategoryItem extends Base {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
