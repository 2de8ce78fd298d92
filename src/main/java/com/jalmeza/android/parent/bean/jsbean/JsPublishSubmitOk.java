/*
 * Carries one boolean, evaluationsubmitok, which is false until set through its setter; toString
 * renders it as JsPublishSubmitOk{evaluationsubmitok=false} when untouched.
 */
package com.jalmeza.android.parent.bean.jsbean;

/**
 * 是否提交成功
 */
public class JsPublishSubmitOk {
    private boolean evaluationsubmitok;

    public boolean isEvaluationsubmitok() {
        return evaluationsubmitok;
    }

    public void setEvaluationsubmitok(boolean evaluationsubmitok) {
        this.evaluationsubmitok = evaluationsubmitok;
    }

    @Override
    public String toString() {
        return "JsPublishSubmitOk{" +
                "evaluationsubmitok=" + evaluationsubmitok +
                '}';
    }
}
