/*
 * Vertical list of reply lines, rebuilt on every setData call. Each reply becomes one TextView
 * whose text is built in a SpannableStringBuilder: the author's name in the theme colour, then, if
 * the replied-to user has a name, the reply word and that name, then a full-width colon and the
 * content. A tap reports the reply and its index to the listener passed with the data.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.dynamic.ReplyBean;
import com.jalmeza.android.parent.bean.family.UserinfoBean;

import java.util.List;

/**
 * 评论列表：每条显示 “评论人 回复 被回复人：内容”，点击某条回调
 */
public class ReplyView extends LinearLayout {

    public interface OnReplyItemClickListener {
        void onReplyItemClick(ReplyBean reply, int position);
    }

    public ReplyView(Context context) {
        this(context, null);
    }

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<ReplyBean> replys, final OnReplyItemClickListener listener) {
        // Clearing first makes each call replace the old rows; a null list leaves the view empty.
        removeAllViews();
        if (replys == null) {
            return;
        }
        int nameColor = ContextCompat.getColor(getContext(), R.color.theme_color);
        // 3dp of vertical padding, rounded to pixels.
        int padding = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < replys.size(); i++) {
            final ReplyBean reply = replys.get(i);
            // Final copies for the click listener, because the loop variable changes on each pass.
            final int position = i;
            SpannableStringBuilder text = new SpannableStringBuilder();
            // With no author name, appendName adds nothing and the line starts with the colon.
            appendName(text, getUserName(reply.getUser_info()), nameColor);
            String reName = getUserName(reply.getRe_user_info());
            if (!TextUtils.isEmpty(reName)) {
                text.append(getContext().getString(R.string.common_str_reply));
                appendName(text, reName, nameColor);
            }
            text.append("：");
            if (reply.getContent() != null) {
                text.append(reply.getContent());
            }
            TextView itemTv = new TextView(getContext());
            itemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemTv.setPadding(0, padding, 0, padding);
            itemTv.setText(text);
            itemTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time; with a null listener the rows still take taps but
                    // nothing happens.
                    if (listener != null) {
                        listener.onReplyItemClick(reply, position);
                    }
                }
            });
            addView(itemTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static String getUserName(UserinfoBean user) {
        if (user == null) {
            return null;
        }
        // Prefers the name and falls back to the nickname when the name is null or empty, so the
        // result can still be null or empty.
        return TextUtils.isEmpty(user.getName()) ? user.getNickname() : user.getName();
    }

    private static void appendName(SpannableStringBuilder text, String name, int color) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = text.length();
        text.append(name);
        // The span covers only the name just added, and EXCLUSIVE_EXCLUSIVE keeps text appended
        // later from taking the colour.
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
