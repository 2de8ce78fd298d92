/*
 * Models one comment or reply: who posted it, its text, and which earlier comment and user it
 * answers, with user info objects for both sides. The link to the target is kept in re_comment_id,
 * re_user_id and re_user_type, and re_user_info holds the target user's details. user_info belongs
 * to the poster. The class only stores values through getters and setters and parses nothing
 * itself.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;

/**
 * 评论列表的回复实体（包含评论）
 */
public class ReplyBean extends BaseBean {

    /**
     * 评论的id
     */
    private String comment_id;

    /**
     * moment_id is an int here, while EvaluationResultBean keeps its moment_id as a String, so a
     * value passed between the two must be converted.
     */
    private int moment_id;

    private int ext_id;

    /**
     * 发表评论的用户id
     */
    private int user_id;

    /**
     * 发表评论的用户类型
     */
    private int user_type;

    /**
     * 评论内容
     */
    private String content;

    /**
     * 被回复的评论的id
     */
    private int re_comment_id;

    /**
     * 被回复的评论的用户id
     */
    private int re_user_id;

    /**
     * 被回复的评论的用户类型
     */
    private int re_user_type;

    /**
     * 被回复的评论的用户信息
     */
    private UserinfoBean re_user_info;

    /**
     * user_id下的相关信息
     */
    private UserinfoBean user_info;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public int getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(int moment_id) {
        this.moment_id = moment_id;
    }

    public int getExt_id() {
        return ext_id;
    }

    public void setExt_id(int ext_id) {
        this.ext_id = ext_id;
    }

    /**
     * Because user_id is a primitive int, a poster that was never set reads as 0 rather than null.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * re_comment_id is an int while comment_id is a String. Matching a reply to its target
     * compares across types, so "42" must be parsed before it can equal 42.
     */
    public int getRe_comment_id() {
        return re_comment_id;
    }

    public void setRe_comment_id(int re_comment_id) {
        this.re_comment_id = re_comment_id;
    }

    public int getRe_user_id() {
        return re_user_id;
    }

    public void setRe_user_id(int re_user_id) {
        this.re_user_id = re_user_id;
    }

    public int getRe_user_type() {
        return re_user_type;
    }

    public void setRe_user_type(int re_user_type) {
        this.re_user_type = re_user_type;
    }

    /**
     * user_info and re_user_info are separate UserinfoBean references, and either one is null
     * until set.
     */
    public UserinfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserinfoBean user_info) {
        this.user_info = user_info;
    }

    public UserinfoBean getRe_user_info() {
        return re_user_info;
    }

    public void setRe_user_info(UserinfoBean re_user_info) {
        this.re_user_info = re_user_info;
    }


}
