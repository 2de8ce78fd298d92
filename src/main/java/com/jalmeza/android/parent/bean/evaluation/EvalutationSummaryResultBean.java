/*
 * Turns a JSON object holding "total" and "detail" arrays and a "record_time" string into a new
 * summary bean. parseResult builds a fresh instance, fills both lists element by element through
 * JSONUtil.parseObject, then copies the time string. The object parseResult is called on is left
 * untouched, so callers must use the returned value.
 */
package com.jalmeza.android.parent.bean.evaluation;

import com.jalmeza.android.parent.bean.Entity;
import com.jalmeza.android.parent.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvalutationSummaryResultBean extends Entity {

    private String record_time;

    private List<CategoryItemBean> total;

    public List<CategoryItemBean> getTotal() {
        return total;
    }

    public void setTotal(List<CategoryItemBean> total) {
        this.total = total;
    }

    private List<CategoryItemBean> detail;

    public List<CategoryItemBean> getDetail() {
        return detail;
    }

    public void setDetail(List<CategoryItemBean> detail) {
        this.detail = detail;
    }


    @Override
    public Entity parseResult(JSONObject resultObj) throws Exception {
        // Null input is passed to the Entity base implementation, and its result is returned
        // instead of a parsed bean.
        if (resultObj == null) {
            return super.parseResult(resultObj);
        }
        EvalutationSummaryResultBean stdModuleBean = new EvalutationSummaryResultBean();

        // 一级 评价 解析 检查
        stdModuleBean.setTotal(new ArrayList<CategoryItemBean>());
        // Both lists are set to empty ArrayLists before their arrays are read, so a missing or
        // empty "total" or "detail" gives an empty list, never null, and the add calls in the
        // loops always have a list to add to.
        JSONArray child_evaluation = resultObj.optJSONArray("total");
        if (child_evaluation != null && child_evaluation.length() > 0) {
            for (int j = 0; j < child_evaluation.length(); j++) {
                // Each array element is turned back into JSON text and handed to
                // JSONUtil.parseObject with CategoryItemBean.class; entries keep array order, so a
                // two-element array gives a list of size 2 with the first element at index 0.
                CategoryItemBean categoryItemBean = JSONUtil
                        .parseObject(child_evaluation.get(j).toString(), CategoryItemBean.class);
                stdModuleBean.getTotal().add(categoryItemBean);
            }
        }

        // 二级 详情 解析 检查
        stdModuleBean.setDetail(new ArrayList<CategoryItemBean>());
        JSONArray child_detail = resultObj.optJSONArray("detail");
        if (child_detail != null && child_detail.length() > 0) {
            for (int j = 0; j < child_detail.length(); j++) {
                CategoryItemBean categoryItemBean = JSONUtil
                        .parseObject(child_detail.get(j).toString(), CategoryItemBean.class);
                stdModuleBean.getDetail().add(categoryItemBean);
            }
        }

        // optString gives an empty string when "record_time" is absent, so the time field is
        // non-null after parsing.
        stdModuleBean.setRecord_time(resultObj.optString("record_time"));



        return stdModuleBean;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }



}
