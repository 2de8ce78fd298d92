/*
 * Pairs one EvaluationBean with a list of CylindricalGraphDataBean score entries; both stay null
 * until set.
 */
package com.jalmeza.android.parent.bean.dynamic;

import com.jalmeza.android.parent.bean.BaseBean;
import java.util.List;

public class CylindricalGraphData extends BaseBean {

    private EvaluationBean evaluation;
    /**
     * The list is stored as passed in, so later changes the caller makes to it show through here.
     */
    private List<CylindricalGraphDataBean> cylindrical_graph_data;

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(EvaluationBean evaluation) {
        this.evaluation = evaluation;
    }

    public List<CylindricalGraphDataBean> getCylindrical_graph_data() {
        return cylindrical_graph_data;
    }

    public void setCylindrical_graph_data(List<CylindricalGraphDataBean> cylindrical_graph_data) {
        this.cylindrical_graph_data = cylindrical_graph_data;
    }
}
