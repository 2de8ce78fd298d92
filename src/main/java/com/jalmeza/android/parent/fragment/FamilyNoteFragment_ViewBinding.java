/*
 * Binds seven views from the layout passed as source onto the fields of a FamilyNoteFragment, and
 * clears them again later. The constructor looks up each view by id and requires it to exist with
 * the given type. unbind nulls the same fields and can run only once, since a second call finds
 * target already null and throws IllegalStateException.
 */
package com.jalmeza.android.parent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FamilyNoteFragment_ViewBinding implements Unbinder {
  private FamilyNoteFragment target;

  public FamilyNoteFragment_ViewBinding(FamilyNoteFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // quoted field name only labels that error.
    target.tvEduFamily = Utils.findRequiredViewAsType(source, R.id.tv_edu_family, "field 'tvEduFamily'", TextView.class);
    target.tvEduClass = Utils.findRequiredViewAsType(source, R.id.tv_edu_class, "field 'tvEduClass'", TextView.class);
    target.ivAddNote = Utils.findRequiredViewAsType(source, R.id.iv_add_family_note, "field 'ivAddNote'", ImageView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.family_note_content_rv, "field 'mContentRv'", XRecyclerView.class);
    target.mReplyEt = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'mReplyEt'", EditText.class);
    target.mSendBt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'mSendBt'", Button.class);
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyNoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEduFamily = null;
    target.tvEduClass = null;
    target.ivAddNote = null;
    target.mContentRv = null;
    target.mReplyEt = null;
    target.mSendBt = null;
    target.mInputLl = null;
  }
}
