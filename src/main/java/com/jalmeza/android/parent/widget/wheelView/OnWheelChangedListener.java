/*
 * Told the old and new index after each WheelView selection change.
 */
package com.jalmeza.android.parent.widget.wheelView;

import com.jalmeza.android.parent.widget.weelview.WheelView;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
