/*
 * Shows the family members of the selected child in two three-column grids: entries with guardian
 * value "1" on top, all others below, and an invite cell first when the current baby's guardian
 * value is "1". onCreate configures the grids once. Every onResume refetches the child list,
 * rebuilds both adapters from the result and shows a one-time toast if an AppContext invite flag
 * is set. Tapping a member opens its details; tapping the invite cell opens the SMS invite screen,
 * passing whether a dad and a mom already exist.
 */
package com.jalmeza.android.parent.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalmeza.android.parent.AppContext;
import com.jalmeza.android.parent.R;
import com.jalmeza.android.parent.adapter.family.FamilyAdapter;
import com.jalmeza.android.parent.base.BaseActivity;
import com.jalmeza.android.parent.bean.CommonRespBean;
import com.jalmeza.android.parent.bean.family.ChildInfoListBean;
import com.jalmeza.android.parent.bean.family.FamilyEntity;
import com.jalmeza.android.parent.bean.mybaby.BabyInfo;
import com.jalmeza.android.parent.network.HttpCommonRespBack;
import com.jalmeza.android.parent.network.NetworkUtils;
import com.jalmeza.android.parent.utils.GLogger;
import com.jalmeza.android.parent.utils.ToastUtils;
import com.jalmeza.android.parent.widget.HeadTabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//家庭成员
public class FamilyActivity extends BaseActivity {
    private static final String URL_CHILD_LIST = "https://api.example/v1/child/list";
    @BindView(R.id.rv_main_family)
    RecyclerView rv_main_family;
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.tv_line)
    TextView tv_line;

    private FamilyAdapter mFamilyAdapter1;
    private FamilyAdapter mFamilyAdapter2;

    @Override
    protected HeadTabView.HeadView getHeadType() {
        return HeadTabView.HeadView.WHITE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView and initData dereference the header views and the bound RecyclerViews, so they
        // run only after super.onCreate has returned.
        initView();
        initData();
    }

    private void initView() {
        iv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadMiddle.setVisibility(View.VISIBLE);
        tvHeadMiddle.setText(R.string.common_str_main_btn_homeland);

        // The divider stays hidden until a successful load shows it.
        tv_line.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Both grids use three columns, stay out of nested scrolling, keep a fixed size whatever
        // the adapter holds, and refuse focus.
        GridLayoutManager layoutManager = new GridLayoutManager(FamilyActivity.this, 3);
        rv_main_family.setLayoutManager(layoutManager);
        rv_main_family.setNestedScrollingEnabled(false);
        rv_main_family.setHasFixedSize(true);
        rv_main_family.setFocusable(false);

        GridLayoutManager layoutManager2 = new GridLayoutManager(FamilyActivity.this, 3);
        rv_family.setLayoutManager(layoutManager2);
        rv_family.setNestedScrollingEnabled(false);
        rv_family.setHasFixedSize(true);
        rv_family.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume makes the grids match the server's list whenever the screen
        // returns to the foreground.
        loadChildList();
        //从邀请页面返回，需要toast
        boolean isInvite = AppContext.getInstance().isInvite;
        // At most one toast appears per resume. isInvite is checked first, and if both flags are
        // set only isInvite is cleared, so the SMS toast follows on the next resume.
        if (isInvite) {
            ToastUtils.showToast("邀请成功!");
            AppContext.getInstance().isInvite = false;
        } else {
            boolean isInviteSmS = AppContext.getInstance().isInviteSmS;
            if (isInviteSmS) {
                ToastUtils.showToast("邀请成功!");//短信邀请成功的toast弹框
                AppContext.getInstance().isInviteSmS = false;
            }
        }

    }


    /**
     * 加载孩子数据
     */
    private void loadChildList() {
        HashMap map = new HashMap();
        NetworkUtils.getUrl(URL_CHILD_LIST, map, new HttpCommonRespBack<List<ChildInfoListBean>>() {
            @Override
            protected void onSuccess(String body, Integer code, CommonRespBean<List<ChildInfoListBean>> instance) {
                // A current baby must be set, because its child id and guardian value are read
                // below. The families of every result entry whose child id matches are
                // concatenated; no match leaves both grids empty apart from any invite cell.
                BabyInfo currentBabyInfo = AppContext.getInstance().getCurrentBabyInfo();
                List<FamilyEntity> list = new ArrayList<>();
                for (ChildInfoListBean childInfoListBean : instance.getResult()) {
                    if (TextUtils.equals(childInfoListBean.getChild_id(), currentBabyInfo.getChild_id())) {
                        list.addAll(childInfoListBean.getFamily());
                    }
                }
                List<FamilyEntity> mainFamilyList = new ArrayList<>();
                List<FamilyEntity> familyList = new ArrayList<>();
                //判断爸爸妈妈的有无
                boolean hasDad = false;
                boolean hasMom = false;
                // hasDad and hasMom are checked over all members, guardians included. Only the
                // guardian value "1" decides the top grid; any other value, null included, goes
                // below.
                for (FamilyEntity mFamilyEntity : list) {

                    if (mFamilyEntity.getRole() == FamilyEntity.role_dad) {
                        hasDad = true;
                    }
                    if (mFamilyEntity.getRole() == FamilyEntity.role_mom) {
                        hasMom = true;
                    }

                    if (TextUtils.equals(mFamilyEntity.getGuardian(), "1")) {
                        mainFamilyList.add(mFamilyEntity);
                    } else {
                        familyList.add(mFamilyEntity);
                    }
                }
                // A blank entity with guardian "2" is inserted first as the invite cell. Example:
                // dad (guardian "1") and grandma ("0"), with the baby's guardian "1", give top
                // [dad] and bottom [invite, grandma].
                if (TextUtils.equals(currentBabyInfo.getGuardian(), "1")) {
                    FamilyEntity mFamilyEntity = new FamilyEntity();
                    mFamilyEntity.setGuardian("2");
                    familyList.add(0, mFamilyEntity);
                }

                // Adapters are rebuilt on every successful load rather than updated, and each
                // click listener indexes the list it was built from.
                mFamilyAdapter1 = new FamilyAdapter(FamilyActivity.this, mainFamilyList);
                mFamilyAdapter1.setOnItemClickListener(new FamilyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        Intent intent = new Intent(FamilyActivity.this, MembersDetailsInfoActivity.class);
                        intent.putExtra("mFamilyEntity", mainFamilyList.get(postion));
                        startActivity(intent);
                    }
                });
                rv_main_family.setAdapter(mFamilyAdapter1);

                mFamilyAdapter2 = new FamilyAdapter(FamilyActivity.this, familyList);
                // hasDad and hasMom are reassigned in the loop, so the anonymous listener can
                // capture only these final copies.
                final boolean finalHasDad = hasDad;
                final boolean finalHasMom = hasMom;
                mFamilyAdapter2.setOnItemClickListener(new FamilyAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {

                        // Only guardian "0" opens member details; any other value, the inserted
                        // "2" included, opens the invite screen. In the example above, tapping
                        // position 0 sends hasDad true and hasMom false.
                        if (TextUtils.equals(familyList.get(postion).getGuardian(), "0")) {
                            //家庭其他成员
                            Intent intent = new Intent(FamilyActivity.this, MembersDetailsInfoActivity.class);
                            intent.putExtra("mFamilyEntity", familyList.get(postion));
                            startActivity(intent);
                        } else {
                            //邀请新成员，传入爸爸妈妈是否已存在
                            Intent intent = new Intent(FamilyActivity.this, InviteBySMSActivity.class);
                            intent.putExtra("hasDad", finalHasDad);
                            intent.putExtra("hasMom", finalHasMom);
                            startActivity(intent);
                        }
                    }
                });
                rv_family.setAdapter(mFamilyAdapter2);
                tv_line.setVisibility(View.VISIBLE);
            }


            @Override
            protected void onFailure(Integer code, String errorMessage) {
                // Any adapters set by an earlier load stay in place; failure only shows a toast
                // and logs the message.
                ToastUtils.showToast(R.string.error_try);
                GLogger.eSuper("radar data is null or  empty " + errorMessage);
            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_family;
    }
}
