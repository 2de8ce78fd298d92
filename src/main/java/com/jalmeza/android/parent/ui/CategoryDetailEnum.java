/*
 * Lists the eight sections of a lesson plan detail, each paired with a display label and an icon
 * drawable id. The constants are shared singletons, so the setters change the label or icon for
 * every user of that constant.
 */
package com.jalmeza.android.parent.ui;

import com.jalmeza.android.parent.R;

public enum CategoryDetailEnum {
    EDU("教育目的", R.drawable.icon_edu_total), MAKEUP("教具构成", R.drawable.icon_make_up),
    PREPARE("准备工作", R.drawable.icon_study_prepare), ERROR("错误控制", R.drawable.icon_error_control),
    INTEREST("兴趣点", R.drawable.icon_interest_point), PROCESS("教学过程", R.drawable.icon_process),
    SUGGEST("教学建议", R.drawable.icon_suggest_expand), NOTES("注意事项", R.drawable.icon_notes);

    private String des;
    private int resource;

    CategoryDetailEnum(String des, int resource) {
        this.des = des;
        this.resource = resource;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        // Example: INTEREST prints its label, a dash, then the decimal drawable id.
        return this.des + "-" + this.resource;
    }
}
