/*
 * TextWatcher that cuts an EditText back to maxLen characters as soon as it grows past that, then
 * shows the tips text as a toast.
 */
package com.jalmeza.android.parent.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度，超出时截断并提示
 */
public class MaxLengthWatcher implements TextWatcher {

    private Context context;
    private int maxLen;
    private EditText editText;
    private String tips;

    public MaxLengthWatcher(Context context, int maxLen, EditText editText, String tips) {
        this.context = context;
        this.maxLen = maxLen;
        this.editText = editText;
        this.tips = tips;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the EditText rather than s, so the watcher must be attached to that same EditText.
        Editable editable = editText.getText();
        int len = editable.length();
        if (len > maxLen) {
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // setText triggers this watcher again, but the text is now maxLen long, so the check
            // fails and no loop occurs. The first maxLen characters are kept wherever the input
            // was inserted.
            editText.setText(str.substring(0, maxLen));
            editable = editText.getText();
            // The caret is clamped to the new length: with maxLen 10 and a paste that left it at
            // 14, it ends at 10.
            Selection.setSelection(editable, Math.min(selEndIndex, editable.length()));
            ToastUtils.showToast(tips);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
