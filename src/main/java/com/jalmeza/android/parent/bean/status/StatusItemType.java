/*
 * Holds int codes and matching string forms for two status item types, with TYPE_NUM counting
 * them.
 */
package com.jalmeza.android.parent.bean.status;

public class StatusItemType {
	public static final int STATUS_REPORT= 101002;
	public static final int STATUS_NOTE= 101003;
	public static final int TYPE_NUM = 2;
	public static final String STATUS_REPORT_STR= "101002";
	public static final String STATUS_NOTE_STR = "101003";
}
