/*
 * Declares no members of its own; everything it has comes from BaseBean.
 */
package com.jalmeza.android.parent.bean.classcircle;

import com.jalmeza.android.parent.bean.BaseBean;

public class ClassAttrBean extends BaseBean {

}
