/*
 * Text block that shows at most five lines, with a toggle, when the text is longer. setText first
 * shows the full text and then posts applyState, so the line count is read after layout. The
 * toggle flips the state and writes it into the caller's SparseBooleanArray at the row position,
 * so a view rebound to another position restores that row's own choice. Positions without an entry
 * start collapsed.
 */
package com.jalmeza.android.parent.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmeza.android.parent.R;

/**
 * 超过 MAX_COLLAPSED_LINES 行的文字先收起，点"全文"展开、点"收起"收起；
 * 列表中每项的展开状态记在调用方的 SparseBooleanArray 里（true 为收起）
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 5;

    private final TextView contentTv;
    private final TextView toggleTv;

    /**
     * true means collapsed, matching the values stored in collapsedStatus.
     */
    private boolean collapsed = true;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this, true);
        contentTv = (TextView) findViewById(R.id.expandable_text);
        toggleTv = (TextView) findViewById(R.id.expand_collapse);
        toggleTv.setOnClickListener(this);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // collapsedStatus must be non-null here; unseen positions default to true (collapsed).
        collapsed = collapsedStatus.get(position, true);
        contentTv.setText(text);
        // Unlimited lines before measuring, so getLineCount reflects the whole text rather than a
        // limit left from an earlier bind.
        contentTv.setMaxLines(Integer.MAX_VALUE);
        toggleTv.setVisibility(View.GONE);
        // Deferred because getLineCount is only reliable once the TextView has laid out the new
        // text.
        contentTv.post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        // Text of five lines or fewer never shows the toggle, even if the saved state says
        // collapsed.
        if (contentTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            contentTv.setMaxLines(Integer.MAX_VALUE);
            toggleTv.setVisibility(View.GONE);
            return;
        }
        toggleTv.setVisibility(View.VISIBLE);
        contentTv.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleTv.setText(collapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            // Saving the flipped state means a later setText for this position keeps it.
            collapsedStatus.put(position, collapsed);
        }
        // applyState isn't re-run here: the toggle is only visible when the text exceeds the
        // limit, so just the line cap and label change.
        contentTv.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        toggleTv.setText(collapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
    }
}
