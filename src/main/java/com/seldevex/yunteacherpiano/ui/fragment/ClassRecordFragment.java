/*
 * Lists the teacher's class records fetched from the server and lets the user open a record's
 * details or write an appraisal for it. Each resume, each pull-to-refresh and each retry from the
 * error view calls setDataListClassrecord. That method posts the teacher id from the disk cache,
 * parses the answer with Gson into the classRecordBean field, and switches the MultiStateLayout
 * between loading, empty, content and error. On a non-empty success, setListClassrecord builds a
 * fresh adapter over that bean, and its item listeners read the same field when clicked. The date
 * icon opens ClassDateActivity only when the cached review status is 1.
 */
package com.seldevex.yunteacherpiano.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.ClassRecordAdapter;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.ClassRecordBean;
import com.seldevex.yunteacherpiano.ui.activity.ClassDateActivity;
import com.seldevex.yunteacherpiano.ui.activity.CourseDetailsAnnalActivity;
import com.seldevex.yunteacherpiano.ui.activity.WriteAppraisalActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ClassRecordFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.list_classrecord)
    RecyclerView mListClassrecord;
    @BindView(R.id.multiStateLayout)
    MultiStateLayout mMultiStateLayout;
    @BindView(R.id.iv_classdata)
    ImageView mIvClassdata;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View view;
    private ClassRecordAdapter classRecordAdapter;
    /**
     * Holds the last parsed server answer; every response replaces it, including ones with a code
     * other than 800.
     */
    private ClassRecordBean classRecordBean;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound fields; the response
     * callbacks rely on getView to tell when that has happened.
     */
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout parameters are not applied; the fragment
        // manager adds the returned view to its container.
        view = View.inflate(getActivity(), R.layout.fragment_classrecord, null);
        unbinder = ButterKnife.bind(this, view);
        // Listeners are wired here, before any data load, because onResume runs after onCreateView
        // and starts the first request.
        setInit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, so the list is reloaded after coming back from
        // the details or appraisal screens.
        setDataListClassrecord();
    }

    public void setInit() {
        mIvClassdata.setOnClickListener(this);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // state 3: error view, whose button retries the request
                if (state == 3) {
                    view.findViewById(R.id.btn_status_error).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDataListClassrecord();
                        }
                    });
                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setDataListClassrecord();
            }
        });
    }

    public void setListClassrecord() {
        // Runs again after each successful non-empty load, so the layout manager and adapter are
        // replaced rather than updated.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mListClassrecord.setLayoutManager(manager);
        //设置集合不可以滑动
        mListClassrecord.setNestedScrollingEnabled(false);
        classRecordAdapter = new ClassRecordAdapter(getActivity(), classRecordBean);
        mListClassrecord.setAdapter(classRecordAdapter);
        classRecordAdapter.setOnItemClickListener(new ClassRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsAnnalActivity.class);
                // Ids are turned into Strings with + "", so all extras sent from these listeners
                // are String extras.
                intent.putExtra("rid", classRecordBean.getObj().get(position).getId() + "");
                startActivity(intent);
            }
        });
        classRecordAdapter.setOnItemJoinClickListener(new ClassRecordAdapter.OnItemJoinClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), WriteAppraisalActivity.class);
                intent.putExtra("rid", classRecordBean.getObj().get(position).getId() + "");
                intent.putExtra("custId", classRecordBean.getObj().get(position).getCust_id() + "");
                intent.putExtra("studentname", classRecordBean.getObj().get(position).getCust_name() + "");
                // Inserts a colon after the second character, so a time_type of 1430 becomes
                // 14:30; a value shorter than two characters makes insert throw
                // StringIndexOutOfBoundsException.
                StringBuilder builder = new StringBuilder(classRecordBean.getObj().get(position).getTime_type());
                builder.insert(2, ":");
                // The date and the reformatted time are joined with two spaces into one display
                // string.
                intent.putExtra("classtime", classRecordBean.getObj().get(position).getClass_date() + "  " + builder);
                startActivity(intent);
            }
        });
    }

    public void setDataListClassrecord() {
        // state 2: loading
        mMultiStateLayout.setState(2);
        // The teacher id is read from the disk cache on each call, so a value cached later is
        // picked up without recreating the fragment.
        OkHttpUtils
                .post()
                .url(Api.queryByCoureseRecord)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                        // The view is gone (unbound) when the screen was left before the answer came.
                        if (getView() == null) return;
                        mMultiStateLayout.setState(3);
                        // Stops the refresh spinner whether or not the request came from a pull;
                        // the error view's retry button calls back into this method.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getView() == null) return;
                        mSwipeRefreshLayout.setRefreshing(false);
                        LogUtils.e("上课记录列表" + response);
                        Gson gson = new Gson();
                        classRecordBean = gson.fromJson(response, ClassRecordBean.class);
                        // Code 800 shows the list or the empty view; any other code shows the
                        // error view with its retry button.
                        if (classRecordBean.getCode() == 800) {
                            // Only a non-empty list rebuilds the adapter; the empty view needs no
                            // data.
                            if (classRecordBean.getObj().size() == 0) {
                                // state 1: empty
                                mMultiStateLayout.setState(1);
                            } else {
                                // state 0: content
                                mMultiStateLayout.setState(0);
                                setListClassrecord();
                            }
                        } else {
                            mMultiStateLayout.setState(3);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; after this, getView returns null, which is what the network
        // callbacks test before touching any view.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_classdata:
                // Reads the cached review status: 20 and 10 each only show a short toast, 1 opens
                // ClassDateActivity, and any other value does nothing.
                if (CacheDiskStaticUtils.getString("reviewstatus").equals("20")) {
                    ToastUtils.showShort("此账号待审核");
                } else if (CacheDiskStaticUtils.getString("reviewstatus").equals("10")) {
                    ToastUtils.showShort("账号审核中");
                } else if (CacheDiskStaticUtils.getString("reviewstatus").equals("1")) {
                    startActivity(new Intent(getActivity(), ClassDateActivity.class));
                }
                break;
        }
    }
}
