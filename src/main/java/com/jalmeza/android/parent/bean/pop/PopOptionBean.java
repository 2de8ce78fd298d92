/*
 * Declares an empty subtype of BaseBean that adds no members.
 */
package com.jalmeza.android.parent.bean.pop;

import com.jalmeza.android.parent.bean.BaseBean;

public class PopOptionBean extends BaseBean {
}
