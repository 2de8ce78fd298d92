// Stand-in for PercentRelativeLayout (androidx.percentlayout:percentlayout), not served here: only the members this
// app calls. A plain RelativeLayout; the percent layout attributes aren't read.
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The percent layout attributes are not read here, unlike the library, which sizes and places
 * children by them.
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
