/*
 * Parses a server response string into a return code, a message and a list of StatusViewItem
 * entries. "result" may be an array of moment objects or a single object, and either form goes
 * through parseSingleBean. Only items whose method matches one of the two StatusItemType strings
 * are kept. Others are dropped, so the list can be shorter than the JSON.
 */
package com.jalmeza.android.parent.bean.status;

import android.text.TextUtils;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatusNoteBaseList extends Entity {

    /**
     * Starts empty, so a parse that fails before setStatusNoteBases still leaves a non-null list.
     */
    private ArrayList<StatusViewItem> statusNoteBases = new ArrayList<StatusViewItem>();


    /**
     * Invalid JSON is caught and logged, and the returned model keeps its default code, message
     * and empty list. If an array element is not an object, getJSONObject throws. ret_code and
     * ret_msg are then set, but the list stays empty, because setStatusNoteBases comes after the
     * loop.
     */
    public static StatusNoteBaseList parseStatusNoteBaseList(String content) {
        StatusNoteBaseList model = new StatusNoteBaseList();
        try {
            JSONObject jsonRoot = new JSONObject(content);
            model.setRet_code(jsonRoot.optInt("ret_code"));
            model.setRet_msg(jsonRoot.optString("ret_msg"));

            JSONArray childArray = jsonRoot.optJSONArray("result");
            ArrayList<StatusViewItem> itemList = new ArrayList<>();
            // An empty array falls through to the single-object branch. There, optJSONObject
            // returns null for an array value, so the list ends up empty.
            if (childArray != null && childArray.length() > 0) {
                for (int i = 0; i < childArray.length(); i++) {
                    StatusViewItem viewItem = parseSingleBean(childArray.getJSONObject(i));
                    if (viewItem != null) {
                        itemList.add(viewItem);
                    }
                }
            } else {
                JSONObject jsonObj = jsonRoot.optJSONObject("result");
                if (jsonObj != null) {
                    StatusViewItem viewItem = parseSingleBean(jsonObj);
                    if (viewItem != null) {
                        itemList.add(viewItem);
                    }
                }
            }
            model.setStatusNoteBases(itemList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 根据 method 生成列表项：101003 对应类型 0，101002 对应类型 1，其他返回 null
     */
    private static StatusViewItem parseSingleBean(JSONObject resultObj) {
        StatusNoteBase item = StatusNoteBase.parseStatusNoteBase(resultObj);
        // A missing "method" becomes "" and yields null. Any other unmatched method also yields
        // null, and the caller skips null results.
        if(!TextUtils.isEmpty(item.getMethod())){
            if (TextUtils.equals(item.getMethod(), StatusItemType.STATUS_NOTE_STR)) {
                return new StatusViewItem(0, item);
            }else if(TextUtils.equals(item.getMethod(), StatusItemType.STATUS_REPORT_STR)){
                return new StatusViewItem(1, item);
            }
        }
        return null;
    }


    public ArrayList<StatusViewItem> getStatusNoteBases() {
        return statusNoteBases;
    }

    public void setStatusNoteBases(ArrayList<StatusViewItem> statusNoteBases) {
        this.statusNoteBases = statusNoteBases;
    }
}
