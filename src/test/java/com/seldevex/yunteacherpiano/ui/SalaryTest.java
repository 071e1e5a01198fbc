/*
 * Drives the salary screens against a backend started fresh for each test, with the teacher id in
 * the disk cache choosing whose records the screens load. Each test opens MySalaryActivity through
 * openSalary, which waits until the screen's bean field is set and the balance text matches. A
 * click into the next screen is followed with open, which takes the intent the shadow recorded and
 * builds that activity from it. Rows of the details list are drawn off-screen by row, and the two
 * text helpers read a TextView's text by id from an activity or from a row.
 */
package com.seldevex.yunteacherpiano.ui;

import static com.seldevex.yunteacherpiano.TestSupport.lastToast;
import static com.seldevex.yunteacherpiano.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.seldevex.yunteacherpiano.R;
import com.seldevex.yunteacherpiano.TestSupport;
import com.seldevex.yunteacherpiano.ui.activity.BankCardActivity;
import com.seldevex.yunteacherpiano.ui.activity.MySalaryActivity;
import com.seldevex.yunteacherpiano.ui.activity.SalaryDetailsActivity;
import com.seldevex.yunteacherpiano.ui.activity.WithdrawActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import stubserver.BackendServer;

/** My salary: balance, details, bank card, withdrawal. Teacher 1 earned 425.00 (seed), teacher 2 nothing. */
@RunWith(RobolectricTestRunner.class)
public class SalaryTest {

    /**
     * Set in setUp and stopped in tearDown, so every test gets its own backend; one test also
     * synchronizes on it to delay its answer.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startBackend();
        // Teacher 1 is the default; tests that need another teacher overwrite this cache entry
        // before opening a screen.
        CacheDiskStaticUtils.put("teacherId", "1");
    }

    @After
    public void tearDown() {
        // As an @After method this runs even when the test fails, so a backend is not left running
        // into the next test.
        server.stop();
    }

    @Test
    public void balanceAndDetailsShowThePayRecords() {
        MySalaryActivity salary = openSalary("425.00");
        // openSalary already waited for the bean, so the frozen figure read here comes from the
        // same answer as the 425.00 balance.
        assertEquals("0.00", text(salary, R.id.tv_freeze));
        // The click only records an intent; open checks that it names SalaryDetailsActivity and
        // builds that screen from it.
        salary.findViewById(R.id.tv_salary_detail).performClick();
        final SalaryDetailsActivity details = (SalaryDetailsActivity) open(salary, SalaryDetailsActivity.class);
        final RecyclerView list = details.findViewById(R.id.list_salary);
        // The adapter can exist before the records arrive, so the wait is on the count of five,
        // not just on a non-null adapter.
        waitFor("pay records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // newest first: 3, 10, 15, 20 and 30 days ago
        assertEquals("钢琴陪练（50分钟）", text(row(list, 0), R.id.tv_name));
        // row binds a fresh holder on each call, so row 0 is read as the adapter draws it,
        // whatever the list has laid out.
        assertEquals("+150.00", text(row(list, 0), R.id.tv_money));
        assertEquals("+75.00", text(row(list, 1), R.id.tv_money));
        // Row 2 is the withdrawal, shown under its own name and with a minus sign instead of a
        // lesson name and a plus.
        assertEquals("提现", text(row(list, 2), R.id.tv_name));
        assertEquals("-100.00", text(row(list, 2), R.id.tv_money));
    }

    @Test
    public void anEveningPayShowsItsTimeOnTheTwentyFourHourClock() {
        MySalaryActivity salary = openSalary("425.00");
        salary.findViewById(R.id.tv_salary_detail).performClick();
        final SalaryDetailsActivity details = (SalaryDetailsActivity) open(salary, SalaryDetailsActivity.class);
        final RecyclerView list = details.findViewById(R.id.list_salary);
        waitFor("pay records", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // the 75.00 of ten days ago came at 19:25
        assertEquals(LocalDate.now().minusDays(10) + " 19:25:00", text(row(list, 1), R.id.tv_time));
    }

    @Test
    public void bankCardIsSavedAndShowsOnTheNextLoad() {
        // Teacher 2 has no bank card yet, which is why the withdraw tap below is refused.
        CacheDiskStaticUtils.put("teacherId", "2");
        MySalaryActivity salary = openSalary("0.00");
        salary.findViewById(R.id.ll_withdraw).performClick();
        assertEquals("清先填写银行卡信息", lastToast());
        // No screen was started, so the refusal stops at the toast.
        assertNull(shadowOf(salary).getNextStartedActivity());

        salary.findViewById(R.id.ll_bank_card).performClick();
        final BankCardActivity card = (BankCardActivity) open(salary, BankCardActivity.class);
        card.findViewById(R.id.supBtn_save).performClick();
        // Saving before a bank is chosen is refused on the bank check first.
        assertEquals("请选择银行", lastToast());
        card.findViewById(R.id.ll_select_bank).performClick();
        // The bank chooser is a dialog, not an activity, so it is reached through the latest
        // dialog shown.
        Dialog banks = ShadowDialog.getLatestDialog();
        final RecyclerView bankList = banks.findViewById(R.id.list_bankname);
        // More than one row is needed because row 1 is tapped next.
        waitFor("bank list", () -> bankList.getChildCount() > 1);
        // Tapping row 1 closes the dialog and copies that bank's name into tv_bank.
        bankList.getChildAt(1).performClick();
        assertFalse(banks.isShowing());
        assertEquals("建设银行", text(card, R.id.tv_bank));
        ((EditText) card.findViewById(R.id.ed_bankid)).setText("6217000010001234567");
        ((EditText) card.findViewById(R.id.ed_bankid2)).setText("6217000010001234568");
        ((EditText) card.findViewById(R.id.ed_bankname)).setText("李强");
        card.findViewById(R.id.supBtn_save).performClick();
        // The two card numbers differ only in their last digit, so the save is refused on the
        // mismatch.
        assertEquals("银行卡号输入不一致", lastToast());
        ((EditText) card.findViewById(R.id.ed_bankid2)).setText("6217000010001234567");
        card.findViewById(R.id.supBtn_save).performClick();
        // The screen finishes only once the save has gone through, so the success toast is checked
        // after this wait.
        waitFor("card saved", card::isFinishing);
        assertEquals("保存成功", lastToast());

        // A fresh salary screen reloads from the backend, so the card screen opened from it shows
        // the saved record.
        MySalaryActivity again = openSalary("0.00");
        again.findViewById(R.id.ll_bank_card).performClick();
        BankCardActivity shown = (BankCardActivity) open(again, BankCardActivity.class);
        assertEquals("建设银行", text(shown, R.id.tv_bank));
        assertEquals("6217000010001234567", text(shown, R.id.ed_bankid));
        assertEquals("李强", text(shown, R.id.ed_bankname));
        // With a card on file the same tap now starts WithdrawActivity instead of showing the
        // toast.
        again.findViewById(R.id.ll_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalWithinTheBalanceIsRecordedOthersAreRefused() {
        MySalaryActivity salary = openSalary("425.00");
        salary.findViewById(R.id.ll_withdraw).performClick();
        // The intent is kept so the same screen can be built again later, still offering the old
        // balance.
        Intent toWithdraw = shadowOf(salary).getNextStartedActivity();
        final WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup().get();
        assertEquals("可提现余额 ¥425.00", text(withdraw, R.id.tv_account_balance));
        EditText amount = withdraw.findViewById(R.id.ed_amount);

        withdraw.findViewById(R.id.supBtn_withdraw).performClick();
        // An empty amount is refused first, then 425.01, one cent over the 425.00 balance; neither
        // finishes the screen.
        assertEquals("请输入提现金额", lastToast());
        amount.setText("425.01");
        withdraw.findViewById(R.id.supBtn_withdraw).performClick();
        assertEquals("超出可提现余额", lastToast());
        // 100.50 is accepted: 425.00 - 100.50 = 324.50, the balance openSalary then waits for.
        amount.setText("100.50");
        withdraw.findViewById(R.id.supBtn_withdraw).performClick();
        waitFor("withdrawn", withdraw::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        openSalary("324.50");

        // a screen opened before that withdrawal still offers 425.00: the server refuses it
        final WithdrawActivity stale = Robolectric.buildActivity(WithdrawActivity.class, toWithdraw).setup().get();
        // Withdraw-all fills in the 425.00 this stale screen offers, which its own check lets
        // through.
        stale.findViewById(R.id.tv_withdraw_all).performClick();
        assertEquals("425.00", ((EditText) stale.findViewById(R.id.ed_amount)).getText().toString());
        stale.findViewById(R.id.supBtn_withdraw).performClick();
        // The refusal comes back from the backend, so it is waited for rather than read at once.
        waitFor("refused", () -> "余额不足".equals(lastToast()));
        // A refused withdrawal leaves the screen open.
        assertFalse(stale.isFinishing());
        // The balance is still 324.50, so the refused request took nothing.
        openSalary("324.50");
    }

    @Test
    public void bankCardTappedBeforeTheBalanceComesOpensAnEmptyCard() {
        MySalaryActivity salary;
        // The backend answers under its own lock, so holding it keeps the answer back until after the tap.
        synchronized (server) {
            salary = Robolectric.setupActivity(MySalaryActivity.class);
            salary.findViewById(R.id.ll_bank_card).performClick();
        }
        // Opened before the bean arrived, the card screen shows an empty bank name rather than
        // failing.
        assertEquals("", text(open(salary, BankCardActivity.class), R.id.tv_bank));
        // Once the lock is released the held answer lands and sets bean; waiting for it lets it
        // finish before tearDown stops the backend.
        waitFor("balance", () -> ReflectionHelpers.getField(salary, "bean") != null);
    }

    @Test
    public void aRefusedDetailsLoadShowsTheErrorView() {
        // Teacher 99 is one the backend refuses, which should bring up the error view.
        CacheDiskStaticUtils.put("teacherId", "99");
        final SalaryDetailsActivity details = Robolectric.setupActivity(SalaryDetailsActivity.class);
        // The error button may not be in the layout until the error state is shown, so it is
        // null-checked before isShown.
        waitFor("error view", () -> details.findViewById(R.id.btn_status_error) != null
                && details.findViewById(R.id.btn_status_error).isShown());
    }

    /**
     * Opens a fresh MySalaryActivity and returns once its balance reads the given text; any other
     * balance keeps the wait's condition false.
     */
    private static MySalaryActivity openSalary(final String balance) {
        final MySalaryActivity salary = Robolectric.setupActivity(MySalaryActivity.class);
        // The layout's own text is "0.00" too, so the answer itself (the screen's bean) is waited for.
        waitFor("balance " + balance, () -> ReflectionHelpers.getField(salary, "bean") != null
                && balance.equals(text(salary, R.id.tv_account)));
        return salary;
    }

    /**
     * Takes the intent that from last started, asserts that it targets screen, and builds and sets
     * up that activity from it; getNextStartedActivity consumes the intent, so each click can be
     * opened only once.
     */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list's row at that position, as its adapter draws it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // createViewHolder and bindViewHolder bypass layout, so the row is drawn even if the list
        // never laid out that position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity version, but searches inside a row drawn by row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
