/*
 * RadioButton that becomes unchecked when it is tapped again while checked.
 */
package com.jalmeza.android.parent.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 再次点击可以取消选中的RadioButton
 */
public class ToggleableRadioButton extends AppCompatRadioButton {

    public ToggleableRadioButton(Context context) {
        super(context);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        // The base toggle only ever checks; flipping the state here lets a second tap clear the
        // selection.
        setChecked(!isChecked());
    }
}
