/*
 * Parcelable note for a child, holding a child id, the note text and a display range. A new note
 * starts with empty strings and range 1. The Parcel constructor reads the fields back in the same
 * order that writeToParcel writes them: childId, noteContent, then noteRange. CREATOR uses that
 * constructor to rebuild notes. A static helper filters a resource list down to source types 2 and
 * 4.
 */
package com.jalmeza.android.parent.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmeza.android.parent.bean.dynamic.FamilyNoteResourceBean;

import java.util.ArrayList;
import java.util.List;

public class FamilyNote extends Base implements Parcelable {
	private String childId;
	private String noteContent;
	// 便签展示范围
	private int noteRange;

	public FamilyNote() {
		childId = "";
		noteContent = "";
		noteRange = 1;
	}

	/**
	 * The read order must match writeToParcel exactly. Swapping the two strings on either side
	 * would put the note text into childId.
	 */
	protected FamilyNote(Parcel in) {
		childId = in.readString();
		noteContent = in.readString();
		noteRange = in.readInt();
	}

	public static final Creator<FamilyNote> CREATOR = new Creator<FamilyNote>() {
		@Override
		public FamilyNote createFromParcel(Parcel in) {
			return new FamilyNote(in);
		}

		@Override
		public FamilyNote[] newArray(int size) {
			return new FamilyNote[size];
		}
	};

	public String getNoteContent() {
		return noteContent;
	}

	public void setNoteContent(String noteContent) {
		this.noteContent = noteContent;
	}

	/**
	 * 获取有效的资源集合，即资源类型为2或4的项
	 */
	public static List<FamilyNoteResourceBean> getNoteValidResource(List<FamilyNoteResourceBean> noteResourceBeans) {

		// An empty input returns null, not an empty list. A non-empty input with no type 2 or 4
		// entries returns an empty list, and a null input throws NullPointerException. Example:
		// items of types [1,2,4,3] give the type 2 and type 4 items, in that order.
		if (noteResourceBeans.size() > 0) {

			List<FamilyNoteResourceBean> validResourceBeans = new ArrayList<FamilyNoteResourceBean>();

			int size = noteResourceBeans.size();

			for (int i = 0; i < size; i++) {
				FamilyNoteResourceBean sourceBean = noteResourceBeans.get(i);

				if (sourceBean.getSourceType() == 2 || sourceBean.getSourceType() == 4) {
					validResourceBeans.add(sourceBean);
				}
			}
			return validResourceBeans;

		} else {
			return null;
		}

	}

	public int getNoteRange() {
		return noteRange;
	}

	public String getChildId() {
		return childId;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public void setNoteRange(int noteRange) {
		this.noteRange = noteRange;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(childId);
		dest.writeString(noteContent);
		dest.writeInt(noteRange);
	}
}
