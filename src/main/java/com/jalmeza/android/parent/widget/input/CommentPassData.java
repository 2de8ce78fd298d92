/*
 * Serializable holder handed to OnCommentListener for one comment or reply, carrying the list
 * position, moment id, the comment being answered and the typed content through plain accessors.
 */
package com.jalmeza.android.parent.widget.input;

import java.io.Serializable;

/**
 * 一次评论/回复要提交的数据：所在列表位置、动态id、被回复的评论、内容
 */
public class CommentPassData implements Serializable {

    /**
     * Defaults to Integer.MIN_VALUE rather than 0, so an unset position can't be mistaken for the
     * first row.
     */
    private int position = Integer.MIN_VALUE;
    private String moment_id;
    /**
     * Null when the comment targets the moment itself rather than an existing comment.
     */
    private CommentItem commentItem;
    private String content;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public CommentItem getCommentItem() {
        return commentItem;
    }

    public void setCommentItem(CommentItem commentItem) {
        this.commentItem = commentItem;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
