/*
 * Drives MainActivity through its tab pager and the entries on its pages, checking each tap's
 * started intent against the expected class and the manifest and, for the shared list screen, its
 * type and row-layout extras. Most tests call signIn and then launch Main; the station data Main
 * loads lands on the me page and in UserCache, and later steps read both. The contacts test writes
 * friend rows straight into the app's SQLite file before Main starts. The session test caches a
 * user without signIn, so Main has to send it back to Login.
 */
package com.velnerio.tyystation;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velnerio.tyystation.db.DBManager;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.AccountInformationActivity;
import com.velnerio.tyystation.ui.activity.ChoiceModeMultipleActivity;
import com.velnerio.tyystation.ui.activity.EnterpriseQualificationCertificationActivity;
import com.velnerio.tyystation.ui.activity.InvoiceListActivity;
import com.velnerio.tyystation.ui.activity.LoginActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.MemberCenterActivity;
import com.velnerio.tyystation.ui.activity.SettingActivity;
import com.velnerio.tyystation.ui.activity.SiteDetailsActivity;
import com.velnerio.tyystation.ui.activity.TwoDimensionalCodeDisplayActivity;
import com.velnerio.tyystation.ui.activity.UserInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs and menus, the contacts tab, and the entries of the
 * discovery and me tabs; also 999 sending the user from Main back to Login.
 */
public class MainTabsTest extends AppTestBase {

    /**
     * Page positions in the ViewPager, in the same order as the tab bar; they also index the tabs
     * array in the first test, so tabs[ME] is tvTabMe.
     */
    private static final int HOME = 0, CONTACTS = 1, DISCOVERY = 2, ME = 3;

    /** The root view of one tab page. */
    private static View page(MainActivity main, int tab) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vpContent);
        // Asks the adapter for the page's fragment and returns that fragment's root view, so a
        // test searches one page's widgets instead of the whole window.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** Taps an entry and checks that the screen it starts is declared and opens; returns it. */
    private Activity open(View entry, Class<? extends Activity> expected) throws Exception {
        entry.performClick();
        // Takes the oldest start not yet read from the app's queue, so a start left unread by an
        // earlier tap would be checked here instead of this tap's.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // A null here means the manifest declares no such activity, which the class-name check
        // alone would not catch.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return follow(intent);
    }

    /** Taps an entry that opens the shared list screen and checks the list it asks for. */
    private void openList(View entry, String type, int itemLayout) throws Exception {
        Activity list = open(entry, InvoiceListActivity.class);
        // InvoiceListActivity serves every list, and only these two extras tell the lists apart;
        // its title is expected to repeat the type.
        assertEquals(type, list.getIntent().getStringExtra("type"));
        assertEquals(itemLayout, list.getIntent().getIntExtra("item_layout", 0));
        assertEquals(type, title(list));
    }

    @Test
    public void mainShowsFourTabsHandsOnTheStationAndOpensTheMenus() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        View me = page(main, ME);
        // The account and station id checks below run only after both the me page's name and the
        // cached station type have appeared.
        await(() -> "途悠示范站".equals(text(me, R.id.tvName)) && "1".equals(UserCache.getStationType()));
        assertEquals("13800138000", text(me, R.id.tvAccount));
        // Main keeps the station's id and type for later requests.
        assertEquals("C1001", UserCache.getStationId());

        ViewPager pager = (ViewPager) main.findViewById(R.id.vpContent);
        int[] tabs = {R.id.tvTabHome, R.id.tvTabContacts, R.id.tvTabDiscovery, R.id.tvTabMe};
        assertEquals(Arrays.asList("首页", "通讯录", "发现", "我"),
                Arrays.asList(text(main.getWindow().getDecorView(), tabs[0]), text(main.getWindow().getDecorView(), tabs[1]),
                        text(main.getWindow().getDecorView(), tabs[2]), text(main.getWindow().getDecorView(), tabs[3])));
        // Each tab in this order differs from the one before it, so every click must move the
        // pager, and the loop ends back on HOME.
        for (int tab : new int[]{ME, CONTACTS, DISCOVERY, HOME}) {
            main.findViewById(tabs[tab]).performClick();
            assertEquals(tab, pager.getCurrentItem());
        }

        // Member centre and finance start the same activity; the title and which block is shown,
        // al_member_center or al_financial_management, tell the two menus apart.
        Activity memberCenter = open(main.findViewById(R.id.tvMemberCenter), MemberCenterActivity.class);
        assertEquals("会员中心", title(memberCenter));
        assertTrue(memberCenter.findViewById(R.id.al_member_center).isShown());
        Activity finance = open(main.findViewById(R.id.tvFinance), MemberCenterActivity.class);
        assertEquals("财务管理", title(finance));
        assertTrue(finance.findViewById(R.id.al_financial_management).isShown());
    }

    @Test
    public void expiredSessionSendsMainBackToLogin() {
        // The user is cached but the server knows no session for this phone.
        UserCache.save("123456", "13800138000", "C1001", "途悠示范加油站");
        MainActivity main = launch(MainActivity.class);
        // Main's rejected session is expected to start Login, finish Main and clear the cached
        // token to an empty string.
        Intent next = awaitNextActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", UserCache.getToken());
    }

    @Test
    public void contactsListFriendsByLetterOpensOneAndRefreshReloadsTheStation() throws Exception {
        signIn();
        DBManager.getInstance().getFriends(); // lets the app create its store
        // Opens the file the app has just created, by its name, and writes rows into its friends
        // table directly, bypassing the app's own code.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("tyystation.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // 刘五 goes in first but must show last: the list sorts by displayNameSpelling, and Aming <
        // lisi < liuwu.
        String[][] friends = {{"u1", "刘五", "liuwu"}, {"u2", "阿明", "Aming"}, {"u3", "李四", "lisi"}};
        for (String[] f : friends) {
            ContentValues row = new ContentValues();
            row.put("userId", f[0]);
            row.put("displayName", f[1]);
            row.put("displayNameSpelling", f[2]);
            row.put("portraitUri", "");
            db.insert("friends", null, row);
        }
        // Closed before Main launches, so the rows are written before the contacts page reads
        // them.
        db.close();

        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tvTabContacts).performClick();
        View contacts = page(main, CONTACTS);
        RecyclerView list = (RecyclerView) contacts.findViewById(R.id.rvContacts);
        // Five children are a header, the three friends and a footer. A letter shows only on the
        // first friend of each initial, taken as stored, so lisi gets a lowercase "l" and liuwu
        // gets none, and the footer counts 3.
        await(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("联系人", "A", "阿明", "l", "李四", "刘五", app.getString(R.string.count_of_contacts, 3)),
                visibleTexts(list));

        // The row of 李四 (after the header row and 阿明).
        list.getChildAt(2).performClick();
        // The tap is expected to start UserInfoActivity, and that screen shows the tapped friend's
        // name.
        Intent intent = awaitNextActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        Activity info = follow(intent);
        assertEquals("李四", text(info.getWindow().getDecorView(), R.id.tvName));

        // Pull to refresh fetches the station again and hands it on.
        View me = page(main, ME);
        await(() -> "途悠示范站".equals(text(me, R.id.tvName)));
        // Changing the server's station record after the first load makes the refresh visible:
        // both the me page's name and the cached type must switch to the new values.
        StationServer.state().getAsJsonObject("station").addProperty("userName", "途悠新站");
        StationServer.state().getAsJsonObject("station").addProperty("stationType", "2");
        ((BGARefreshLayout) contacts.findViewById(R.id.refreshLayout)).beginRefreshing();
        await(() -> "途悠新站".equals(text(me, R.id.tvName)) && "2".equals(UserCache.getStationType()));
    }

    @Test
    public void discoveryAndMeEntriesOpenTheirScreens() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        View discovery = page(main, DISCOVERY);
        // Discovery has three entries: two open the shared list with their type and layout, and
        // the third opens the certificate screen titled 企业资格认证.
        openList(discovery.findViewById(R.id.ar_station_oil_vapor), "站点油气列表", R.layout.item_oil_and_steam_information_list);
        openList(discovery.findViewById(R.id.al_bank_account), "银行卡列表", R.layout.item_bank_cards);
        assertEquals("企业资格认证", title(open(discovery.findViewById(R.id.al_enterprise_qualification),
                EnterpriseQualificationCertificationActivity.class)));

        View me = page(main, ME);
        // The me entries are tapped only after the station name has loaded, because the QR screen
        // below receives that name and the station id as extras.
        await(() -> "途悠示范站".equals(text(me, R.id.tvName)));
        assertEquals("站点详细信息", title(open(me.findViewById(R.id.llMyInfo), SiteDetailsActivity.class)));
        Activity qr = open(me.findViewById(R.id.ll_Qrcode), TwoDimensionalCodeDisplayActivity.class);
        assertEquals("途悠示范站", qr.getIntent().getStringExtra("UserName"));
        assertEquals("C1001", qr.getIntent().getStringExtra("CompanyId"));
        open(me.findViewById(R.id.oivAlbum), AccountInformationActivity.class);
        // These me entries open the same lists as discovery under other ids, plus the invoice and
        // driver lists.
        openList(me.findViewById(R.id.oivCollection), "站点油气列表", R.layout.item_oil_and_steam_information_list);
        openList(me.findViewById(R.id.oivWallet), "银行卡列表", R.layout.item_bank_cards);
        openList(me.findViewById(R.id.oivEmoji), "发票列表", R.layout.item_invoice_list);
        openList(me.findViewById(R.id.oivDriver), "推荐司机列表", R.layout.item_driver_list);
        assertEquals("企业资格认证", title(open(me.findViewById(R.id.oivQyzgrz),
                EnterpriseQualificationCertificationActivity.class)));
        assertEquals("服务设施列表", title(open(me.findViewById(R.id.oivZnfwss), ChoiceModeMultipleActivity.class)));
        assertEquals("设置", title(open(me.findViewById(R.id.oivSetting), SettingActivity.class)));
    }
}
