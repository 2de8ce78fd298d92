/*
 * Holds the body of a note-type item: a teacher id, page and PDF links, a title, attached media as
 * a ResourceBean, a NoteBean, a lesson plan as a CategoryDetail, a list of observations and a
 * practice status code. It only stores values and defines no parsing. Any nested ResourceBean must
 * therefore be built elsewhere, for example through its own parseResult, and passed to
 * setResource.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetail;
import com.jalmeza.android.parent.bean.classcircle.CategoryDetailObservation;

import java.util.List;

public class NoteBodyBean extends BaseBean {

    private String teacher_id;
    private String pdf_url;
    private String url;
    private String title;
    /**
     * Uses ResourceBean, whose image and audio lists hold GalleryItemBean objects, not the plain
     * strings of ResourceBean2.
     */
    private ResourceBean resource;
    private NoteBean note;
    private CategoryDetail lesson_plan;
    private List<CategoryDetailObservation> observation;
    /**
     * Defaults to 0 until set. The PRATICE_STATUS constants in TeachPlanBean are 10, 20 and 30, so
     * 0 equals none of them.
     */
    private int practice_status;

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ResourceBean getResource() {
        return resource;
    }

    /**
     * The parameter is named in the plural, but it is assigned to the single resource field.
     */
    public void setResource(ResourceBean resources) {
        resource = resources;
    }

    public NoteBean getNote() {
        return note;
    }

    public void setNote(NoteBean note) {
        this.note = note;
    }

    public CategoryDetail getLesson_plan() {
        return lesson_plan;
    }

    public void setLesson_plan(CategoryDetail lesson_plan) {
        this.lesson_plan = lesson_plan;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public List<CategoryDetailObservation> getObservation() {
        return observation;
    }

    public void setObservation(List<CategoryDetailObservation> observation) {
        this.observation = observation;
    }

    public int getPractice_status() {
        return practice_status;
    }

    public void setPractice_status(int practice_status) {
        this.practice_status = practice_status;
    }
}
