/*
 * Holds a title and content pair as plain strings on top of Base, each with a getter and setter
 * and no validation.
 */
package com.jalmeza.android.parent.bean.kindergarten;

import com.jalmeza.android.parent.bean.Base;

public class CartDetailDes extends Base {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
