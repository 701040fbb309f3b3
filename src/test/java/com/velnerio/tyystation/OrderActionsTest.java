/*
 * Exercises order actions from the home list: revoking a paid order through the reason dialog,
 * reading a revoked order's details through the same row button, and correcting an order's plate
 * on ModifyLicensePlateNumberActivity. Each outcome is checked on screen, through dialogs and
 * toasts, and in StationServer's order records read through order(). setOrder changes those
 * records before or during a step to place an order inside or outside the one-day revoke window.
 */
package com.velnerio.tyystation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerio.tyystation.ui.activity.ModifyLicensePlateNumberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Revoke an order from the home list (and read a revoked one), correct an order's plate. */
public class OrderActionsTest extends HomeScreenTestBase {

    @Test
    public void revokeAnOrderAndReadItsDetails() {
        openHome();
        // While the order can still be revoked, bt_revoke opens the reason dialog.
        row("XF1001").findViewById(R.id.bt_revoke).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("撤销理由", ((TextView) reason.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) reason.findViewById(R.id.etName)).setText("加错油品了");
        reason.findViewById(R.id.tvOk).performClick();
        awaitToast(app.getString(R.string.change_success));
        // A successful revoke sets orderStatus to "4" on the server and stores the typed reason as
        // remark.
        assertEquals("4", order("XF1001").get("orderStatus").getAsString());
        assertEquals("加错油品了", order("XF1001").get("remark").getAsString());
        assertFalse(reason.isShowing());
        // The list refreshes: the order now offers its details, which show the reason.
        await(() -> findRow("XF1001") != null && "  详情  ".equals(shown(findRow("XF1001"), R.id.bt_revoke)));
        // The same button now opens a details dialog instead of the reason dialog.
        row("XF1001").findViewById(R.id.bt_revoke).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        TextView why = (TextView) details.findViewById(R.id.tvReasonsRefund);
        // The reason fills in after the dialog appears, so this waits for it; the other fields are
        // read at once.
        await(() -> "加错油品了".equals(why.getText().toString()));
        assertEquals("XF1001", ((TextView) details.findViewById(R.id.tvOrderNumber)).getText().toString());
        assertEquals("浙A12345", ((TextView) details.findViewById(R.id.tvCarNubmer)).getText().toString());
        assertEquals("300.00", ((TextView) details.findViewById(R.id.tvMoneyRefund)).getText().toString());
    }

    @Test
    public void revokeWindowIsOneDay() {
        // Paid just inside and just outside one day before the server's current time.
        setOrder("XF1001", "payTime", minutesAgo(24 * 60 - 10));
        // 1450 minutes ago is 10 minutes outside the day, and 1430 above is 10 minutes inside it;
        // the revoke label must appear only for the first order. The label's padding spaces are
        // part of the compared text.
        setOrder("XF1002", "payTime", minutesAgo(24 * 60 + 10));
        openHome();
        assertEquals("  撤销  ", shown(row("XF1001"), R.id.bt_revoke));
        assertNull(shown(row("XF1002"), R.id.bt_revoke));
        // XF1006 and XF1003 from the seed data are expected to offer no revoke button either.
        assertNull(shown(row("XF1006"), R.id.bt_revoke));
        assertNull(shown(row("XF1003"), R.id.bt_revoke));
    }

    @Test
    public void revokeRefusals() {
        openHome();
        row("XF1001").findViewById(R.id.bt_revoke).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        EditText reasonField = (EditText) reason.findViewById(R.id.etName);
        // A reason of only spaces counts as empty: the field shows the error and the dialog stays
        // open.
        reasonField.setText("   ");
        reason.findViewById(R.id.tvOk).performClick();
        assertEquals("不能为空", String.valueOf(reasonField.getError()));
        assertTrue(reason.isShowing());

        // The window passes while the dialog is open: the server refuses and the order stays paid.
        setOrder("XF1001", "payTime", minutesAgo(2 * 24 * 60));
        // payTime is now two days back and the dialog is still open, so only the server's check
        // can refuse this valid reason.
        reasonField.setText("客户要求");
        reason.findViewById(R.id.tvOk).performClick();
        awaitToast(app.getString(R.string.change_fail));
        assertEquals("3", order("XF1001").get("orderStatus").getAsString());
        // After the refusal the list reloads, and the row loses its revoke button.
        await(() -> findRow("XF1001") != null && shown(findRow("XF1001"), R.id.bt_revoke) == null);
    }

    @Test
    public void correctAnOrdersPlate() throws Exception {
        openHome();
        // Tapping the plate starts the correction screen, passing the order number as OrderNo.
        row("XF1002").findViewById(R.id.tv_car_nubmer).performClick();
        Intent intent = awaitNextActivity();
        assertEquals("XF1002", intent.getStringExtra("OrderNo"));
        ModifyLicensePlateNumberActivity screen = follow(intent);
        // The old-plate row shows the order's current plate.
        assertTrue(visibleTexts(screen.findViewById(R.id.oiv_car_old_num)).contains("浙A67890"));
        screen.findViewById(R.id.oiv_car_new_num).performClick();
        typePlate("浙B54321");
        assertTrue(visibleTexts(screen.findViewById(R.id.oiv_car_new_num)).contains("浙B54321"));
        screen.findViewById(R.id.btnOk).performClick();
        awaitToast("修改成功");
        assertEquals("浙B54321", order("XF1002").get("carNo").getAsString());
        // A successful change finishes the screen and updates carNo on the server.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void plateRefusals() {
        signIn();
        // Launched directly with the extras a home row would pass, so the checks start from an
        // empty new plate.
        ModifyLicensePlateNumberActivity screen = launch(ModifyLicensePlateNumberActivity.class,
                new Intent().putExtra("OrderNo", "XF1002").putExtra("CarNo", "浙A67890"));
        View ok = screen.findViewById(R.id.btnOk);
        ok.performClick();
        awaitToast("车牌号不能为空");
        // Too short, then no province: each is refused and nothing is sent.
        for (String plate : new String[]{"浙A1234", "AB12345"}) {
            // Toasts are reset before each wait so an earlier toast with the same text cannot
            // satisfy it.
            ShadowToast.reset();
            screen.findViewById(R.id.oiv_car_new_num).performClick();
            typePlate(plate);
            // 浙A1234 is one digit short and AB12345 has no province character. Each typed plate is
            // refused with this toast and not kept, so OK still reports an empty plate.
            awaitToast("请输入正确的车牌号");
            ShadowToast.reset();
            ok.performClick();
            awaitToast("车牌号不能为空");
        }
        // No request changed the plate: the server still holds the value the screen was launched
        // with.
        assertEquals("浙A67890", order("XF1002").get("carNo").getAsString());
    }
}
