/*
 * Holds one memo record with its teacher, resource, shared children and comments, and can also
 * carry family note data. isFamilyNote marks that case, and family_note_id, child_name,
 * child_head, resources and moment_id hold its values. Every method just reads or writes a field,
 * but several accessors share one. The resource accessors all reach the single ResourceBean2. The
 * List form of setResources and getResourcess reach the resources list. Both comment accessor
 * pairs reach comment_list.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.dynamic.ResourceBean2;
import com.jalmeza.android.parent.bean.family.ChildInfoBean;

import java.util.List;

public class MemoBean extends BaseBean {
    private int class_id;

    private String content;
    private int  memo_id;
   /**
    * teacher_id is a String here while class_id and memo_id are ints, so it is compared with
    * equals; update_time below is a long, unlike the int time fields in CategoryDetail.
    */
   private   String teacher_id;
    private long update_time;

    public ResourceBean2 getResource() {
        return resource;
    }

    public void setResource(ResourceBean2 resource) {
        this.resource = resource;
    }

    private TeacherInfoBean teacher_info;
    private ResourceBean2 resource;
    private List<ChildInfoBean> share_list;//分享的宝宝
    private List<ReplyBean> comment_list;


    /**
     * Starts false and changes only through setFamilyNote. Its accessors drop the field's is
     * prefix: isFamilyNote() and setFamilyNote().
     */
    private boolean isFamilyNote=false;
    private int family_note_id;
    private String child_name;
    private String child_head;
    private List<FamilyNoteResourceBean> resources;
    private String moment_id;

    public List<ReplyBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<ReplyBean> comment_list) {
        this.comment_list = comment_list;
    }

    public boolean isFamilyNote() {
        return isFamilyNote;
    }

    public void setFamilyNote(boolean familyNote) {
        isFamilyNote = familyNote;
    }

    public int getFamily_note_id() {
        return family_note_id;
    }

    public void setFamily_note_id(int family_note_id) {
        this.family_note_id = family_note_id;
    }

    public String getChild_head() {
        return child_head;
    }

    public void setChild_head(String child_head) {
        this.child_head = child_head;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    /**
     * This overload takes a List and fills resources. The ResourceBean2 overload further down
     * writes the resource field instead, so the argument's static type picks the field.
     */
    public void setResources(List<FamilyNoteResourceBean> resources) {
        this.resources = resources;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getMemo_id() {
        return memo_id;
    }

    public void setMemo_id(int memo_id) {
        this.memo_id = memo_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }



    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    /**
     * Returns the resource field, the same object getResource returns; the resources list is read
     * through getResourcess.
     */
    public ResourceBean2 getResources() {
        return resource;
    }

    public List<FamilyNoteResourceBean> getResourcess() {
        return resources;
    }

    /**
     * Writes resource, so this overload and setResource do the same thing. A bare null argument is
     * ambiguous between the two setResources overloads and needs a cast.
     */
    public void setResources(ResourceBean2 resources) {
        this.resource = resources;
    }

    public List<ChildInfoBean> getShare_list() {
        return share_list;
    }

    public void setShare_list(List<ChildInfoBean> share_list) {
        this.share_list = share_list;
    }

    /**
     * getComments and setComments read and write comment_list, the same list that getComment_list
     * and setComment_list use.
     */
    public List<ReplyBean> getComments() {
        return comment_list;
    }

    public void setComments(List<ReplyBean> comments) {
        this.comment_list = comments;
    }
}
