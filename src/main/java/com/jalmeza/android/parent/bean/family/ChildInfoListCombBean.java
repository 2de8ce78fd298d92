/*
 * Holds a map from each child's simple info to that child's list of family entities, plus a
 * guardian flag. The flag is stored as the string "1" or "0" (the two constants below).
 */
package com.jalmeza.android.parent.bean.family;

import com.jalmeza.android.parent.bean.Entity;

import java.util.HashMap;
import java.util.List;

public class ChildInfoListCombBean extends Entity {

    public static final String guardian_is = "1";//是实际监护人
    public static final String guardian_no = "0";//不是实际监护人

    /**
     * Keys are ChildSimpleInfoBean instances, so get and containsKey find an entry only through
     * that class's equals and hashCode.
     */
    private HashMap<ChildSimpleInfoBean, List<FamilyEntity>> mappings = new HashMap<>();
    private String isguardian;

    public String getIsguardian() {
        return isguardian;
    }

    public void setIsguardian(String isguardian) {
        this.isguardian = isguardian;
    }

    public HashMap<ChildSimpleInfoBean, List<FamilyEntity>> getMappings() {
        return mappings;
    }

    public void setMappings(HashMap<ChildSimpleInfoBean, List<FamilyEntity>> mappings) {
        this.mappings = mappings;
    }
}
