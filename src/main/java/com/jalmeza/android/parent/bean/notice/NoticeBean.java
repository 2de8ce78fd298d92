/*
 * Holds one notice as list data: its id, type, title, the reading level it demands, the sender
 * name, times, a confirmation image and the level the reader has reached. The required level and
 * the reached level share the scale of the three feed_back constants. isConfirm compares the two
 * to decide whether the notice still needs action.
 */
package com.jalmeza.android.parent.bean.notice;

import com.jalmeza.android.parent.bean.BaseBean;

import java.io.Serializable;

public class NoticeBean extends BaseBean implements Serializable {
	private int notice_id;
	private int notice_type;
	private String title;
	private int required_sign;
	private String parent_name;
	private int add_time;
	private String confirm_img;
	private int confirm_time;
	/**
	 * Read level the reader has already reached. It is compared directly against required_sign, so
	 * it uses the same 1/2/3 scale.
	 */
	private int is_read;

	/**
	 * 必读项：
	 * 1：点击即可 ，2：签名阅读，3：签名确认
	 */
	public static final int feed_back_only_read = 1;
	public static final int feed_back_read_confirm = 2;
	public static final int feed_back_sign_confirm = 3;

	public int getNotice_id() {
		return notice_id;
	}

	public int getNotice_type() {
		return notice_type;
	}

	public String getTitle() {
		return title;
	}

	public int getRequired_sign() {
		return required_sign;
	}

	public int getAdd_time() {
		return add_time;
	}

	public String getConfirm_img() {
		return confirm_img;
	}

	public int getConfirm_time() {
		return confirm_time;
	}

	public int getIs_read() {
		return is_read;
	}

	public String getParent_name() {
		return parent_name;
	}

	public void setNotice_id(int notice_id) {
		this.notice_id = notice_id;
	}

	public void setNotice_type(int notice_type) {
		this.notice_type = notice_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRequired_sign(int required_sign) {
		this.required_sign = required_sign;
	}

	public void setAdd_time(int add_time) {
		this.add_time = add_time;
	}

	public void setConfirm_img(String confirm_img) {
		this.confirm_img = confirm_img;
	}

	public void setConfirm_time(int confirm_time) {
		this.confirm_time = confirm_time;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public void setParent_name(String parent_name) {
		this.parent_name = parent_name;
	}



	/**
	 * 判断通知是否已确认
	 */
	public boolean isConfirm() {
		// Only exact equality counts. With required_sign 3 and is_read 3 this gives true. With
		// is_read 1 against required_sign 3 it gives false.
		return required_sign == is_read;
	}


}
