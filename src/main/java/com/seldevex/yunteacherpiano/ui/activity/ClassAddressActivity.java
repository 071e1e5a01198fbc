/*
 * Lets a teacher build a class address by picking a province, then a city, then a county from
 * lists loaded from the server, adds free-text area labels, and posts the combined text. Each
 * level is fetched by a POST keyed on its parent's code and parsed with Gson into a bean held in a
 * field. The result is shown in a bottom dialog whose list click writes the name into a prefixed
 * TextView and stores the code for the next level. The fields provinCode and cityCode enforce the
 * order: cities need a province, and counties need a city. One list of labels is shared by the add
 * dialog, the labels view and the save request.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.AreaAdapter;
import com.seldevex.yunteacherpiano.adapter.CitysAdapter;
import com.seldevex.yunteacherpiano.adapter.ProvinceAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.bean.AreaBean;
import com.seldevex.yunteacherpiano.bean.CitysBean;
import com.seldevex.yunteacherpiano.bean.ProvinceBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * One listener serves both the page's views and the button inside the area dialog, so onClick
 * dispatches on the view id alone.
 */
public class ClassAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView ivBaseBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    /**
     * Has no binding; each of the three picker dialogs reassigns it to the list in its own layout,
     * so it refers to the list of whichever picker dialog was built last.
     */
    private RecyclerView mListProvince;

    @BindView(R.id.supBtn_address_save)
    SuperButton mSupBtnAddressSave;
    @BindView(R.id.tv_add_area)
    TextView mTvAddArea;

    @BindView(R.id.label_area)
    LabelsView mLabelArea;

    private XXDialog xxDialogProvince;
    private ProvinceAdapter provinceAdapter;
    private ProvinceBean provinceBean;
    /**
     * Code of the chosen province; while it is empty, taps on the city view are ignored.
     */
    private String provinCode="";

    private XXDialog xxDialogCity;
    private CitysAdapter citysAdapter;
    private CitysBean citysBean;
    /**
     * Code of the chosen city; while it is empty, taps on the county view are ignored, and picking
     * a new province empties it again.
     */
    private String cityCode="";

    private XXDialog xxDialogArea;
    private AreaAdapter areaAdapter;
    private AreaBean areaBean;
    @Override
    protected void init() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_address);
        // Binding has to happen before setInit, which dereferences the bound views.
        ButterKnife.bind(this);
        setSystemBar(this, true, R.color.colorffffff,true);
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setInit() {
        tvBaseTitle.setText("上课地址");
        ivBaseBack.setOnClickListener(this);
        mTvProvince.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvArea.setOnClickListener(this);
        mTvAddArea.setOnClickListener(this);
        mSupBtnAddressSave.setOnClickListener(this);

        // The list is created here, so the add, remove and save paths all assume setInit has
        // already run.
        labels = new ArrayList<>();
        mLabelArea.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The position indexes labels directly because the view was filled from this same
                // list by setLabels; removing the entry and setting the labels again keeps the
                // list and the view in step.
                labels.remove(position);
                mLabelArea.setLabels(labels);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.supBtn_address_save:
                setUpdateAddress();
                break;
            // This case is reached from the area dialog's confirm button, whose listener
            // dialogAward set to this activity; mEdAward was assigned by that dialog's convert.
            case R.id.supBtn_award:
                ToastUtils.showShort(mEdAward.getText().toString());
                // Entered text "North Gate" becomes the label "North Gate ✖"; setUpdateAddress
                // strips the suffix again before sending.
                labels.add(mEdAward.getText().toString()+" ✖");
                mLabelArea.setLabels(labels);
                xxDialogAward.dismiss();
                break;
            case R.id.tv_add_area:
                dialogAward();
                break;
            case R.id.tv_area:
                // A county list needs a city code, so the tap does nothing until a city has been
                // picked.
                if (cityCode.equals("")){
                    return;
                }
                setUpdateArea(cityCode);
                break;
            case R.id.tv_city:
                // A city list needs a province code, so the tap does nothing until a province has
                // been picked.
                if (provinCode.equals("")){
                    return;
                }
                setUpdateCity(provinCode);
                break;
            case R.id.tv_province:
                setUpdateProvince();
                break;
        }
    }

    /**
     * Sends the picked province, city and county names as one text, followed by the area labels
     * without their " ✖" suffix, as the teacher's address.
     */
    public void setUpdateAddress() {
        // Each prefix the pickers add is stripped before joining: "省-- A", "市-- B", "区-- C" with
        // labels "D ✖" and "E ✖" give "ABC D E". A level left at its bare prefix, such as "市-- "
        // after a new province, contributes an empty string.
        StringBuilder address = new StringBuilder(mTvProvince.getText().toString().replace("省-- ", "")
                + mTvCity.getText().toString().replace("市-- ", "") + mTvArea.getText().toString().replace("区-- ", ""));
        for (String label : labels) {
            address.append(" ").append(label.replace(" ✖", ""));
        }
        showSubmitingDialog();
        // The teacher is identified by the value cached on disk under "teacherId".
        OkHttpUtils.post().url(Api.updateTeacherDetail)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("address", address.toString())
                .build().execute(finishOnSuccess(null));
    }

    private XXDialog xxDialogAward;
    private EditText mEdAward;
    private ArrayList<String> labels;
    /**
     * A new dialog is built on each tap and replaces xxDialogAward, so the confirm case dismisses
     * the one most recently shown.
     */
    public void dialogAward() {
        xxDialogAward = new XXDialog(this, R.layout.dialog_award) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.getView(R.id.supBtn_award).setOnClickListener(ClassAddressActivity.this);
                mEdAward = holder.getView(R.id.ed_award);
                mEdAward.setHint("请手动添加区域");
            }
        };
        xxDialogAward.fromBottomToMiddle().backgroundLight(0.5).fullWidth().showDialog();
    }
    /**
     * Fetches provinces; the picker opens only when the code is 800 and the list is non-empty. Any
     * other response, or a failed request, only writes to the log.
     */
    public void setUpdateProvince() {
        OkHttpUtils.post().url(Api.queryCity).addParams("origin", Api.origin).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(""+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(""+response);
                Gson gson=new Gson();
                // Kept in a field because dialogProvince and its click handler read it after this
                // callback has returned.
                provinceBean = gson.fromJson(response, ProvinceBean.class);
                if (provinceBean.getCode()==800){
                    if (provinceBean.getObj().getCity().size() == 0) {
                        return;
                    } else {
                        dialogProvince();
                    }
                }
            }
        });

    }
    public void dialogProvince() {
        xxDialogProvince = new XXDialog(this, R.layout.dialog_province) {
            @Override
            public void convert(DialogViewHolder holder) {
                mListProvince = holder.getView(R.id.list_province);
                holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xxDialogProvince.dismiss();
                    }
                });
            }
        };
        // mListProvince was assigned inside convert, so these lines depend on convert having run
        // while the dialog was constructed.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mListProvince.setLayoutManager(mLinearLayoutManager);
        //设置Adapter
        provinceAdapter = new ProvinceAdapter(this,provinceBean);
        mListProvince.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new ProvinceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A new province resets the city and county views to their bare prefixes and
                // clears cityCode. This stops a county list being requested for a city of the
                // previous province.
                mTvProvince.setText("省-- "+provinceBean.getObj().getCity().get(position).getProvinName());
                mTvCity.setText("市-- ");
                mTvArea.setText("区-- ");
                provinCode=provinceBean.getObj().getCity().get(position).getProvinCode();
                cityCode="";
                ToastUtils.showShort(provinceBean.getObj().getCity().get(position).getProvinCode());
                xxDialogProvince.dismiss();
            }
        });
        xxDialogProvince.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * The parameter shadows the field of the same name; the dialog opens only for code 800 and a
     * non-empty list.
     */
    public void setUpdateCity(String provinCode) {
        OkHttpUtils.post().url(Api.queryCityName)
                .addParams("origin", Api.origin)
                .addParams("provinCode", provinCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(""+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(""+response);
                Gson gson=new Gson();
                // Held in a field for dialogCity and its click handler, which read it later.
                citysBean = gson.fromJson(response, CitysBean.class);
                if (citysBean.getCode()==800){
                    if (citysBean.getObj().getCity().size() == 0) {
                        return;
                    } else {
                        dialogCity();
                    }
                }
            }
        });

    }
    public void dialogCity() {
        xxDialogCity = new XXDialog(this, R.layout.dialog_province) {
            @Override
            public void convert(DialogViewHolder holder) {
                mListProvince = holder.getView(R.id.list_province);
                holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xxDialogCity.dismiss();
                    }
                });
            }
        };
        // As in dialogProvince, these lines depend on convert having just assigned mListProvince
        // to this dialog's list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mListProvince.setLayoutManager(mLinearLayoutManager);
        //设置Adapter
        citysAdapter = new CitysAdapter(this,citysBean);
        mListProvince.setAdapter(citysAdapter);
        citysAdapter.setOnItemClickListener(new CitysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A new city resets only the county view; cityCode is overwritten, so the next
                // county request uses this city.
                mTvCity.setText("市-- "+citysBean.getObj().getCity().get(position).getCityName());
                mTvArea.setText("区-- ");
                cityCode=citysBean.getObj().getCity().get(position).getCityCode();
                ToastUtils.showShort(citysBean.getObj().getCity().get(position).getCityCode());
                xxDialogCity.dismiss();
            }
        });
        xxDialogCity.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }

    /**
     * Counties are requested by the chosen city's code; the dialog opens only for code 800 and a
     * non-empty list.
     */
    public void setUpdateArea(String cityCode) {
        OkHttpUtils.post().url(Api.queryCounty)
                .addParams("origin", Api.origin)
                .addParams("cityCode", cityCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(""+e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(""+response);
                Gson gson=new Gson();
                // Held in a field for dialogArea and its click handler.
                areaBean = gson.fromJson(response, AreaBean.class);
                if (areaBean.getCode()==800){
                    if (areaBean.getObj().getCity().size() == 0) {
                        return;
                    } else {
                        dialogArea();
                    }
                }
            }
        });

    }
    public void dialogArea() {
        xxDialogArea = new XXDialog(this, R.layout.dialog_province) {
            @Override
            public void convert(DialogViewHolder holder) {
                mListProvince = holder.getView(R.id.list_province);
                holder.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xxDialogArea.dismiss();
                    }
                });
            }
        };
        // Depends on convert having assigned mListProvince to this dialog's list during
        // construction.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mListProvince.setLayoutManager(mLinearLayoutManager);
        //设置Adapter
        areaAdapter = new AreaAdapter(this,areaBean);
        mListProvince.setAdapter(areaAdapter);
        areaAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the county name is kept, inside the view's text; its code is shown in a
                // toast and then discarded.
                mTvArea.setText("区-- "+areaBean.getObj().getCity().get(position).getCountyName());
                ToastUtils.showShort(areaBean.getObj().getCity().get(position).getCountyCode());
                xxDialogArea.dismiss();
            }
        });
        xxDialogArea.fromBottom().backgroundLight(0.5).fullWidth().showDialog();
    }
}
