/*
 * Wraps a list of BabyInfo in one Serializable object so the whole list can travel as a single
 * value; the list reference is stored as given.
 */
package com.jalmeza.android.parent.bean.mybaby;

import java.io.Serializable;
import java.util.List;

public class BabyInfoList implements Serializable {
    private List<BabyInfo> babyInfos;

    public List<BabyInfo> getBabyInfos() {
        return babyInfos;
    }

    public void setBabyInfos(List<BabyInfo> babyInfos) {
        this.babyInfos = babyInfos;
    }
}
