/*
 * Parses the child-profile response string into three parts: a BabyDetail from result.detail, a
 * BabyStatistic from result.statistics and a list of BabyRecommendation from
 * result.recommendation. Each part is delegated to its own static parser, after ret_code and
 * ret_msg are copied into the inherited Entity fields.
 */
package com.jalmeza.android.parent.bean.mybaby;

import com.jalmeza.android.parent.bean.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宝宝信息,包含儿童的基本信息，统计信息，推荐课程
 */
public class ChildInfo extends Entity {


    /**
     * 宝宝基本数据
     */
    private BabyDetail detail;

    /**
     * 宝宝统计数据
     */
    private BabyStatistic statistic;

    /**
     * 推荐课程
     */
    private List<BabyRecommendation> babyRecommendations;

    public List<BabyRecommendation> getBabyRecommendations() {
        return babyRecommendations;
    }

    public void setBabyRecommendations(List<BabyRecommendation> babyRecommendations) {
        this.babyRecommendations = babyRecommendations;
    }

    public BabyDetail getDetail() {
        return detail;
    }

    public void setDetail(BabyDetail detail) {
        this.detail = detail;
    }

    public BabyStatistic getStatistic() {
        return statistic;
    }

    public void setStatistic(BabyStatistic statistic) {
        this.statistic = statistic;
    }

    public static ChildInfo parseChildInfo(String in) {
        ChildInfo childInfo = new ChildInfo();
        try {
            JSONObject jsonObject = new JSONObject(in);
            childInfo.setRet_code(jsonObject.optInt("ret_code"));
            childInfo.setRet_msg(jsonObject.optString("ret_msg"));
            JSONObject result = jsonObject.optJSONObject("result");
            // With no result object, all three parts stay null. When result is present, the
            // recommendation list is set even if the array is missing or empty, while detail and
            // statistics stay null when their keys are missing.
            if (result != null){
                JSONObject detail = result.optJSONObject("detail");
                if (detail != null){
                    childInfo.setDetail(BabyDetail.parseBabyDetail(detail));
                }
                JSONObject statistics = result.optJSONObject("statistics");
                if (statistics != null){
                    childInfo.setStatistic(BabyStatistic.parseBabyStatistic(statistics));
                }
                JSONArray recommendationArray = result.optJSONArray("recommendation");
                List<BabyRecommendation> babyRecommendations = new ArrayList<>();
                if (recommendationArray != null && recommendationArray.length() > 0){
                    // One variable is reused across iterations, but each pass adds a newly parsed
                    // object, so the list holds one entry per array element, in order.
                    BabyRecommendation babyRecommendation = null;
                    for (int i = 0;i<recommendationArray.length() ;i++) {
                      babyRecommendation = BabyRecommendation.parseBabyRecommendation(recommendationArray.optJSONObject(i));
                      babyRecommendations.add(babyRecommendation);
                    }
                }
                childInfo.setBabyRecommendations(babyRecommendations);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return childInfo;
    }
}
