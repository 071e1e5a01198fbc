/*
 * Lets a teacher enter or edit the bank card that payouts go to, then saves it to the server.
 * onCreate fills the form from the intent extras and wires the clicks. Tapping the bank row opens
 * a bottom dialog listing nine banks, and a pick stores the name in banktype. Save checks the form
 * and then posts the bank, the card number and the holder name, with the cached teacherId, to
 * Api.addYxqTeacherPay. A reply code of "800" closes the screen; any other code shows the server's
 * msg.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luoshihai.xxdialog.DialogViewHolder;
import com.luoshihai.xxdialog.XXDialog;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.adapter.BankIdAdapter;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.utils.LastInputEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写银行卡信息
 */
public class BankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.ll_select_bank)
    LinearLayout mLlSelectBank;
    @BindView(R.id.ed_bankid)
    LastInputEditText mEdBankid;
    @BindView(R.id.ed_bankid2)
    LastInputEditText mEdBankid2;
    @BindView(R.id.ed_bankname)
    LastInputEditText mEdBankname;
    @BindView(R.id.supBtn_save)
    SuperButton mSupBtnSave;
    @BindView(R.id.tv_bank)
    TextView mTvBank;

    /**
     * Empty means no bank chosen yet; the save check relies on exactly "".
     */
    private String banktype = "";

    /**
     * Left empty: all setup happens in onCreate and setInit.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra gives null here, replacing the "" the fields start with.
        bankName = intent.getStringExtra("bankName");
        cardNumber = intent.getStringExtra("cardNumber");
        bankCardName = intent.getStringExtra("bankCardName");
        // A saved bank counts as chosen, so an edited card can be saved without picking it again.
        if (bankName != null) {
            banktype = bankName;
        }

        mEdBankname.setText(bankCardName);
        mEdBankid.setText(cardNumber);
        // Both card fields get the same saved number, so an unchanged card passes the match check
        // on save.
        mEdBankid2.setText(cardNumber);
        mTvBank.setText(bankName);

        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    private void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mLlSelectBank.setOnClickListener(this);
        mSupBtnSave.setOnClickListener(this);
        mTvBaseTitle.setText("填写银行卡信息");
    }

    /**
     * Kept in a field so a list item click can dismiss the dialog; each tap on the bank row builds
     * a new one.
     */
    private XXDialog xxDialogBank;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.ll_select_bank:
                dialogBank();
                break;
            case R.id.supBtn_save:
                // Checks run in this order and only the first failure is shown. They reject only
                // exactly empty text, so whitespace passes. banktype is set by a pick in the
                // dialog or by the bankName extra, so an empty extra still asks for a bank.
                if (banktype.equals("")){
                    ToastUtils.showShort("请选择银行");
                }else if (mEdBankid.getText().toString().equals("")){
                    ToastUtils.showShort("请填写银行卡号");
                }else if (mEdBankid2.getText().toString().equals("")){
                    ToastUtils.showShort("请再次填写银行卡号");
                }else if (mEdBankname.getText().toString().equals("")){
                    ToastUtils.showShort("请填写持卡人姓名");
                }else {
                    // Exact string match: "6222 1234" against "62221234" fails and shows the
                    // mismatch toast.
                    if (!mEdBankid.getText().toString().equals(mEdBankid2.getText().toString())){
                        ToastUtils.showShort("银行卡号输入不一致");
                    }else {
                        // Only the first card field is sent, since by this point it equals the
                        // second.
                        setOkPostBank(banktype);
                    }
                }
                break;
        }
    }

    private String bankName = "";
    private String cardNumber ="";
    private String bankCardName = "";
    public void setOkPostBank(String bankType){
        showSubmitingDialog();
        // teacherId comes from the disk cache; each `+""` turns the field's Editable into a
        // String.
        OkHttpUtils.post().url(Api.addYxqTeacherPay).addParams("origin",Api.origin)
                .addParams("teacherId",CacheDiskStaticUtils.getString("teacherId"))
                .addParams("bankName",bankType)
                .addParams("cardNumber",mEdBankid.getText()+"")
                .addParams("bankCardName",mEdBankname.getText()+"")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e+"");
                // A network failure closes the loading dialog and says so.
                closeLoadingDialog();
                ToastUtils.showShort("服务器错误");
            }

            @Override
            public void onResponse(String response, int id) {
                // Closed before parsing, so the loading dialog also goes away when the body is not
                // valid JSON.
                closeLoadingDialog();
                LogUtils.e(response+"");
                try {
                    JSONObject obj = new JSONObject(response);
                    // A body with no code key makes getString throw, which lands in the catch and
                    // shows the server error toast.
                    String code = obj.getString("code");
                    // Only "800" counts as saved; finish then returns to the previous screen.
                    if (code.equals("800")){
                        ToastUtils.showShort("保存成功");
                        finish();
                    }else {
                        // If msg is absent, getString throws and the catch shows the generic error
                        // instead.
                        ToastUtils.showShort(obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("服务器错误");
                }
            }
        });
    }

    /**
     * Set by the dialog's convert just before setListBankName runs, which reads it.
     */
    private RecyclerView mListBankName;
    public void setListBankName(){


        // The adapter shows these in order and item clicks return an index into this array:
        // position 2 picks the third name.
        final  String [] bankname = {
                "招商银行",
                "建设银行",
                "工商银行",
                "交通银行",
                "中国银行",
                "农业银行",
                "浦发银行",
                "光大银行",
                "民生银行",
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mListBankName.setLayoutManager(manager);
        // Turns off nested scrolling for the list inside the dialog.
        mListBankName.setNestedScrollingEnabled(false);
        BankIdAdapter adapter = new BankIdAdapter(this, bankname);
        mListBankName.setAdapter(adapter);
        adapter.setOnItemClickListener(new BankIdAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the pick for the save check and shows it on the form; dismiss uses the
                // dialog built in dialogBank.
                banktype = bankname[position];
                mTvBank.setText(bankname[position]);
                xxDialogBank.dismiss();
            }
        });
    }

    private RecyclerView mListBank;
    public void dialogBank(){
        // convert finds the list view and fills it; mListBankName must be assigned before
        // setListBankName runs, or it would use a null view.
        xxDialogBank = new XXDialog(BankCardActivity.this, R.layout.dialog_bank) {
            @Override
            public void convert(DialogViewHolder holder) {
                mListBankName = holder.getView(R.id.list_bankname);
                setListBankName();
            }
        };
        // Shows the dialog from the bottom, full width, with 0.5 passed to backgroundLight.
        xxDialogBank.fromBottom().backgroundLight(0.5)
                .fullWidth()
                .showDialog();
    }
}
