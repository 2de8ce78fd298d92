/*
 * Adds no members; all its data and behaviour come from Entity.
 */
package com.jalmeza.android.parent.bean.family;

import com.jalmeza.android.parent.bean.Entity;

public class ChildInfoBean extends Entity {

}
