/*
 * Serializable model of one comment under a moment, built from JSON by parseCommentItem. It copies
 * the three string fields directly and delegates both user objects to CommentUserInfo.parse, which
 * returns null when an object is absent. A plain comment therefore keeps re_user_info null, and
 * CommentItemLinearLayout uses that null to decide whether to print a reply target. The getters
 * and setters are plain field access.
 */
package com.jalmeza.android.parent.widget.input;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 动态下的一条评论
 */
public class CommentItem implements Serializable {

    private String comment_id;
    private String moment_id;
    private String content;
    private CommentUserInfo user_info;
    /**
     * Null when the comment replies to no one in particular.
     */
    private CommentUserInfo re_user_info;

    /**
     * Never returns null: a null jsonObject yields an item whose fields are all null. For a
     * present object, optString gives "" for a missing key, so absent ids or content become empty
     * strings rather than null.
     */
    public static CommentItem parseCommentItem(JSONObject jsonObject) {
        CommentItem item = new CommentItem();
        if (jsonObject == null) {
            return item;
        }
        item.setComment_id(jsonObject.optString("comment_id"));
        item.setMoment_id(jsonObject.optString("moment_id"));
        item.setContent(jsonObject.optString("content"));
        item.setUser_info(CommentUserInfo.parse(jsonObject.optJSONObject("user_info")));
        item.setRe_user_info(CommentUserInfo.parse(jsonObject.optJSONObject("re_user_info")));
        return item;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CommentUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(CommentUserInfo user_info) {
        this.user_info = user_info;
    }

    public CommentUserInfo getRe_user_info() {
        return re_user_info;
    }

    public void setRe_user_info(CommentUserInfo re_user_info) {
        this.re_user_info = re_user_info;
    }

    /**
     * 评论人/被回复人
     */
    public static class CommentUserInfo implements Serializable {

        private String user_id;
        private String nickname;
        private String name;

        /**
         * Package-private and, unlike parseCommentItem, returns null for a missing object instead
         * of an empty instance. Missing keys inside a present object become "".
         */
        static CommentUserInfo parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            CommentUserInfo info = new CommentUserInfo();
            info.setUser_id(jsonObject.optString("user_id"));
            info.setNickname(jsonObject.optString("nickname"));
            info.setName(jsonObject.optString("name"));
            return info;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
