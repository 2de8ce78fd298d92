/*
 * Callback receiving the clicked view and the CommentPassData for that comment or reply.
 */
package com.jalmeza.android.parent.widget.input;

import android.view.View;

/**
 * 点击评论（直接评论或点中某条评论）的回调
 */
public interface OnCommentListener {

    void onCommentListener(View clickView, CommentPassData passData);
}
