/*
 * Home screen with three tabs switched from a bottom bar: two tabs are fragments placed in one
 * container, and the third is a panel of links in the activity's own layout. setInit wires every
 * clickable view, recovers fragments left in the FragmentManager by tag, then opens tab 0. showTab
 * keeps at most one fragment visible by hiding both and then showing or adding the chosen one, and
 * it recolors the tab labels. The two fragment fields are the state these steps share.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.ui.fragment.ClassRecordFragment;
import com.seldevex.yunteacherpiano.ui.fragment.CurriculumFragment;

/**
 * 首页：课表、上课记录、我的
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_main_curriculum)
    TextView mTvMainCurriculum;
    @BindView(R.id.tv_main_classrecord)
    TextView mTvMainClassrecord;
    @BindView(R.id.tv_main_mine)
    TextView mTvMainMine;
    @BindView(R.id.ll_main_mine)
    LinearLayout mLlMainMine;
    @BindView(R.id.ll_mine_user)
    LinearLayout mLlMineUser;
    @BindView(R.id.ll_mine_salary)
    LinearLayout mLlMineSalary;
    @BindView(R.id.ll_mine_appraisal)
    LinearLayout mLlMineAppraisal;
    @BindView(R.id.ll_mine_setting)
    LinearLayout mLlMineSetting;

    /**
     * Null until first shown or recovered by tag; showTab uses null to decide between add and
     * show.
     */
    private CurriculumFragment curriculumFragment;
    private ClassRecordFragment classRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    public void setInit() {
        mTvMainCurriculum.setOnClickListener(this);
        mTvMainClassrecord.setOnClickListener(this);
        mTvMainMine.setOnClickListener(this);
        mLlMineUser.setOnClickListener(this);
        mLlMineSalary.setOnClickListener(this);
        mLlMineAppraisal.setOnClickListener(this);
        mLlMineSetting.setOnClickListener(this);
        // 重建时取回已添加的页面，不再新建
        FragmentManager manager = getSupportFragmentManager();
        curriculumFragment = (CurriculumFragment) manager.findFragmentByTag("curriculum");
        classRecordFragment = (ClassRecordFragment) manager.findFragmentByTag("classrecord");
        // Runs after the tag lookup so recovered fragments are shown rather than added a second
        // time into fl_main_content.
        showTab(0);
    }

    /**
     * 0 课表，1 上课记录，2 我的
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding both first leaves only the chosen one visible; tab 2 leaves both hidden.
        if (curriculumFragment != null) {
            transaction.hide(curriculumFragment);
        }
        if (classRecordFragment != null) {
            transaction.hide(classRecordFragment);
        }
        if (tab == 0) {
            if (curriculumFragment == null) {
                curriculumFragment = new CurriculumFragment();
                // This tag must match the one setInit looks up. Example: the first tap on tab 0
                // after launch finds no fragment, so one is created and added; later taps only
                // show it.
                transaction.add(R.id.fl_main_content, curriculumFragment, "curriculum");
            } else {
                transaction.show(curriculumFragment);
            }
        } else if (tab == 1) {
            if (classRecordFragment == null) {
                classRecordFragment = new ClassRecordFragment();
                transaction.add(R.id.fl_main_content, classRecordFragment, "classrecord");
            } else {
                transaction.show(classRecordFragment);
            }
        }
        // commit() queues the transaction, while the panel and color changes below take effect at
        // once.
        transaction.commit();
        // The mine panel lives in the activity layout, so it is toggled by visibility rather than
        // by a transaction.
        mLlMainMine.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        int selected = ContextCompat.getColor(this, R.color.colorf82e22);
        int normal = ContextCompat.getColor(this, R.color.color666666);
        // Exactly one label gets the selected color; for tab 2, the curriculum and record labels
        // both use the normal color.
        mTvMainCurriculum.setTextColor(tab == 0 ? selected : normal);
        mTvMainClassrecord.setTextColor(tab == 1 ? selected : normal);
        mTvMainMine.setTextColor(tab == 2 ? selected : normal);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_curriculum:
                showTab(0);
                break;
            case R.id.tv_main_classrecord:
                showTab(1);
                break;
            case R.id.tv_main_mine:
                showTab(2);
                break;
            // Each panel row opens its own activity and leaves the current tab as it is.
            case R.id.ll_mine_user:
                startActivity(new Intent(this, UserActivity.class));
                break;
            case R.id.ll_mine_salary:
                startActivity(new Intent(this, MySalaryActivity.class));
                break;
            case R.id.ll_mine_appraisal:
                startActivity(new Intent(this, MyAppraisalActivity.class));
                break;
            case R.id.ll_mine_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
