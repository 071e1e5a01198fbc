/*
 * Shows the teacher's available and frozen pay, and links to the pay detail, bank card and
 * withdrawal screens. setOkSalary runs on every onResume and posts the cached teacherId. For a
 * code-800 reply, it fills in the two amounts and copies the available amount and card number into
 * fields. onClick reads those fields. The bank card screen gets its card details from the stored
 * reply when there is one. Withdrawal opens only once a non-empty card number has arrived, and it
 * passes the available amount along. Bean and its nested ObjBean are the shapes Gson parses the
 * reply into.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.seldevex.yunteacherpiano.base.api.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 我的工资
 */
public class MySalaryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_salary_detail)
    TextView mTvSalaryDetail;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_freeze)
    TextView mTvFreeze;
    @BindView(R.id.ll_bank_card)
    LinearLayout mLlBankCard;
    @BindView(R.id.ll_withdraw)
    LinearLayout mLlWithdraw;
    /**
     * Last parsed reply, null until the first one arrives. Every reply replaces it, whatever its
     * code.
     */
    private Bean bean;
    /**
     * Defaults used until a code-800 reply arrives. "0.00" is what the withdraw screen would get,
     * and the empty card number keeps withdrawal blocked.
     */
    private String availableMoney = "0.00", cardNumber = "";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_salary);
        ButterKnife.bind(this);
        setSystemBar(this, false, R.color.color00000000, false);
        // Only registers click listeners; the data itself loads in onResume.
        setInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so the amounts and card number follow whatever
        // the server holds at that moment.
        setOkSalary();
    }

    public void setInit() {
        mIvBack.setOnClickListener(this);
        mTvSalaryDetail.setOnClickListener(this);
        mLlBankCard.setOnClickListener(this);
        mLlWithdraw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_salary_detail:
                ToastUtils.showShort("工资明细");
                // Opens the detail screen with no extras; the toast is shown at the same time.
                startActivity(new Intent(MySalaryActivity.this, SalaryDetailsActivity.class));
                break;
            case R.id.ll_bank_card:
                Intent intent = new Intent(MySalaryActivity.this, BankCardActivity.class);
                // The "" + prefix turns a null field into the text "null" instead of passing null.
                // Before an answer with obj has come, the card screen opens with no prefill.
                if (bean != null && bean.getObj() != null) {
                    intent.putExtra("bankName", "" + bean.getObj().getBankName());
                    intent.putExtra("cardNumber", "" + bean.getObj().getCardNumber());
                    intent.putExtra("bankCardName", "" + bean.getObj().getBankCardName());
                }
                startActivity(intent);
                break;
            case R.id.ll_withdraw:
                // Withdrawal needs a card number from a code-800 reply. Until one arrives, only a
                // toast is shown.
                if (cardNumber.equals("")) {
                    ToastUtils.showShort("清先填写银行卡信息");
                } else {
                    Intent intent1 = new Intent(MySalaryActivity.this, WithdrawActivity.class);
                    // Passes the amount as the server's formatted string, not the int field.
                    intent1.putExtra("availableMoney", availableMoney);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * 访问网络获取工资
     */
    public void setOkSalary() {
        LogUtils.eTag("canshu", CacheDiskStaticUtils.getString("teacherId"));
        OkHttpUtils.post()
                .url(Api.queryYxqTeacherPay)
                .addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("" + e);
                        // On failure only a toast appears. The fields and the displayed amounts
                        // keep their previous values.
                        ToastUtils.showShort("网络异常，工资加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("qqqqqqq" + response);
                        Gson gson = new Gson();
                        // The reply is stored before its code is checked, so a non-800 reply still
                        // replaces bean and changes what the bank card screen receives.
                        bean = gson.fromJson(response, Bean.class);
                        if (bean.getCode() == 800) {
                            // Only a code-800 reply updates availableMoney and cardNumber, the two
                            // fields that gate and feed the withdraw screen.
                            availableMoney = bean.getObj().getAvailableMoneyToString();
                            cardNumber = bean.getObj().getCardNumber();
                            // Both amounts are shown from their string forms through
                            // Tools.changTVsize. The int availableMoney in ObjBean is not read
                            // here.
                            SpannableString sp = Tools.changTVsize(bean.getObj().getAvailableMoneyToString());
                            mTvAccount.setText(sp);
                            SpannableString sps = Tools.changTVsize(bean.getObj().getFreezeMoneyToString());
                            mTvFreeze.setText(sps);
                        }
                    }
                });
    }

    /**
     * Gson target for the salary reply. Gson fills fields by name, so these field names must match
     * the reply's JSON keys. Only code and obj are read in this screen.
     */
    class Bean {

        private int code;
        private String msg;
        private ObjBean obj;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ObjBean getObj() {
            return obj;
        }

        public void setObj(ObjBean obj) {
            this.obj = obj;
        }

        /**
         * Carries both an int and a string form of the available amount. This screen reads only
         * the two money strings and the three card fields.
         */
        public class ObjBean {
            private int availableMoney;
            private String availableMoneyToString;
            private String bankCardName;
            private String bankName;
            private String cardNumber;
            private long createDate;
            private String freezeMoneyToString;
            private int id;
            private int teacherId;
            private long updateDate;

            public int getAvailableMoney() {
                return availableMoney;
            }

            public void setAvailableMoney(int availableMoney) {
                this.availableMoney = availableMoney;
            }

            public String getAvailableMoneyToString() {
                return availableMoneyToString;
            }

            public void setAvailableMoneyToString(String availableMoneyToString) {
                this.availableMoneyToString = availableMoneyToString;
            }

            public String getBankCardName() {
                return bankCardName;
            }

            public void setBankCardName(String bankCardName) {
                this.bankCardName = bankCardName;
            }

            public String getBankName() {
                return bankName;
            }

            public void setBankName(String bankName) {
                this.bankName = bankName;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public String getFreezeMoneyToString() {
                return freezeMoneyToString;
            }

            public void setFreezeMoneyToString(String freezeMoneyToString) {
                this.freezeMoneyToString = freezeMoneyToString;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }
    }
}
