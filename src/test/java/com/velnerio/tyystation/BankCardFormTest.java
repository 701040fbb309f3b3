/*
 * Drives the add-bank-card screen under Robolectric against the test station server, acting
 * through the FormSteps helpers and checking the result both in the server's held state and back
 * on the card list. The server holds three cards before each test, so a successful add leaves four
 * and a refused one leaves three. Uploads are kept by path, so a card's imagePath can be matched
 * against the PNG bytes the picker handed over.
 */
package com.velnerio.tyystation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnerio.tyystation.ui.activity.AddingBankCardsActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import stationserver.StationServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a bank card with its voucher image; the new card waits for review. */
public class BankCardFormTest extends FormSteps {

    /** The submit button lets one tap through per second: the user taps until the form answers. */
    private static void submit(Activity form, String answer) {
        // tapUntilToast clears earlier toasts first, so only an answer produced by these taps ends
        // the loop; taps swallowed by the one-per-second throttle just lead to another try.
        tapUntilToast(form.findViewById(R.id.btnOK), answer);
    }

    @Test
    public void aNewCardWithItsUploadedVoucherShowsUnderReview() throws Exception {
        signIn();
        putPicture("voucher.png");
        ActivityController<InvoiceListActivity> cards = Robolectric.buildActivity(InvoiceListActivity.class,
                new Intent(app, InvoiceListActivity.class).putExtra("type", "银行卡列表")
                        .putExtra("item_layout", R.layout.item_bank_cards)).setup();
        tap(cards.get().findViewById(R.id.fab));
        // Pausing the list stands in for the system leaving it when the form opens; it is resumed
        // further down, after the add, before its rows are read.
        cards.pause();
        AddingBankCardsActivity form = follow(awaitNextActivity());
        assertEquals("添加银行卡", text(form, R.id.tvToolbarTitle));

        pick(form.findViewById(R.id.tv_bankName), "中国农业银行");
        assertEquals("中国农业银行", text(form, R.id.tv_bankName));
        fill(form, R.id.et_bankAddress, "杭州城西支行");
        fill(form, R.id.et_receiverName, "途悠示范加油站");
        fill(form, R.id.et_bankCardNo, "6228480000001111");
        tap(form.findViewById(R.id.ll_select_img));
        pickPicture(form, "voucher.png");
        awaitToast(app.getString(R.string.string_upload_success));
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_photo).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_gone).getVisibility());
        // The preview comes back from the image host the screen names.
        await(() -> ((ImageView) form.findViewById(R.id.iv_photo)).getDrawable() != null);
        submit(form, app.getString(R.string.string_add_success));
        assertTrue(form.isFinishing());

        JsonArray held = StationServer.state().getAsJsonArray("bankCards");
        // Three cards are held before the test, so the new one is the fourth, at index 3.
        assertEquals(4, held.size());
        JsonObject card = held.get(3).getAsJsonObject();
        assertEquals("中国农业银行", card.get("bankName").getAsString());
        assertEquals("ABC", card.get("bankCode").getAsString());
        assertEquals("杭州城西支行", card.get("bankAddress").getAsString());
        assertEquals("途悠示范加油站", card.get("receiverName").getAsString());
        assertEquals("6228480000001111", card.get("bankCardNo").getAsString());
        // Status 0 is what the list later shows as 审核中.
        assertEquals("0", card.get("auditStatus").getAsString());
        // The stored imagePath is the key the server keeps the upload under, and its bytes must be
        // exactly the PNG that putPicture wrote.
        assertArrayEquals(PNG, StationServer.uploads().get(card.get("imagePath").getAsString()));

        // Back on the list the new card is the last row, under review.
        cards.resume();
        View added = row((ListView) cards.get().findViewById(R.id.lv_listview_data), 3);
        assertEquals("6228480000001111", text(added, R.id.tv_card_nubmer));
        assertEquals("审核中", text(added, R.id.tv_status));
    }

    @Test
    public void everyFieldIsRequiredInOrder() throws Exception {
        signIn();
        AddingBankCardsActivity form = launch(AddingBankCardsActivity.class);

        // Each refusal names the first field still empty, so filling the fields one by one walks
        // the toasts through the form's checking order, with the voucher last.
        submit(form, "请选择开户行");
        pick(form.findViewById(R.id.tv_bankName), "招商银行");
        submit(form, "请输入开户行地址");
        fill(form, R.id.et_bankAddress, "杭州分行");
        submit(form, "请输入企业对公账号信息");
        fill(form, R.id.et_receiverName, "途悠示范加油站");
        submit(form, "请输入收款账户信息");
        fill(form, R.id.et_bankCardNo, "6225880200009999");
        submit(form, "请上传开户凭证");

        // Leaving the picker without a picture uploads nothing, so the voucher is still missing.
        tap(form.findViewById(R.id.ll_select_img));
        // A cancelled result with no data is what the system returns when the user backs out of
        // the picker.
        shadowOf(form).receiveResult(awaitNextActivity(), Activity.RESULT_CANCELED, null);
        submit(form, "请上传开户凭证");
        assertTrue(StationServer.uploads().isEmpty());
        // Neither an upload nor a card reached the server: it still holds the three it started
        // with.
        assertEquals(3, StationServer.state().getAsJsonArray("bankCards").size());
    }

    @Test
    public void aFailedUploadOrSubmitCanBeTriedAgain() throws Exception {
        // Each request runs within the tap, so its failure is in before the next tap.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        signIn();
        putPicture("voucher.png");
        AddingBankCardsActivity form = launch(AddingBankCardsActivity.class);
        pick(form.findViewById(R.id.tv_bankName), "招商银行");
        fill(form, R.id.et_bankAddress, "杭州分行");
        fill(form, R.id.et_receiverName, "途悠示范加油站");
        fill(form, R.id.et_bankCardNo, "6225880200009999");

        // The server answers the upload with an error status: the form says so.
        StationServer.failCalls("uploadImage");
        tap(form.findViewById(R.id.ll_select_img));
        pickPicture(form, "voucher.png");
        awaitToast(app.getString(R.string.string_upload_fail));
        // From here the submit call is made to fail instead, which lets this second upload
        // through.
        StationServer.failCalls("updatebankinfo");
        tap(form.findViewById(R.id.ll_select_img));
        pickPicture(form, "voucher.png");
        awaitToast(app.getString(R.string.string_upload_success));

        // The button lets one tap a second through; this one's request fails.
        Thread.sleep(1000);
        tap(form.findViewById(R.id.btnOK));
        // The retry submits the same form again; the count of four shows that the failed tap left
        // no card behind.
        StationServer.failCalls();
        submit(form, app.getString(R.string.string_add_success));
        assertEquals(4, StationServer.state().getAsJsonArray("bankCards").size());
    }
}
