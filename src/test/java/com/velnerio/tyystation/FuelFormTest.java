/*
 * Exercises the fuel-entry screen in its add and update modes, opened from the fuel list or
 * launched directly with a type extra. Type and detail are picked through list dialogs filled from
 * the server's dictionary, and the detail list depends on the type picked. Results are read from
 * the server's fuels, where each entry is keyed by fuelType (for example gas|lng) and fuelDetail
 * joins the two labels with a bar. Three entries are held before each test.
 */
package com.velnerio.tyystation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnerio.tyystation.ui.activity.AddingOilVaporInformationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Add or edit a fuel entry, the type and detail picked from the server's dictionary. */
public class FuelFormTest extends FormSteps {

    /**
     * Signs in and opens the list screen on the fuel list, with that list's own row layout.
     */
    private InvoiceListActivity openFuelList() {
        signIn();
        return launch(InvoiceListActivity.class, new Intent().putExtra("type", "站点油气列表")
                .putExtra("item_layout", R.layout.item_oil_and_steam_information_list));
    }

    /**
     * Finds a held entry by its fuelType key, or returns null when no entry has that key.
     */
    private static JsonObject fuel(String fuelType) {
        for (JsonElement e : StationServer.state().getAsJsonArray("fuels")) {
            if (fuelType.equals(e.getAsJsonObject().get("fuelType").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void assertFuel(String fuelType, String detail, String price, String status) {
        JsonObject fuel = fuel(fuelType);
        assertEquals(detail, fuel.get("fuelDetail").getAsString());
        assertEquals(price, fuel.get("fuelPrice").getAsString());
        assertEquals(status, fuel.get("fuelStatus").getAsString());
    }

    @Test
    public void theListsAddButtonAddsAFuelPickedFromTheDictionary() throws Exception {
        tap(openFuelList().findViewById(R.id.fab));
        AddingOilVaporInformationActivity form = follow(awaitNextActivity());
        assertEquals("添加油气信息", text(form, R.id.tvToolbarTitle));

        // A detail goes with its type: picking another type asks for the detail again.
        pick(form.findViewById(R.id.tv_fueltype), "汽油");
        pick(form.findViewById(R.id.tv_fuelInfo), "92#");
        pick(form.findViewById(R.id.tv_fueltype), "天然气");
        assertEquals("请选择", text(form, R.id.tv_fuelInfo));
        fill(form, R.id.et_price, "4.85");
        // The server stores rb_yes as fuelStatus 1 and rb_no as 2, as the later asserts show.
        tap(form.findViewById(R.id.rb_yes));
        tap(form.findViewById(R.id.btnOk));
        // The price and stock choice are filled, so the only refusal left is the cleared detail.
        assertEquals("请选择燃料详情", ShadowToast.getTextOfLatestToast());

        // The details offered are those of the type picked last.
        pick(form.findViewById(R.id.tv_fuelInfo), "LNG");
        assertEquals("天然气", text(form, R.id.tv_fueltype));
        assertEquals("LNG", text(form, R.id.tv_fuelInfo));
        tap(form.findViewById(R.id.btnOk));

        awaitToast("添加成功");
        assertTrue(form.isFinishing());
        assertFuel("gas|lng", "天然气|LNG", "4.85", "1");
    }

    @Test
    public void addModeRefusesEachMissingFieldInOrderThenTheServersDuplicate() {
        signIn();
        AddingOilVaporInformationActivity form = launch(AddingOilVaporInformationActivity.class,
                new Intent().putExtra("type", "add"));
        View ok = form.findViewById(R.id.btnOk);
        EditText price = (EditText) form.findViewById(R.id.et_price);

        // The detail list will not open before a type is picked, and a toast says so.
        tap(form.findViewById(R.id.tv_fuelInfo));
        assertEquals("请先选择燃料类型", ShadowToast.getTextOfLatestToast());
        // OK checks the price first, then type, detail and the stock choice, with one toast per
        // missing field.
        tap(ok);
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        price.setText("7.99");
        tap(ok);
        assertEquals("请选择燃料类型", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.tv_fueltype), "汽油");
        tap(ok);
        assertEquals("请选择燃料详情", ShadowToast.getTextOfLatestToast());
        pick(form.findViewById(R.id.tv_fuelInfo), "92#");
        tap(ok);
        assertEquals("燃料存续状态", ShadowToast.getTextOfLatestToast());

        // 汽油 92# is on the list already: the server's refusal shows and the form stays open.
        tap(form.findViewById(R.id.rb_no));
        tap(ok);
        awaitToast("该油品已存在");
        assertFalse(form.isFinishing());
        // The held 92# entry is untouched: it still has 7.25 and status 1, not the form's 7.99 and
        // 2.
        assertFuel("gasoline|92", "汽油|92#", "7.25", "1");

        // Only the detail changes; price and stock choice stay filled, so the next OK adds 98#.
        pick(form.findViewById(R.id.tv_fuelInfo), "98#");
        tap(ok);
        awaitToast("添加成功");
        assertFuel("gasoline|98", "汽油|98#", "7.99", "2");
        // The three held entries plus 98# make four.
        assertEquals(4, StationServer.state().getAsJsonArray("fuels").size());
    }

    @Test
    public void updateModeKeepsTypeAndDetailAndSendsTheNewPrice() throws Exception {
        InvoiceListActivity screen = openFuelList();
        ListView lv = (ListView) screen.findViewById(R.id.lv_listview_data);
        // Row 2 is the held diesel 0# entry, and its edit button opens the form with type update.
        tap(row(lv, 2).findViewById(R.id.tv_update));
        Intent edit = awaitNextActivity();
        assertEquals("update", edit.getStringExtra("type"));
        AddingOilVaporInformationActivity form = follow(edit);

        // The row's entry is shown; type and detail are locked.
        assertEquals("修改油气信息", text(form, R.id.tvToolbarTitle));
        TextView type = (TextView) form.findViewById(R.id.tv_fueltype);
        TextView detail = (TextView) form.findViewById(R.id.tv_fuelInfo);
        assertEquals("柴油", type.getText().toString());
        assertEquals("0#", detail.getText().toString());
        // In update mode type and detail cannot be changed, so only the price and stock choice are
        // editable.
        assertFalse(type.isEnabled());
        assertFalse(detail.isEnabled());
        assertEquals("6.98", text(form, R.id.et_price));
        assertTrue(((RadioButton) form.findViewById(R.id.rb_no)).isChecked());

        EditText price = (EditText) form.findViewById(R.id.et_price);
        price.setText("");
        tap(form.findViewById(R.id.btnOk));
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // The stock choice was left alone, so the entry's own status is sent back.
        price.setText("7.10");
        tap(form.findViewById(R.id.btnOk));
        awaitToast("更新成功");
        assertTrue(form.isFinishing());
        // An update rewrites the same key and adds no entry, so the count stays at three.
        assertFuel("diesel|0", "柴油|0#", "7.10", "2");
        assertEquals(3, StationServer.state().getAsJsonArray("fuels").size());
    }
}
