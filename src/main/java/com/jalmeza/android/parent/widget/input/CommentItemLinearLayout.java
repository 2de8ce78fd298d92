/*
 * Vertical list of comment rows, rebuilt from scratch on each bindData. Each CommentItem becomes
 * an inflated TextView reading "commenter[ reply-word replied-to]: content", with both names
 * colored by a span. Rows are limited to two lines with an end ellipsis unless isForDetails is
 * true. The item is stored as the row's tag, and a click hands the row view to the listener, which
 * reads the tag to learn which comment was hit.
 */
package com.jalmeza.android.parent.widget.input;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

import java.util.List;

/**
 * 动态下的评论列表，每条为 "评论人 回复 被回复人: 内容"；点一条评论回调它（view的tag为CommentItem）
 */
public class CommentItemLinearLayout extends LinearLayout {

    /** 列表中每条评论最多显示的行数，详情中显示全部 */
    private static final int LIST_MAX_LINES = 2;

    /**
     * Read at click time rather than bind time, so a listener set after bindData still receives
     * clicks; while null, clicks do nothing.
     */
    private OnCommentItemClickListener onCommentItemClickListener;

    public CommentItemLinearLayout(Context context) {
        this(context, null);
    }

    public CommentItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindData(boolean isForDetails, List<CommentItem> commentItems) {
        // Old rows are removed first; a null or empty list leaves the layout empty.
        removeAllViews();
        if (commentItems == null) {
            return;
        }
        int nameColor = getResources().getColor(R.color.comment_name_color);
        for (CommentItem item : commentItems) {
            // attachToRoot is false so the layout's LinearLayout params are resolved, but the row
            // is only added by addView at the end of the loop.
            TextView itemTv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.comment_item_text, this, false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            appendName(builder, getShowName(item.getUser_info()), nameColor);
            // Only replies carry re_user_info; a plain comment renders as "name: content".
            if (item.getRe_user_info() != null) {
                builder.append(getContext().getString(R.string.comment_reply));
                appendName(builder, getShowName(item.getRe_user_info()), nameColor);
            }
            builder.append(": ");
            if (item.getContent() != null) {
                builder.append(item.getContent());
            }
            itemTv.setText(builder);
            // Detail views leave the inflated layout's line settings untouched; only list rows are
            // capped.
            if (!isForDetails) {
                itemTv.setMaxLines(LIST_MAX_LINES);
                itemTv.setEllipsize(TextUtils.TruncateAt.END);
            }
            itemTv.setTag(item);
            itemTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommentItemClickListener != null) {
                        onCommentItemClickListener.OnCommentItemClickListener(v);
                    }
                }
            });
            addView(itemTv);
        }
    }

    /**
     * The span covers just the text appended here. For example, on an empty builder the name "Ann"
     * gets the span [0,3). SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text from inheriting the
     * color. An empty name produces a zero-length span.
     */
    private static void appendName(SpannableStringBuilder builder, String name, int color) {
        int start = builder.length();
        builder.append(name);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Chooses the shown name. With both nickname "N" and name "A" set, it returns "N-A". With only
     * one set, it returns that one. A null userInfo, or both values empty or null, gives "".
     */
    private static String getShowName(CommentItem.CommentUserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        if (TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getNickname() == null ? "" : userInfo.getNickname();
        }
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            return userInfo.getName();
        }
        return userInfo.getNickname() + "-" + userInfo.getName();
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }

    public interface OnCommentItemClickListener {
        void OnCommentItemClickListener(View v);
    }
}
