/*
 * Shows one notice as a list. Position 0 holds the title and body, and each later position holds
 * one required feedback item with a title and an editable answer. setData swaps in the whole
 * NoticeDetailBean. Typed answers are reported through EditAdapterListener with the feedback
 * index, which is the list position minus one. Each feedback row has at most one TextWatcher
 * attached, and it is removed before rebinding so a recycled row does not report edits for an item
 * it no longer shows.
 */
package com.jalmeza.android.parent.adapter.notice;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.bean.notice.NoticeDetailBean;
import com.jalmeza.android.parent.bean.notice.NoticeFeedbackBean;

/**
 * 通知详情：第一项为通知正文，其后每项为一条需填写的回执
 */
public class NoticeContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FEEDBACK = 1;

    private final LayoutInflater inflater;
    private final EditAdapterListener listener;
    /**
     * Null until setData runs, which keeps the list empty.
     */
    private NoticeDetailBean noticeDetail;

    public NoticeContentAdapter(Context context, EditAdapterListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setData(NoticeDetailBean noticeDetail) {
        this.noticeDetail = noticeDetail;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the notice body. Every other row is a feedback entry.
        return position == 0 ? TYPE_CONTENT : TYPE_FEEDBACK;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CONTENT) {
            return new ContentHolder(inflater.inflate(R.layout.item_notice_content, parent, false));
        }
        return new FeedbackHolder(inflater.inflate(R.layout.item_notice_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            ContentHolder contentHolder = (ContentHolder) holder;
            contentHolder.notice_title_tv.setText(noticeDetail.getTitle());
            contentHolder.notice_content_tv.setText(noticeDetail.getContent());
        } else {
            FeedbackHolder feedbackHolder = (FeedbackHolder) holder;
            // Example: list position 3 maps to feedback index 2, because the body takes position
            // 0.
            final int feedbackPosition = position - 1;
            NoticeFeedbackBean feedback = noticeDetail.getRequired_feedback().get(feedbackPosition);
            feedbackHolder.feedback_title_tv.setText(feedback.getTitle());
            // 先摘掉旧的监听，回填内容时不触发回调
            if (feedbackHolder.watcher != null) {
                feedbackHolder.feedback_content_et.removeTextChangedListener(feedbackHolder.watcher);
            }
            feedbackHolder.feedback_content_et.setText(feedback.getContent());
            // A new watcher captures this row's feedback index. Keeping it on the holder lets the
            // next bind remove exactly this watcher.
            feedbackHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        // Reports the full current text on every change. The adapter does not
                        // write it back into the feedback bean, and binding reloads from
                        // getContent, so the caller must store the value if it should survive
                        // rebinding.
                        listener.onEditTextChanged(feedbackPosition, s.toString());
                    }
                }
            };
            feedbackHolder.feedback_content_et.addTextChangedListener(feedbackHolder.watcher);
        }
    }

    @Override
    public int getItemCount() {
        if (noticeDetail == null) {
            return 0;
        }
        // One row for the body plus one for each required feedback item. getRequired_feedback must
        // not return null once data is set.
        return 1 + noticeDetail.getRequired_feedback().size();
    }

    public interface EditAdapterListener {
        void onEditTextChanged(int position, String value);
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        TextView notice_title_tv;
        TextView notice_content_tv;

        ContentHolder(View view) {
            super(view);
            notice_title_tv = view.findViewById(R.id.notice_title_tv);
            notice_content_tv = view.findViewById(R.id.notice_content_tv);
        }
    }

    static class FeedbackHolder extends RecyclerView.ViewHolder {
        TextView feedback_title_tv;
        EditText feedback_content_et;
        /**
         * The watcher currently attached to feedback_content_et, or null before the first bind.
         */
        TextWatcher watcher;

        FeedbackHolder(View view) {
            super(view);
            feedback_title_tv = view.findViewById(R.id.feedback_title_tv);
            feedback_content_et = view.findViewById(R.id.feedback_content_et);
        }
    }
}
