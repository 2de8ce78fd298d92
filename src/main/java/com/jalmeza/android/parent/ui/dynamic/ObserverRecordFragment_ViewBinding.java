/*
 * Binds ObserverRecordFragment's four view fields from the inflated view by id, and
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind nulls the same
 * fields and drops the target.
 */
package com.jalmeza.android.parent.ui.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmeza.android.parent.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ObserverRecordFragment_ViewBinding implements Unbinder {
  private ObserverRecordFragment target;

  public ObserverRecordFragment_ViewBinding(ObserverRecordFragment target, View source) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", XRecyclerView.class);
    target.mReplyEt = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'mReplyEt'", EditText.class);
    target.mSendBt = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'mSendBt'", Button.class);
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ObserverRecordFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views.
    target.mContentRv = null;
    target.mReplyEt = null;
    target.mSendBt = null;
    target.mInputLl = null;
  }
}
