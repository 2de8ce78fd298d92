/*
 * Pairs a category name with a question string on Base, through plain getters and setters. Nothing
 * is computed or checked.
 */
package com.jalmeza.android.parent.bean.category;

import com.jalmeza.android.parent.bean.Base;

public class CategoryQuestionItem extends Base {

    private String category_name;
    private String question;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
