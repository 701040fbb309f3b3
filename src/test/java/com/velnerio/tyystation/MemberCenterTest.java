/*
 * Opens the member-centre and finance menus from MainActivity and taps every entry on each,
 * checking only the intent each tap starts, not the screen it would open. The test sets the main
 * field before openFromMain reads it. Each menu stays on top through its checks because
 * assertOpens reads the started intents without following them.
 */
package com.velnerio.tyystation;

import android.app.Activity;
import android.content.Intent;

import com.velnerio.tyystation.ui.activity.AccountInformationActivity;
import com.velnerio.tyystation.ui.activity.EnterpriseQualificationCertificationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.MemberCenterActivity;
import com.velnerio.tyystation.ui.activity.SiteDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The member centre and finance menus that Main opens, and where each entry leads. */
public class MemberCenterTest extends AppTestBase {

    /**
     * Assigned in the test after signIn; openFromMain reads it, so the assignment must come first.
     */
    private MainActivity main;

    /** Taps Main's member-centre or finance entry and opens the menu it asks for. */
    private MemberCenterActivity openFromMain(int entry, String title) throws Exception {
        // Drops any starts already queued, so the next read is the intent from this tap.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberCenterActivity.class.getName(), intent.getComponent().getClassName());
        // The type extra carries the menu's title, and the menu is expected to show it.
        assertEquals(title, intent.getStringExtra("type"));
        MemberCenterActivity menu = follow(intent);
        assertEquals(title, title(menu));
        return menu;
    }

    /** Taps an entry and checks the screen it starts: its class and, for a list, its type and row layout. */
    private void assertOpens(Activity menu, int entry, Class<?> screen, String type, int itemLayout) {
        menu.findViewById(entry).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        // Screens that are not lists get null and 0, the values these getters return when the
        // extras are absent.
        assertEquals(itemLayout, intent.getIntExtra("item_layout", 0));
        // A second start from the same tap fails here, so each entry must start exactly one
        // screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachEntryOpensItsScreenOrList() throws Exception {
        signIn();
        main = launch(MainActivity.class);

        MemberCenterActivity members = openFromMain(R.id.tvMemberCenter, "会员中心");
        List<String> seen = visibleTexts(members.getWindow().getDecorView());
        // subList from the first entry's label drops the toolbar and other texts above the menu,
        // and the whole list is the failure message. If the label is missing, indexOf gives -1 and
        // subList throws.
        assertEquals(seen.toString(), Arrays.asList("站点详情", "站点油气列表", "银行卡列表", "企业资格认证"),
                seen.subList(seen.indexOf("站点详情"), seen.size()));
        assertOpens(members, R.id.rl_site_details, SiteDetailsActivity.class, null, 0);
        assertOpens(members, R.id.ar_station_oil_vapor, InvoiceListActivity.class, "站点油气列表", R.layout.item_oil_and_steam_information_list);
        assertOpens(members, R.id.al_bank_account, InvoiceListActivity.class, "银行卡列表", R.layout.item_bank_cards);
        assertOpens(members, R.id.al_enterprise_qualification, EnterpriseQualificationCertificationActivity.class, null, 0);

        MemberCenterActivity finance = openFromMain(R.id.tvFinance, "财务管理");
        seen = visibleTexts(finance.getWindow().getDecorView());
        assertEquals(seen.toString(), Arrays.asList("资金账户", "收款记录", "消费记录", "提现申请记录"),
                seen.subList(seen.indexOf("资金账户"), seen.size()));
        assertOpens(finance, R.id.al_capital_account, AccountInformationActivity.class, null, 0);
        assertOpens(finance, R.id.al_list_of_receipts, InvoiceListActivity.class, "收款记录", R.layout.item_main_list);
        assertOpens(finance, R.id.al_records_of_consumption, InvoiceListActivity.class, "消费记录", R.layout.item_records_of_consumption);
        // The entry labelled 提现申请记录 asks for type 提现记录, not its own label.
        assertOpens(finance, R.id.ti_xian_shenqing_jilu, InvoiceListActivity.class, "提现记录", R.layout.item_records_of_consumption);
    }
}
