/*
 * Detail model whose static factory ignores its JSON argument and returns an empty instance.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Base;

import org.json.JSONObject;

/**
 * 宝宝推荐的详情
 */
public class BabyDetail extends Base {

    public static BabyDetail parseBabyDetail(JSONObject jo) {
        return new BabyDetail();
    }
}
