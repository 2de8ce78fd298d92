/*
 * Holds a child's full entry (id, name, head, age text, guardian and family member list). It can
 * parse itself from JSON or reduce itself to a ChildSimpleInfoBean. parseResult hands the whole
 * object to JSONUtil, while extractInfoBean copies four fields into the simpler bean.
 */
package com.jalmeza.android.parent.bean.family;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.JSONUtil;

import org.json.JSONObject;
import java.util.List;

public class ChildInfoListBean extends Entity {

    private String child_id;
    private String name;
    private String head;
    private String age_text;
    private String guardian;
    private List<FamilyEntity> family;

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAge_text() {
        return age_text;
    }

    public void setAge_text(String age_text) {
        this.age_text = age_text;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public List<FamilyEntity> getFamily() {
        return family;
    }

    public void setFamily(List<FamilyEntity> family) {
        this.family = family;
    }

    /** 孩子的简要信息，作为家庭成员列表的分组 */
    public ChildSimpleInfoBean extractInfoBean() {
        // Only id, name, head and age text are copied; guardian and family are left out.
        ChildSimpleInfoBean infoBean = new ChildSimpleInfoBean();
        infoBean.setChild_id(child_id);
        infoBean.setName(name);
        infoBean.setHead(head);
        infoBean.setAge_text(age_text);
        return infoBean;
    }

    @Override
    public Entity parseResult(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return super.parseResult(jsonObject);
        }
        // Converts the object back to text and asks JSONUtil to map it to the ChildInfoListBean
        // class; a null input takes the parent's handling instead.
        return JSONUtil.parseObject(jsonObject.toString(), ChildInfoListBean.class);
    }
}
