/*
 * Shows the evaluations a teacher has received, split into four tabs, and reloads the data for
 * whichever tab is chosen. Every load goes through setOk. It posts the cached teacherId, parses
 * the reply into myAppraisalBean and, based on the list for the current tab, moves the
 * MultiStateLayout between its loading, empty, content and error pages. The field type holds the
 * chosen tab as "0" to "3". Tab clicks, onResume, pull-to-refresh and the error page's retry
 * button all reload with it, and the reply handler compares its own tab against it. resetColor
 * keeps the tab styling in step with type.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.MyAppraisalAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.MyAppraisalBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的评价
 */
public class MyAppraisalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_appraisal_all)
    TextView mTvAppraisalAll;
    @BindView(R.id.v_appraisal_all)
    View mVAppraisalAll;
    @BindView(R.id.ll_appraisal_all)
    LinearLayout mLlAppraisalAll;
    @BindView(R.id.tv_appraisal_good)
    TextView mTvAppraisalGood;
    @BindView(R.id.v_appraisal_good)
    View mVAppraisalGood;
    @BindView(R.id.ll_appraisal_good)
    LinearLayout mLlAppraisalGood;
    @BindView(R.id.tv_appraisal_medium)
    TextView mTvAppraisalMedium;
    @BindView(R.id.v_appraisal_medium)
    View mVAppraisalMedium;
    @BindView(R.id.ll_appraisal_medium)
    LinearLayout mLlAppraisalMedium;
    @BindView(R.id.tv_appraisal_inferior)
    TextView mTvAppraisalInferior;
    @BindView(R.id.v_appraisal_inferiuor)
    View mVAppraisalInferiuor;
    @BindView(R.id.ll_appraisal_inferior)
    LinearLayout mLlAppraisalInferior;
    @BindView(R.id.list_appraisal)
    RecyclerView mListAppraisal;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.multiStateLayout)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rebuilt by setListAppraisal on each content load; it receives the whole response plus the
     * tab code.
     */
    private MyAppraisalAdapter myAppraisalAdapter;
    /**
     * Latest parsed reply, overwritten by every reply whose tab still matches type.
     */
    private MyAppraisalBean myAppraisalBean;
    /**
     * Paints taken from the four tab labels in setInit. clearColor and resetColor toggle fake bold
     * on them, so setInit must run before either of those.
     */
    private TextPaint tv_all, tv_good, tv_medium, tv_inferior;
    /**
     * Chosen tab code, "0" to "3". It starts at "0", which matches the resetColor(0) call in
     * onCreate.
     */
    private String type = "0";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appraisal);
        // Binding must happen before setInit, since setInit reads the bound views and takes their
        // paints.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
        // Must come after setInit, because it uses the cached paints.
        resetColor(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab each time the screen comes to the front, which also covers the
        // first load after onCreate.
        setOk(type);
    }

    /**
     * Wires the back and tab clicks, caches the label paints, hooks a retry button onto the error
     * page and makes pull-to-refresh reload the current tab.
     */
    public void setInit() {
        tvBaseTitle.setText("我的评价");
        ivBaseBack.setOnClickListener(this);
        mLlAppraisalAll.setOnClickListener(this);
        mLlAppraisalGood.setOnClickListener(this);
        mLlAppraisalMedium.setOnClickListener(this);
        mLlAppraisalInferior.setOnClickListener(this);
        tv_all = mTvAppraisalAll.getPaint();
        tv_good = mTvAppraisalGood.getPaint();
        tv_medium = mTvAppraisalMedium.getPaint();
        tv_inferior = mTvAppraisalInferior.getPaint();
        // 处理一下异常状态页面
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View v, int s) {
                // 仅处理异常页面逻辑（状态 3）
                if (s == 3) {
                    v.findViewById(R.id.btn_status_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field type when the button is clicked, so it reloads
                            // whichever tab is chosen at that moment, not the one active when the
                            // error page was built.
                            setOk(type);
                        }
                    });
                }
            }
        });
        //下拉刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped by setOk's callbacks, either in onError or on a reply for
                // the chosen tab.
                setOk(type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each tab click restyles the tab, starts a load for its code and then stores the code in
        // type. The reply comes through a later callback, so by the time it is compared with type,
        // the field already holds the new code. Example: tapping ll_appraisal_medium calls
        // resetColor(2), then setOk("2"), then sets type to "2".
        switch (v.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_appraisal_all:
                resetColor(0);
                setOk("0");
                type = "0";
                break;
            case R.id.ll_appraisal_good:
                resetColor(1);
                setOk("1");
                type = "1";
                break;
            case R.id.ll_appraisal_medium:
                resetColor(2);
                setOk("2");
                type = "2";
                break;
            case R.id.ll_appraisal_inferior:
                resetColor(3);
                setOk("3");
                type = "3";
                break;
        }
    }


    /**
     * Creates a new layout manager and a new adapter over the whole myAppraisalBean on every call,
     * instead of updating the existing ones. Nested scrolling is switched off for the list, and
     * the adapter also receives the tab code.
     */
    public void setListAppraisal(String type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListAppraisal.setLayoutManager(layoutManager);
        mListAppraisal.setNestedScrollingEnabled(false);
        myAppraisalAdapter = new MyAppraisalAdapter(MyAppraisalActivity.this,
                myAppraisalBean, type);
        mListAppraisal.setAdapter(myAppraisalAdapter);
    }

    /**
     * 访问网络获取评价信息
     * 状态值：0 内容，1 空，2 加载中，3 异常
     */
    public void setOk(final String type) {
        // Shows the loading page first. On error, or a code other than 800, the page moves to
        // state 3. A code-800 response moves it to 1 when the chosen list is empty and to 0
        // otherwise.
        mMultiStateLayout.setState(2);
        // Logs the cached teacherId and origin that the request below sends.
        LogUtils.e("teacherId=" + CacheDiskStaticUtils.getString("teacherId") + "\n" +
                "origin=" + Api.origin);
        // The request has no tab parameter, so every tab asks for the same data. The tab only
        // decides which list in the reply is checked and shown.
        OkHttpUtils.post()
                .url(Api.queryTeacherByStudentEvaluateKey)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                        // Any failure shows the error page and stops the refresh spinner, whatever
                        // tab the request was for.
                        mMultiStateLayout.setState(3);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("pingjia" + response);
                        // A reply for a tab that is no longer chosen is dropped; the chosen tab's
                        // own request answers after it.
                        if (!type.equals(MyAppraisalActivity.this.type)) {
                            return;
                        }
                        // Reached only for the chosen tab, so a dropped stale reply leaves the
                        // spinner to the chosen tab's own request.
                        mSwipeRefreshLayout.setRefreshing(false);
                        Gson gson = new Gson();
                        // Replaces the stored response on every reply for the chosen tab. The
                        // adapter is rebuilt from it below rather than updated.
                        myAppraisalBean = gson.fromJson(response, MyAppraisalBean.class);
                        // Only code 800 changes the list; any other code shows the error page.
                        if (myAppraisalBean.getCode() == 800) {
                            // Each branch checks only the list for its own tab. Example: for type
                            // "1", a reply with an empty haoping list shows the empty page even if
                            // quanbu has entries. With three haoping entries, it shows content and
                            // rebuilds the adapter.
                            if (type.equals("0")) {
                                if (myAppraisalBean.getObj().getQuanbu().size() == 0) {
                                    mMultiStateLayout.setState(1);
                                } else {
                                    mMultiStateLayout.setState(0);
                                    setListAppraisal(type);
                                }
                            } else if (type.equals("1")) {
                                if (myAppraisalBean.getObj().getHaoping().size() == 0) {
                                    mMultiStateLayout.setState(1);
                                } else {
                                    mMultiStateLayout.setState(0);
                                    setListAppraisal(type);
                                }
                            } else if (type.equals("2")) {
                                if (myAppraisalBean.getObj().getZhongping().size() == 0) {
                                    mMultiStateLayout.setState(1);
                                } else {
                                    mMultiStateLayout.setState(0);
                                    setListAppraisal(type);
                                }
                            } else if (type.equals("3")) {
                                if (myAppraisalBean.getObj().getChaping().size() == 0) {
                                    mMultiStateLayout.setState(1);
                                } else {
                                    mMultiStateLayout.setState(0);
                                    setListAppraisal(type);
                                }
                            }
                        } else {
                            // The reply was still stored in myAppraisalBean above, but the list is
                            // left as it was.
                            mMultiStateLayout.setState(3);
                        }
                    }
                });
    }


    /**
     * Highlights one tab. clearColor first returns all four tabs to color666666 text, a
     * colorffffff underline and no bold. The chosen index then gets bold text, and both its text
     * and underline get colorf5312d. An index outside 0 to 3 leaves every tab in the cleared look.
     */
    public void resetColor(int i) {
        clearColor();
        switch (i) {
            case 0:
                tv_all.setFakeBoldText(true);
                mTvAppraisalAll.setTextColor(getResources().getColor(R.color.colorf5312d));
                mVAppraisalAll.setBackgroundColor(getResources().getColor(R.color.colorf5312d));
                break;
            case 1:
                tv_good.setFakeBoldText(true);
                mTvAppraisalGood.setTextColor(getResources().getColor(R.color.colorf5312d));
                mVAppraisalGood.setBackgroundColor(getResources().getColor(R.color.colorf5312d));
                break;
            case 2:
                tv_medium.setFakeBoldText(true);
                mTvAppraisalMedium.setTextColor(getResources().getColor(R.color.colorf5312d));
                mVAppraisalMedium.setBackgroundColor(getResources().getColor(R.color.colorf5312d));
                break;
            case 3:
                tv_inferior.setFakeBoldText(true);
                mTvAppraisalInferior.setTextColor(getResources().getColor(R.color.colorf5312d));
                mVAppraisalInferiuor.setBackgroundColor(getResources().getColor(R.color.colorf5312d));
                break;
        }
    }

    /**
     * Returns all four tabs to their unselected look. In this class it is called only from
     * resetColor, just before one tab is highlighted.
     */
    public void clearColor() {
        mTvAppraisalAll.setTextColor(getResources().getColor(R.color.color666666));
        mVAppraisalAll.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        mTvAppraisalGood.setTextColor(getResources().getColor(R.color.color666666));
        mVAppraisalGood.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        mTvAppraisalMedium.setTextColor(getResources().getColor(R.color.color666666));
        mVAppraisalMedium.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        mTvAppraisalInferior.setTextColor(getResources().getColor(R.color.color666666));
        mVAppraisalInferiuor.setBackgroundColor(getResources().getColor(R.color.colorffffff));
        tv_all.setFakeBoldText(false);
        tv_good.setFakeBoldText(false);
        tv_medium.setFakeBoldText(false);
        tv_inferior.setFakeBoldText(false);
    }
}
