/*
 * Exercises the add-driver screen, where a user fills in phone, plate, name, age and licence, and
 * the plate is typed on a keyboard dialog rather than in a text field. Checks that run in the form
 * show their toast by the time the tap returns, so they are read directly, while answers from the
 * server are waited for with awaitToast. Two drivers are held before each test.
 */
package com.velnerio.tyystation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnerio.tyystation.ui.activity.AddingDriverActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add a driver; the plate comes from the plate keyboard. */
public class DriverFormTest extends FormSteps {

    /** Opens the plate keyboard from the plate field, types the plate and confirms. */
    private static void typePlate(Activity form, String plate) {
        tap(form.findViewById(R.id.tv_car_nubmer));
        // The plate field opens the keyboard as a dialog, so the latest dialog is the one to type
        // into; it must close once the plate is done.
        Dialog keyboard = ShadowDialog.getLatestDialog();
        assertTrue(keyboard.isShowing());
        typePlate(plate);
        assertFalse(keyboard.isShowing());
    }

    @Test
    public void theListsAddButtonAddsADriverWithTheGenderPickedBeforeSubmitting() throws Exception {
        signIn();
        InvoiceListActivity drivers = launch(InvoiceListActivity.class, new Intent()
                .putExtra("type", "推荐司机列表").putExtra("item_layout", R.layout.item_driver_list));
        tap(drivers.findViewById(R.id.fab));
        AddingDriverActivity form = follow(awaitNextActivity());
        assertEquals("添加司机", text(form, R.id.tvToolbarTitle));

        fill(form, R.id.et_phone, "13900000009");
        typePlate(form, "浙B12345");
        assertEquals("浙B12345", text(form, R.id.tv_car_nubmer));
        fill(form, R.id.et_name, "陈师傅");
        fill(form, R.id.et_age, "36");
        fill(form, R.id.et_drive_number, "330100198901010033");
        // The server stores rb_woman as sex 2, which is checked below.
        tap(form.findViewById(R.id.rb_woman));
        tap(form.findViewById(R.id.btnOk));

        awaitToast(app.getString(R.string.string_add_success));
        assertTrue(form.isFinishing());
        JsonArray held = StationServer.state().getAsJsonArray("drivers");
        // The two held drivers plus the new one make three, with the new one last at index 2.
        assertEquals(3, held.size());
        JsonObject driver = held.get(2).getAsJsonObject();
        assertEquals("13900000009", driver.get("username").getAsString());
        assertEquals("浙B12345", driver.get("carno").getAsString());
        assertEquals("陈师傅", driver.get("name").getAsString());
        assertEquals("36", driver.get("age").getAsString());
        assertEquals("2", driver.get("sex").getAsString());
        assertEquals("330100198901010033", driver.get("licenceNo").getAsString());
    }

    @Test
    public void fieldsAreCheckedInOrderAndAKnownDriverIsRefused() {
        signIn();
        AddingDriverActivity form = launch(AddingDriverActivity.class);
        View ok = form.findViewById(R.id.btnOk);

        // Each tap of OK is refused on the first empty field in turn: phone, plate, name, age,
        // licence.
        tap(ok);
        assertEquals("请输入司机手机号", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_phone, "13900000001");
        tap(ok);
        assertEquals("请输入司机车牌号", ShadowToast.getTextOfLatestToast());
        // The plate is checked when the keyboard closes, not on OK, so a plate that is too short
        // is refused right away.
        typePlate(form, "浙B1");
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        typePlate(form, "浙A12345");
        tap(ok);
        assertEquals("请输入司机姓名", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_name, "李师傅");
        tap(ok);
        assertEquals("请输入司机年龄", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_age, "45");
        tap(ok);
        assertEquals("请输入司机驾驶证号码", ShadowToast.getTextOfLatestToast());
        fill(form, R.id.et_drive_number, "330100197901010011");

        // The phone is a driver's already: the server's refusal shows and the form stays open.
        tap(ok);
        // The refusal arrives as the server's reply, so it is waited for rather than read at once.
        awaitToast("该司机已存在");
        assertFalse(form.isFinishing());
        // The refused driver left the count at two.
        assertEquals(2, StationServer.state().getAsJsonArray("drivers").size());
    }
}
