/*
 * Shows the signed-in teacher's pay details, fetched from the server as JSON. setOkSalary runs on
 * every onResume, on pull-to-refresh and from the retry button of the error view. It switches the
 * MultiStateLayout to state 2 and posts origin plus the teacherId cached on disk. The callback
 * parses the reply into salaryBean and picks state 0 with a list, 1 for an empty list, or 3 on
 * failure. Both callbacks stop the refresh spinner, and each non-empty success builds a fresh
 * adapter over the new salaryBean.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.SalaryAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.SalaryBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SalaryDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.list_salary)
    RecyclerView mListSalary;
    @BindView(R.id.multiStateLayout)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Replaced by every successful response; the adapter receives whichever object is current when
     * setListSalary runs.
     */
    private SalaryBean salaryBean;
    private SalaryAdapter salaryAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_details);
            // Must come after setContentView so the bound ids exist in the window.
            ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this also makes the first load, and it reloads each time
        // the screen returns to the front.
        setOkSalary();
    }

    @Override
    protected void init() {

    }

    public  void  setInit(){
        mIvBaseBack.setOnClickListener(this);
        mTvBaseTitle.setText("工资明细");
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View onCreatedView, int viewState) {
                // State 3 is the one the request callbacks show on failure; its view carries
                // btn_status_error, wired here so a tap reruns the request.
                if (viewState == 3) {
                    onCreatedView.findViewById(R.id.btn_status_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setOkSalary();
                        }
                    });
                }
            }
        });
        // The spinner this starts is stopped in both onError and onResponse.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOkSalary();
            }
        });
    }
    /**
     * Called on each non-empty success; a new layout manager and adapter replace the old ones
     * rather than updating them.
     */
    public  void  setListSalary(){
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListSalary.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        mListSalary.setNestedScrollingEnabled(false);
        salaryAdapter=new SalaryAdapter(this,salaryBean);
        mListSalary.setAdapter(salaryAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_base_back:finish();
        }
    }
    public void setOkSalary() {
        mMultiStateLayout.setState(2);
        LogUtils.eTag("canshu",CacheDiskStaticUtils.getString("teacherId"));
        // The teacherId comes from the disk cache; SettingActivity stores an empty string there on
        // sign-out, so a request made after that sends an empty id.
        OkHttpUtils.post()
                .url(Api.queryYxqTeacherPayDetail)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure, the screen shows state 3 with its retry
                        // button and the spinner stops.
                        LogUtils.e(e + "");
                        mMultiStateLayout.setState(3);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The spinner is stopped before parsing, so it stops whatever code the
                        // reply carries.
                        mSwipeRefreshLayout.setRefreshing(false);
                        LogUtils.e(response + "");
                        Gson gson = new Gson();
                        salaryBean = gson.fromJson(response, SalaryBean.class);
                        // Only code 800 shows the list; any other code shows the error state 3.
                        if (salaryBean.getCode() == 800) {
                            // Example: code 800 with three items calls setListSalary and shows
                            // state 0; code 800 with no items shows state 1 and leaves the
                            // previous adapter in place.
                            if(salaryBean.getObj().size()==0){
                                mMultiStateLayout.setState(1);
                            }else{
                                setListSalary();
                                mMultiStateLayout.setState(0);
                            }

                        } else {
                            mMultiStateLayout.setState(3);
                        }
                    }
                });
    }
}
