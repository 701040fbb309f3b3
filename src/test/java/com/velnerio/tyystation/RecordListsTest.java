/*
 * Opens InvoiceListActivity with each type and row-layout pair its callers pass and checks the
 * rows against StationServer's seed records. The tests cover edits and deletes, a call intent,
 * date-range, search and status filters, pull-to-refresh, a refused load and the empty text.
 * show() sets the screen and lv fields that every helper reads, so each test opens a list before
 * using them. Rows are read by asking the adapter for a fresh view per position, while taps go to
 * laid-out children. Server arrays are edited in place to set up or check each case.
 */
package com.velnerio.tyystation;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.AddingOilVaporInformationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The record lists of InvoiceListActivity against the seed data, and their rules: the date
 * range and search filters and the empty text.
 */
public class RecordListsTest extends AppTestBase {

    /**
     * Set by show() for the list currently open; opening another list replaces both fields.
     */
    private InvoiceListActivity screen;
    private ListView lv;

    @Before
    public void signInAsMainDoes() {
        // Each list opens with two loads (initData and onResume) and reloads on every pick, pull
        // and search; running the requests in turn keeps their replies in the order they were
        // asked for, so a late reply to an older load cannot overwrite a newer one.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        signIn();
        // MainActivity caches the station's type (the seed station is a fuel station).
        UserCache.saveStationType("1");
    }

    @After
    public void ioSchedulerBack() {
        // Puts back the default IO scheduler so the immediate one does not carry over into later
        // tests.
        RxJavaHooks.setOnIOScheduler(null);
    }

    /** Opens a list with the extras its callers (MeFragment, MemberCenterActivity...) give. */
    private void open(String type, int itemLayout) {
        show(launch(InvoiceListActivity.class, new Intent().putExtra("type", type).putExtra("item_layout", itemLayout)));
    }

    private void show(InvoiceListActivity screen) {
        this.screen = screen;
        lv = (ListView) screen.findViewById(R.id.lv_listview_data);
        // Every list's title is expected to equal its type extra.
        assertEquals(screen.getIntent().getStringExtra("type"), title(screen));
    }

    /** Every row of a list (scrolled into view as the user would), as its visible texts joined by spaces. */
    static List<String> rows(ListView lv) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = lv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // getView with a null convertView builds a new row for every position, so rows that
            // are not laid out are counted too; a null adapter gives an empty list.
            rows.add(String.join(" ", visibleTexts(adapter.getView(i, null, lv))));
        }
        return rows;
    }

    /** One column of the rows, e.g. the order numbers. */
    private List<String> column(int id) {
        List<String> column = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            // Assumes the id is a TextView in the row layout. Some layouts reuse an id for other
            // data, such as tv_carNo holding the status in withdrawal rows.
            column.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString());
        }
        return column;
    }

    private void awaitColumn(int id, String... expected) {
        // Requires the refresh layout to be visible as well as the column to match, so a list
        // hidden behind the empty text never matches.
        await(() -> screen.findViewById(R.id.rl_listview_refresh).getVisibility() == View.VISIBLE
                && column(id).equals(Arrays.asList(expected)));
    }

    /** Taps a view of the row at position as laid out on screen. */
    private void tapInRow(int position, int id) {
        // Taps need laid-out children, so this waits until the child at that position exists; rows
        // off screen cannot be tapped this way.
        await(() -> lv.getChildCount() > position);
        lv.getChildAt(position).findViewById(id).performClick();
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Uses the default-zone calendar and US-locale digits; daysAgo(0) is today, and larger
        // values step back across month and year ends.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Taps a date field and picks the day ("yyyy-MM-dd") in the date picker it opens. */
    private void pickDate(int field, String day) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = day.split("-");
        // DatePicker months are zero-based, so "2000-01-01" becomes updateDate(2000, 0, 1).
        picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        // The positive button confirms the picked day.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click to its listener through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(String text) {
        ((TextView) screen.findViewById(R.id.etSearchContent)).setText(text);
        // search("") still taps tvSearch, which the date-order test relies on to trigger a reload.
        screen.findViewById(R.id.tvSearch).performClick();
    }

    private void pull() {
        ((BGARefreshLayout) screen.findViewById(R.id.rl_listview_refresh)).beginRefreshing();
    }

    private void awaitPullDone() {
        // The pull counts as done once the layout leaves REFRESHING, whether the load succeeded or
        // failed.
        await(() -> ((BGARefreshLayout) screen.findViewById(R.id.rl_listview_refresh)).getCurrentRefreshStatus()
                != BGARefreshLayout.RefreshStatus.REFRESHING);
    }

    private JsonArray server(String key) {
        // Gson returns the array held inside the server state, so adding or removing here changes
        // what the next request returns.
        return StationServer.state().getAsJsonArray(key);
    }

    @Test
    public void fuelListEditsAndDeletes() throws Exception {
        open("站点油气列表", R.layout.item_oil_and_steam_information_list);
        // Three seed fuels appear in server order, each row ending with its edit and delete
        // labels.
        await(() -> rows(lv).size() == 3);
        assertEquals(Arrays.asList(
                "汽油 92# 库存：有 价格： 7.25 协议价：7.05 修改 删除",
                "汽油 95# 库存：有 价格： 7.72 协议价：7.50 修改 删除",
                "柴油 0# 库存：无 价格： 6.98 协议价：6.80 修改 删除"), rows(lv));

        // 修改 opens the form with the row's values.
        tapInRow(1, R.id.tv_update);
        // Row 1 is 95#: the form receives its type as a code and as a label, the price, the stock
        // flag ("1" for 有) and the contract price, all as strings.
        Intent edit = awaitNextActivity();
        assertEquals(AddingOilVaporInformationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("update", edit.getStringExtra("type"));
        assertEquals("gasoline|95", edit.getStringExtra("FuelType"));
        assertEquals("汽油|95#", edit.getStringExtra("FuelDetail"));
        assertEquals("7.72", edit.getStringExtra("FuelPrice"));
        assertEquals("1", edit.getStringExtra("FuelStatus"));
        assertEquals("7.50", edit.getStringExtra("ContractPrice"));

        // 删除 asks first; cancelling keeps the entry, confirming deletes it on the server.
        tapInRow(0, R.id.tv_del);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.are_you_sure_del),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // button2 is the dialog's negative button: the dialog closes and nothing is deleted.
        ask.findViewById(android.R.id.button2).performClick();
        assertFalse(ask.isShowing());
        tapInRow(0, R.id.tv_del);
        // button1 is the positive button; it deletes the 92# entry in row 0.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        awaitToast("删除成功");
        await(() -> rows(lv).size() == 2);
        assertTrue(rows(lv).get(0).startsWith("汽油 95#"));
        // The server keeps two fuels, and none of them has type gasoline|92.
        assertEquals(2, server("fuels").size());
        for (JsonElement fuel : server("fuels")) {
            assertFalse("gasoline|92".equals(fuel.getAsJsonObject().get("fuelType").getAsString()));
        }
    }

    @Test
    public void bankCardsDelete() {
        open("银行卡列表", R.layout.item_bank_cards);
        await(() -> rows(lv).size() == 3);
        assertEquals(Arrays.asList(
                "中国工商银行 审核通过 储存卡 6222020200001234 途悠示范加油站 删除",
                "招商银行 审核中 储存卡 6225880200005678 王经理 删除",
                "中国建设银行 审核未通过 储存卡 6217000000009012 途悠示范加油站 删除"), rows(lv));
        // Deleting row 1, 招商银行, leaves 建设银行 at index 1 both on screen and on the server, as B003.
        tapInRow(1, R.id.tv_del);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        awaitToast("删除成功");
        await(() -> rows(lv).size() == 2);
        assertTrue(rows(lv).get(1).startsWith("中国建设银行"));
        assertEquals(2, server("bankCards").size());
        assertEquals("B003", server("bankCards").get(1).getAsJsonObject().get("bankNo").getAsString());
    }

    @Test
    public void driverPhoneStartsACall() {
        open("推荐司机列表", R.layout.item_driver_list);
        await(() -> rows(lv).size() == 2);
        assertEquals(Arrays.asList("李师傅 浙A12345 13900000001", "张师傅 浙A67890 13900000002"), rows(lv));
        // The phone in row 1 starts ACTION_CALL with its number, not the dialer.
        tapInRow(1, R.id.tv_phone);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13900000002"), call.getData());
    }

    @Test
    public void receiptRecordsPullToRefreshKeepsTheDateRange() {
        open("收款记录", R.layout.item_main_list);
        // The end day is set to 35 days ago and the start to 2000-01-01, so only XF1007 falls in
        // the range; the pull must reload with the same range.
        pickDate(R.id.tv_end_time, daysAgo(35));
        pickDate(R.id.tv_start_time, "2000-01-01");
        awaitColumn(R.id.tv_no, "XF1007");
        pull();
        awaitPullDone();
        awaitColumn(R.id.tv_no, "XF1007");
    }

    @Test
    public void aRefusedLoadSaysSoAndEndsThePull() {
        // The server has dropped the session: every call answers 999.
        StationServer.reset();
        open("站点油气列表", R.layout.item_oil_and_steam_information_list);
        // The failed load shows load_error both as a toast and in tv_temp, and a pull after it
        // must still leave its refreshing state.
        awaitToast(app.getString(R.string.load_error));
        assertEquals(app.getString(R.string.load_error), ((TextView) screen.findViewById(R.id.tv_temp)).getText().toString());
        pull();
        awaitPullDone();
    }

    @Test
    public void leavingAListDropsItsPendingPull() {
        // Built through a controller instead of launch so the test can pause, stop and destroy the
        // screen while a pull is pending.
        ActivityController<InvoiceListActivity> screen = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(app, InvoiceListActivity.class).putExtra("type", "站点油气列表")
                        .putExtra("item_layout", R.layout.item_oil_and_steam_information_list)).setup();
        show(screen.get());
        await(() -> rows(lv).size() == 3);
        // Counted before the pull: the dropped load may show no toast after destroy, even after
        // two seconds of main-looper time.
        int toasts = ShadowToast.shownToastCount();
        pull();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void consumptionRecordsDateRangeAndSearch() {
        open("消费记录", R.layout.item_records_of_consumption);
        // From 30 days ago to today (the end field's default): all but the 40-day-old order.
        pickDate(R.id.tv_start_time, daysAgo(30));
        // The start field shows the bare day here; the invoice list below prefixes it with 开始：.
        assertEquals(daysAgo(30), ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        awaitColumn(R.id.tv_orderNo, "XF1001", "XF1002", "XF1003", "XF1004", "XF1005", "XF1006");
        // Search by plate, then by phone, within the range.
        search("浙A");
        awaitColumn(R.id.tv_orderNo, "XF1001", "XF1002");
        assertEquals(Arrays.asList("浙A12345", "浙A67890"), column(R.id.tv_carNo));
        search("13900000005");
        awaitColumn(R.id.tv_orderNo, "XF1004");
        // Each pick reloads the range; the end day is included.
        pickDate(R.id.tv_start_time, "2000-01-01");
        // From 2000-01-01 to today the 40-day-old XF1007 joins the list; an end 35 days ago then
        // leaves only XF1007.
        awaitColumn(R.id.tv_orderNo, "XF1001", "XF1002", "XF1003", "XF1004", "XF1005", "XF1006", "XF1007");
        pickDate(R.id.tv_end_time, daysAgo(35));
        awaitColumn(R.id.tv_orderNo, "XF1007");
        // A start after the end is refused.
        pickDate(R.id.tv_start_time, daysAgo(0));
        // The start is now today and the end 35 days ago; the search must add exactly one toast,
        // the refusal.
        int toasts = ShadowToast.shownToastCount();
        search("");
        awaitToast("开始时间不能大于结束时间");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void withdrawalRecordsDateRange() {
        open("提现记录", R.layout.item_records_of_consumption);
        pickDate(R.id.tv_start_time, daysAgo(30));
        awaitColumn(R.id.tv_orderNo, "TX1001", "TX1002");
        // Withdrawal rows reuse tv_carNo for the review status and tv_payAmount for the amount.
        assertEquals(Arrays.asList("审核中", "审核通过"), column(R.id.tv_carNo));
        assertEquals(Arrays.asList("300.00", "500.00"), column(R.id.tv_payAmount));
        pickDate(R.id.tv_start_time, "2000-01-01");
        awaitColumn(R.id.tv_orderNo, "TX1001", "TX1002", "TX1003");
        pickDate(R.id.tv_end_time, daysAgo(35));
        awaitColumn(R.id.tv_orderNo, "TX1003");
        assertEquals(Arrays.asList("审核失败"), column(R.id.tv_carNo));
    }

    @Test
    public void invoiceListFromMeRowFiltersByDateAndStatus() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tvTabMe).performClick();
        await(() -> main.findViewById(R.id.oivEmoji) != null && main.findViewById(R.id.oivEmoji).isShown());
        main.findViewById(R.id.oivEmoji).performClick();
        Intent intent;
        // Skips any other started activities until the invoice list's intent comes up.
        do {
            intent = awaitNextActivity();
        } while (!InvoiceListActivity.class.getName().equals(intent.getComponent().getClassName()));
        assertEquals(R.layout.item_invoice_list, intent.getIntExtra("item_layout", 0));
        show(follow(intent));

        // From 2000-01-01 with no end: every invoice. Each pick sends both picked days.
        pickDate(R.id.tv_start_time, "2000-01-01");
        assertEquals("开始：2000-01-01", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        // Each invoice number shows its kind first, 普票 or 专票, then two spaces, then the number.
        awaitColumn(R.id.tv_invoiceNo, "普票  FP1001", "专票  FP1002", "普票  FP1003");
        pickDate(R.id.tv_end_time, daysAgo(35));
        // Ending 35 days ago keeps only FP1003, which failed review.
        awaitColumn(R.id.tv_invoiceNo, "普票  FP1003");
        assertEquals("审核失败", column(R.id.tv_applyStatus).get(0));
        pickDate(R.id.tv_end_time, daysAgo(0));
        awaitColumn(R.id.tv_invoiceNo, "普票  FP1001", "专票  FP1002", "普票  FP1003");
        // The start picker sends the picked day, not its "开始：" label.
        pickDate(R.id.tv_start_time, daysAgo(30));
        awaitColumn(R.id.tv_invoiceNo, "普票  FP1001", "专票  FP1002");

        // tv_state's dialog filters by status within the range.
        screen.findViewById(R.id.tv_state).performClick();
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the status dialog is 审核通过; performItemClick with position and id 1 is the call
        // a tap on that row makes.
        assertEquals("审核通过", states.getListView().getAdapter().getItem(1).toString());
        states.getListView().performItemClick(null, 1, 1);
        awaitColumn(R.id.tv_invoiceNo, "专票  FP1002");
        assertEquals("审核通过", column(R.id.tv_applyStatus).get(0));
        // No 审核不通过 invoice in the last 30 days: the empty text replaces the screen.
        screen.findViewById(R.id.tv_state).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        await(() -> screen.findViewById(R.id.tv_temp).isShown());
        assertEquals(app.getString(R.string.no_data), ((TextView) screen.findViewById(R.id.tv_temp)).getText().toString());
        assertFalse(lv.isShown());
    }

    /** The seven lists: type, row layout (as their callers give them) and the server's records. */
    private static final Object[][] LISTS = {
            {"站点油气列表", R.layout.item_oil_and_steam_information_list, "fuels"},
            {"银行卡列表", R.layout.item_bank_cards, "bankCards"},
            {"推荐司机列表", R.layout.item_driver_list, "drivers"},
            {"收款记录", R.layout.item_main_list, "orders"},
            {"消费记录", R.layout.item_records_of_consumption, "orders"},
            {"提现记录", R.layout.item_records_of_consumption, "withdrawals"},
            {"发票列表", R.layout.item_invoice_list, "invoices"}};

    @Test
    public void pullToRefreshShowsTheServersNewRows() {
        // A single timestamp for now, in the date-time pattern the records use, so each copy falls
        // inside its list's default range.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        for (Object[] kind : LISTS) {
            open((String) kind[0], (Integer) kind[1]);
            await(() -> rows(lv).size() > 0);
            int shown = rows(lv).size();
            // A copy of the first record, made now, appears after a pull.
            JsonObject copy = new JsonParser().parse(server((String) kind[2]).get(0).toString()).getAsJsonObject();
            // Only the time fields a record has are reset; records with neither keep their copied
            // values.
            for (String time : new String[]{"payTime", "applyDate"}) {
                if (copy.has(time)) {
                    copy.addProperty(time, now);
                }
            }
            server((String) kind[2]).add(copy);
            pull();
            // Each pull must add exactly one row. 收款记录 and 消费记录 both read orders, so the second
            // list also shows the first list's copy, and that copy is already counted in shown.
            await(() -> rows(lv).size() == shown + 1);
        }
    }

    @Test
    public void emptyListsShowTheEmptyText() {
        for (Object[] kind : LISTS) {
            // Emptied in place; orders backs two lists, so it is emptied once and stays empty for
            // both.
            while (server((String) kind[2]).size() > 0) {
                server((String) kind[2]).remove(0);
            }
        }
        for (Object[] kind : LISTS) {
            open((String) kind[0], (Integer) kind[1]);
            TextView empty = (TextView) screen.findViewById(R.id.tv_temp);
            await(empty::isShown);
            // The list's type is the failure message, naming which of the seven lists failed.
            assertEquals((String) kind[0], app.getString(R.string.no_data), empty.getText().toString());
            assertFalse((String) kind[0], lv.isShown());
        }
    }
}
