/*
 * Lesson state built around a given CategoryDetail whose detail load makes no request: it answers
 * the callback at once with an empty string.
 */
package com.jalmeza.android.parent.ui.course.state;

import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.network.HttpRespondBack;

public class ChildDynamicState extends LessonState {
    public ChildDynamicState(CategoryDetail mDetail) {
        this.mDetail = mDetail;
    }

    @Override
    public void getLessonDetailInfo(HttpRespondBack callBack) {
        callBack.onResponse("");
    }
}
