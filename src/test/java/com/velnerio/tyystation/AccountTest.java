/*
 * Each test signs in, opens AccountInformationActivity and waits for the seeded balances. It then
 * taps through the screen and checks both the shown text and the state that StationServer keeps.
 * The helpers share the screen field, so openAccount must run first. The refusal and retry tests
 * check that a refused or failed withdrawal changes nothing and leaves the form usable.
 */
package com.velnerio.tyystation;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnerio.tyystation.ui.activity.AccountInformationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account screen's balances, payout account, withdrawal and history. */
public class AccountTest extends AppTestBase {

    private AccountInformationActivity screen;

    private void openAccount() {
        signIn();
        screen = launch(AccountInformationActivity.class);
        // The balances arrive by request, so the loop turns the looper until the balance shows;
        // the total is then read without a second wait.
        await(() -> "10800.5".equals(text(R.id.tv_balance)));
        assertEquals("12800.5", text(R.id.tv_sumBalance));
    }

    private String text(int id) {
        return text(screen, id);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Lets ButterKnife's debouncer take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the ll_select_bank picker and picks its first (only audited) account. */
    private void pickAccount() {
        // The tap is repeated inside the wait until the latest dialog is an AlertDialog that is
        // showing.
        await(() -> {
            click(R.id.ll_select_bank);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("中国工商银行", items.getAdapter().getItem(0).toString());
        items.performItemClick(null, 0, 0);
        assertEquals("中国工商银行", text(R.id.tv_bank_name));
        assertEquals("尾号：1234", text(R.id.tv_bank_number));
    }

    private void withdraw(String money) {
        ((TextView) screen.findViewById(R.id.et_money)).setText(money);
        click(R.id.btn_ok);
    }

    @Test
    public void withdrawLowersTheBalanceAndOpensTheRecords() throws Exception {
        openAccount();
        // The toolbar's 历史 opens the withdrawal records.
        click(R.id.llToolbarAddFriend);
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(InvoiceListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("提现记录", history.getStringExtra("type"));
        assertEquals(R.layout.item_records_of_consumption, history.getIntExtra("item_layout", 0));

        pickAccount();
        ((TextView) screen.findViewById(R.id.et_Remarks)).setText("月度提现");
        // Withdrawing 800.5 from 10800.5 leaves 10000.0, and the total drops by the same amount,
        // from 12800.5 to 12000.0.
        withdraw("800.5");
        awaitToast("提现成功");
        Intent records = awaitNextActivity();
        assertEquals("提现记录", records.getStringExtra("type"));
        assertEquals("10000.0", text(R.id.tv_balance));
        assertEquals("12000.0", text(R.id.tv_sumBalance));
        // After a success the amount field is cleared and the remarks counter is back to 0/300.
        assertEquals("", text(R.id.et_money));
        assertEquals("0/300", text(R.id.tvTipNumber));

        JsonObject account = StationServer.state().getAsJsonObject("account");
        assertEquals(10000.0, account.get("balance").getAsDouble(), 0.001);
        assertEquals(12000.0, account.get("sumBalance").getAsDouble(), 0.001);
        JsonArray withdrawals = StationServer.state().getAsJsonArray("withdrawals");
        JsonObject row = withdrawals.get(withdrawals.size() - 1).getAsJsonObject();
        // The server stores the amount with two decimals, so 800.5 becomes "800.50".
        assertEquals("800.50", row.get("peas").getAsString());
        assertEquals("月度提现", row.get("remarks").getAsString());
        // bankInfo is JSON held as a string, so it is parsed a second time.
        JsonObject bank = new JsonParser().parse(row.get("bankInfo").getAsString()).getAsJsonObject();
        assertEquals("B001", bank.get("bankNo").getAsString());
        assertEquals("途悠示范加油站:6222020200001234", bank.get("accountInfoDetail").getAsString());

        // The records screen lists the new withdrawal.
        InvoiceListActivity recordsScreen = follow(records);
        ListView lv = (ListView) recordsScreen.findViewById(R.id.lv_listview_data);
        String orderNo = row.get("orderNo").getAsString();
        // The records list loads by request. The row must carry the status and the new order
        // number, and end with the amount and 0.00.
        await(() -> RecordListsTest.rows(lv).stream().anyMatch(r -> r.startsWith("审核中 " + orderNo + " ") && r.endsWith(" 800.50 0.00")));
    }

    /** Sends an amount and waits for a new toast with the given text. */
    private void refused(String money, String toast) {
        // Counting the toasts first keeps an older toast with the same text from passing the wait.
        int shown = ShadowToast.shownToastCount();
        withdraw(money);
        await(() -> ShadowToast.shownToastCount() > shown);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withdrawalRefusals() {
        openAccount();
        // Refusals are checked in order: an empty amount, then zero in each written form, then a
        // missing account.
        refused("", "金额不能为空");
        for (String zero : Arrays.asList("0", "0.0", "0.00", "0.")) {
            refused(zero, "数量不能为0");
        }
        // With a nonzero amount and no account chosen, the account check is the one that answers.
        refused("100", "请选择账户");
        pickAccount();
        // Over the balance: the server refuses with its message, nothing changes.
        refused("10800.51", "提现金额超出可用余额");
        assertEquals("10800.5", text(R.id.tv_balance));
        assertEquals(10800.5, StationServer.state().getAsJsonObject("account").get("balance").getAsDouble(), 0.001);
        // Three is the seed count, so no row was added.
        assertEquals(3, StationServer.state().getAsJsonArray("withdrawals").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedWithdrawalCanBeSentAgain() {
        // Each request runs within the tap, so its failure is in before the next tap.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        openAccount();
        pickAccount();
        // Makes the withdrawdeposit call fail for the first tap; failCalls() with no names lets
        // the second tap go through.
        StationServer.failCalls("withdrawdeposit");
        withdraw("100");
        StationServer.failCalls();
        withdraw("100");
        awaitToast("提现成功");
    }
}
