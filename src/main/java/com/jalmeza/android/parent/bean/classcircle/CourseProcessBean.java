/*
 * Holds one step-by-step process: a title, an explanation, a list of step texts and a list of
 * image strings, each set and read through plain accessors.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class CourseProcessBean extends BaseBean {

    private String title;
    private String explain;
    /**
     * Step texts are kept as given; the list starts null until setStep is called.
     */
    private List<String> step;
    private List<String> img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<String> getStep() {
        return step;
    }

    public void setStep(List<String> step) {
        this.step = step;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
