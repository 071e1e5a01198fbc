/*
 * Withdrawal screen: takes the available balance from the availableMoney extra, shows it, and lets
 * the user type an amount or fill in the whole balance. Submit checks that the text is a positive
 * BigDecimal no greater than the balance. It then posts the amount as typed with the cached
 * teacherId, and the result goes to the callback built by finishOnSuccess.
 */
package com.seldevex.yunteacherpiano.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.base.BaseActivity;
import com.seldevex.yunteacherpiano.base.api.Api;
import com.zhy.http.okhttp.OkHttpUtils;

import java.math.BigDecimal;

/**
 * 提现，extras：availableMoney 可提现余额（元）
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_base_back)
    ImageView mIvBaseBack;
    @BindView(R.id.tv_base_title)
    TextView mTvBaseTitle;
    @BindView(R.id.tv_base_right)
    TextView mTvBaseRight;
    @BindView(R.id.ed_amount)
    EditText mEdAmount;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.supBtn_withdraw)
    SuperButton mSupBtnWithdraw;

    /**
     * Balance text in yuan. It stays "0.00" when the extra is absent, so every positive amount
     * then exceeds it.
     */
    private String availableMoney = "0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("availableMoney") != null) {
            availableMoney = getIntent().getStringExtra("availableMoney");
        }
        setSystemBar(this, true, R.color.colorffffff, true);
        setInit();
    }

    @Override
    protected void init() {

    }

    private void setInit() {
        mIvBaseBack.setOnClickListener(this);
        mTvWithdrawAll.setOnClickListener(this);
        mSupBtnWithdraw.setOnClickListener(this);
        mTvBaseTitle.setText("提现");
        mTvAccountBalance.setText("可提现余额 ¥" + availableMoney);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_base_back:
                finish();
                break;
            case R.id.tv_withdraw_all:
                mEdAmount.setText(availableMoney);
                // Moves the cursor to the end of the filled-in text.
                mEdAmount.setSelection(mEdAmount.getText().length());
                break;
            case R.id.supBtn_withdraw:
                String amount = mEdAmount.getText().toString().trim();
                BigDecimal money;
                try {
                    // BigDecimal rejects blank or non-numeric text with a NumberFormatException,
                    // which is caught here as a null amount. It does accept forms such as "1e2",
                    // which is 100.
                    money = new BigDecimal(amount);
                } catch (NumberFormatException e) {
                    money = null;
                }
                // Blank is tested before the parse result so it gets its own prompt. Examples: ""
                // asks for an amount, while "abc", "-5" or "0" give the invalid-amount prompt.
                if (amount.equals("")) {
                    ToastUtils.showShort("请输入提现金额");
                } else if (money == null || money.signum() <= 0) {
                    ToastUtils.showShort("请输入正确的金额");
                } else if (money.compareTo(new BigDecimal(availableMoney)) > 0) {
                    ToastUtils.showShort("超出可提现余额");
                } else {
                    // Sends the trimmed text rather than the parsed value, so "50" is posted as
                    // "50".
                    setOkPostWithdraw(amount);
                }
                break;
        }
    }

    public void setOkPostWithdraw(String money) {
        showSubmitingDialog();
        OkHttpUtils.post().url(Api.addYxqTeacherPayDetail).addParams("origin", Api.origin)
                .addParams("teacherId", CacheDiskStaticUtils.getString("teacherId"))
                .addParams("money", money)
                .build().execute(finishOnSuccess("提现申请已提交"));
    }
}
