package com.jalmeza.android.parent.bean;

import android.text.TextUtils;

import com.jalmeza.android.parent.utils.GLogger;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageInfo extends Base {
	public String path;
	public String url;
	public long photoId;
	public int width;
	public int height;

	private static final String prefix = "file://";

	public ImageInfo() {
	}

	public ImageInfo(String path) {
		this.path = pathAddPreFix(path);
	}

	/**
	 * 避免nullPointer
	 * 
	 * @param path
	 *            路径
	 */
	public static String pathAddPreFix(String path) {
		if (path == null) {
			path = "";
		}
		if (!path.startsWith(prefix)) {
			path = prefix + path;
		}
		return path;
	}

	public static String removePreFix(String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		if (path.startsWith(prefix)) {
			path = path.replaceAll(prefix, "");
		}
		return path;
	}

	/**
	 * 删除url后缀
	 */
	public static String removeAfterFix(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		if (!url.contains("?")) {
			return url;
		}

		// Cuts at the last '?', so "a.jpg?640&480" becomes "a.jpg".
		String subUrl = url.substring(0, url.lastIndexOf("?"));
		GLogger.dSuper("removeAfterFix", "suburl-->> " + subUrl);

		return subUrl;
	}

	public static String getAfterFix(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		// Matches a '?', optional digits, '&' and optional digits at the very end. "a.jpg?640&480"
		// gives "?640&480", while "a.jpg?x=1" gives "".
		Pattern pt = Pattern.compile("\\?\\d*&\\d*$");
		Matcher matcher = pt.matcher(url);
		if (matcher.find()) {
			return matcher.group();
		}

		return "";
	}

	/**
	 * 获取后缀中携带的宽度与高度信息
	 */
	public static int[] getAfterFixWidthArr(String url) {
		if (TextUtils.isEmpty(url)) {
			return new int[] { 0, 0 };
		}

		if (!url.contains("?")) {
			return new int[] { 0, 0 };
		}

		// Takes the text after the last '?', for example "640&480".
		String subUrl = url.substring(url.lastIndexOf("?") + 1, url.length());
		GLogger.dSuper("getAfterFixWidthArr", "sub after fix -->> " + subUrl);
		int width = 0;
		int heigth = 0;
		if (!TextUtils.isEmpty(subUrl) && subUrl.contains("&")) {
			// The split happens at the first '&'. A suffix shorter than 3 characters, such as
			// "1&", skips parsing and gives {0, 0}.
			int lashIndex = subUrl.indexOf("&");

			if (subUrl.length() >= 3) {
				try {
					width = Integer.parseInt(subUrl.substring(0, lashIndex));
					heigth = Integer.parseInt(subUrl.substring(lashIndex + 1, subUrl.length()));
				} catch (NumberFormatException e) {
					width = 0;
				}

				GLogger.dSuper("getAfterFixWidthArr", "sub after w -->> " + width + " h -->> " + heigth);
			}
			return new int[] { width, heigth };
		} else {
			return new int[] { width, heigth };
		}

	}

	/**
	 * 判断是否为本地文件
	 */
	public static boolean isLocalFile(String path) {
		// path must not be null, or startsWith throws.
		return path.startsWith(prefix);
	}

	/**
	 * 获取本地路径
	 */
	public static File getLocalFile(String pathSrc) {
		String path = pathSrc;
		if (isLocalFile(pathSrc)) {
			// Only the leading prefix is removed here, unlike removePreFix.
			path = pathSrc.substring(prefix.length(), pathSrc.length());

		}
		return new File(path);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ImageInfo imageInfo = (ImageInfo) o;

		if (photoId != imageInfo.photoId)
			return false;
		if (width != imageInfo.width)
			return false;
		if (height != imageInfo.height)
			return false;
		// url takes no part in equality, so two infos that differ only in url are equal.
		return path != null ? path.equals(imageInfo.path) : imageInfo.path == null;

	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public int hashCode() {
		int result = path != null ? path.hashCode() : 0;
		result = 31 * result + (int) (photoId ^ (photoId >>> 32));
		result = 31 * result + width;
		result = 31 * result + height;
		return result;
	}
}
