/*
 * Shows one course category's syllabus progress for a child. The list has a header with the
 * child's avatar, an arc progress and a summary line. The arguments supply the category id, the
 * baby info, the category's syllabus data and the age brackets. initData builds the header and
 * list, then loads the per-subcategory syllabus from the server. The response fills the header and
 * the rows. Tapping a row opens SyllabusItemsActivity for that subcategory, passing the baby info
 * and age brackets along.
 */
package com.jalmeza.android.parent.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.SyllabusContenDataAdapter;
import com.jalmeza.android.parent.base.BaseFragment;
import com.jalmeza.android.parent.bean.chart.AgeBracket;
import com.jalmeza.android.parent.bean.chart.SchedulesSyllaBus;
import com.jalmeza.android.parent.bean.chart.SyllaBus;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.bean.mybaby.CourseCategory;
import com.jalmeza.android.parent.network.HttpConfig;
import com.jalmeza.android.parent.network.HttpRespondBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.ui.baby.SyllabusItemsActivity;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ImageLoadTool;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.CircleImageView;
import com.jalmeza.android.parent.widget.circleprogress.ArcProgress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SyllabusContentDataFragment extends BaseFragment {
    @BindView(R.id.lv_schedule_content)
    ListView lv_schedule_content;
    @BindView(R.id.loading_no_content)
    ViewGroup loading_no_content;

    private SyllabusContenDataAdapter dataAdapter;
    private View headView;
    private TextView tv_syllabus_head_num, tv_syllabus_head_content;
    private ArcProgress ap_child_pro;
    private CircleImageView iv_child_head;
    private BabyInfo studentItem;
    private String courseID;
    private SyllaBus syllaBus;
    private SchedulesSyllaBus schedulesSyllaBus;
    private List<AgeBracket> ageBrackets;
    /**
     * Two of these keys end in a space, so anyone sending arguments must use the constants rather
     * than retyping the strings.
     */
    public static final String COURSE_CATEGORY_ID = "_course_category_id ";
    public static final String SYLLABUS_DATA = "_syllabus_data ";
    public static final String CURRENT_CATEGORY = "_current_category";

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup is done here, after the activity is created; initData relies on the bound list and
        // on arguments already set.
        initData();
    }

    /**
     * The arguments are read as they arrive. initData later dereferences studentItem and syllaBus,
     * so both are required. courseID must be stored as a String under COURSE_CATEGORY_ID, since it
     * is read with getString.
     */
    @Override
    public void setArguments(@Nullable Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            courseID = bundle.getString(COURSE_CATEGORY_ID);
            studentItem = (BabyInfo) bundle.getSerializable("_baby_info");
            syllaBus = (SyllaBus) bundle.getSerializable(SYLLABUS_DATA);
            ageBrackets= (List<AgeBracket>) bundle.getSerializable("_agebracket_list");
        }
    }

    @Override
    protected void initData() {
        // The header is inflated without a parent and added with no data object, so its list
        // position (0) yields a null item. That is why the click handler checks for null.
        headView = LayoutInflater.from(mContext).inflate(R.layout.syllabus_head_view, null);
        iv_child_head = (CircleImageView) headView.findViewById(R.id.iv_child_head);
        tv_syllabus_head_num = (TextView) headView.findViewById(R.id.tv_syllabus_head_num);
        tv_syllabus_head_content = (TextView) headView.findViewById(R.id.tv_syllabus_head_content);
        ap_child_pro = (ArcProgress) headView.findViewById(R.id.ap_child_pro);
        lv_schedule_content.addHeaderView(headView);

        // Adding the header before setAdapter keeps it in place above the rows. The avatar comes
        // from the child's head image.
        ImageLoadTool.getInstance().loadImageChildSmall(iv_child_head, studentItem.getHead());
        dataAdapter=new SyllabusContenDataAdapter(mContext);
        lv_schedule_content.setAdapter(dataAdapter);
        // The term code comes from the syllabus passed in the arguments, not from any server data.
        getSyllaBus(syllaBus.getTerm_code(), courseID);
    }

    private void getSyllaBus(final int term_code, final String course_category_id) {
        // Request parameters: the child, the category and the term. The term is turned into a
        // string, so 3 is sent as "3".
        Map map = HttpConfig.getHttpMap();
        map.put("child_id", studentItem.getChild_id());
        map.put("course_category_id", course_category_id);
        map.put("term_code", term_code + "");
        GLogger.eSuper("map", "====" + map.toString());
        NetworkUtils.getUrl("https://api.example/v1/AnalysisPlus/getSyllabusByCategory", map, new HttpRespondBack() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                schedulesSyllaBus = SchedulesSyllaBus.parseSchedulesSyllaBus(s);
                // This local syllaBus is the response's summary. It shadows the argument field,
                // which the code below reaches through SyllabusContentDataFragment.this.
                SyllaBus syllaBus=schedulesSyllaBus.getSyllaBus();

                // keep only categories that contain items
                List<SyllaBus> syllaBusesOld=schedulesSyllaBus.getSyllaBuses();
                // Example: subcategory totals [3, 0, 5] leave two rows, in their original order.
                List<SyllaBus> syllaBuses=new ArrayList<>();
                for(int i=0;i<syllaBusesOld.size();i++){
                    SyllaBus syllaBus1=syllaBusesOld.get(i);
                    if(syllaBus1.getCourse_category_total()!=0)syllaBuses.add(syllaBus1);
                }
                // If nothing is left, the percent text is hidden and the message uses the category
                // name from the arguments.
                if(syllaBuses.size()==0){
                    tv_syllabus_head_num.setVisibility(View.INVISIBLE);
                    String str = String.format(mContext.getString(R.string.finish_no_degree, SyllabusContentDataFragment.this.syllaBus.getCourse_category_name()));
                    tv_syllabus_head_content.setText(str);
                }else {
                    // If the response has no summary, the header is left as it was; the rows are
                    // still added below.
                    if (syllaBus != null) {
                        tv_syllabus_head_num.setVisibility(View.VISIBLE);
                        // The (int) cast drops any fractional part of the progress value before it
                        // reaches the arc.
                        ap_child_pro.setProgress((int) syllaBus.getSyllabus());
                        // The percent label follows the arc's animated value, so it counts up with
                        // the animation instead of jumping to the final number.
                        ap_child_pro.setAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (int) animation.getAnimatedValue();
                                tv_syllabus_head_num.setText(value + "%");
                            }
                        });
                        String str = studentItem.getNickname() + String.format(mContext.getString(R.string.finish_degree, SyllabusContentDataFragment.this.syllaBus.getCourse_category_name()));
                        tv_syllabus_head_content.setText(str);
                    }
                }
                // The filtered rows go to the adapter. The click listener is set again on every
                // response and replaces the one before.
                dataAdapter.addData(syllaBuses);
                lv_schedule_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // getItemAtPosition uses the list's own positions, header included, so row
                        // indexes need no manual shift.
                        SyllaBus syllaBus= (SyllaBus) lv_schedule_content.getItemAtPosition(i);
                        if(syllaBus==null)return;
                        // Only the name and id are copied into a new CourseCategory for the next
                        // screen.
                        CourseCategory courseCategory=new CourseCategory();
                        courseCategory.setName(syllaBus.getCourse_category_name());
                        courseCategory.setCourse_category_id(syllaBus.getCourse_category_id());
                        Intent intent=new Intent(mContext, SyllabusItemsActivity.class);
                        intent.putExtra("_baby_info", studentItem);
                        intent.putExtra("_agebracket_list", (Serializable) ageBrackets);
                        intent.putExtra(CURRENT_CATEGORY,courseCategory);
                        mContext.startActivity(intent);
                    }
                });

            }
            @Override
            protected void onRetrieveRequest(boolean reLogin) {
                super.onRetrieveRequest(reLogin);
                if (!reLogin) {
                    getSyllaBus(term_code, course_category_id);
                } else {
                    checkUserLoggedin();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On a network error only a toast is shown; the list and header stay as they were.
                ToastUtils.showToast(R.string.error_try);
            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_syllabus_content_data;
    }
}
