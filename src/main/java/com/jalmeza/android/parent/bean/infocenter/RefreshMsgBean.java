/*
 * Empty Serializable class that declares no fields, methods or constructors.
 */
package com.jalmeza.android.parent.bean.infocenter;

import java.io.Serializable;

public class RefreshMsgBean implements Serializable {
}
