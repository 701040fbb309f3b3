package com.velnerio.tyystation;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.ReceivablesActivity;
import com.velnerio.tyystation.ui.activity.TwoDimensionalCodeDisplayActivity;
import com.velnerio.tyystation.ui.base.BaseFragment;
import com.velnerio.tyystation.ui.fragment.RecentMessageFragment;
import com.velnerio.tyystation.ui.presenter.RecentMessageFgPresenter;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import csy.menu.satellitemenulib.view.SatelliteMenu;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home list of the station's orders, its banner, refresh, load more and collection entries. */
public class HomeListTest extends HomeScreenTestBase {

    @Test
    public void listsOrdersRefreshesAndOpensCollection() {
        openHome();
        // The button labels carry their padding spaces, so they are matched exactly.
        assertTrue(visibleTexts(row("XF1001")).containsAll(Arrays.asList("浙A12345", "300.00", "  撤销  ", "XF1001")));
        // A revoked order keeps the button, now labelled 详情.
        assertEquals("  详情  ", shown(row("XF1005"), R.id.bt_revoke));
        BGABanner banner = (BGABanner) main.findViewById(R.id.sdv_item_fresco_content);
        // The banner fills in from its own request, after the orders.
        await(() -> banner.getItemCount() == 2);
        assertEquals(Arrays.asList("途悠e站上线啦", "加油送积分"), banner.getTips());

        // A pull reloads the list from the server and stops the spinner.
        setOrder("XF1002", "carNo", "浙A00002");
        BGARefreshLayout refresh = (BGARefreshLayout) main.findViewById(R.id.rl_listview_refresh);
        refresh.beginRefreshing();
        // While the list reloads, the row may not be found, hence the null check.
        await(() -> findRow("XF1002") != null && visibleTexts(findRow("XF1002")).contains("浙A00002"));
        await(() -> refresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING);

        main.findViewById(R.id.fab).performClick();
        assertEquals(ReceivablesActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        // The satellite menu's main button is its last child; it shows item 0 (manual) and 1 (QR code).
        SatelliteMenu menu = (SatelliteMenu) main.findViewById(R.id.mSatelliteMenuRightBottom);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(menu.getChildAt(0).isShown());
        menu.getChildAt(0).performClick();
        assertEquals(ReceivablesActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        // Each item is reached by opening the menu again from its main button.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        menu.getChildAt(1).performClick();
        assertEquals(TwoDimensionalCodeDisplayActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedBannerLoadIsNotRepeated() {
        // Only the banner call fails; the orders still load.
        StationServer.failCalls("getAdList");
        openHome();
        TextView empty = (TextView) main.findViewById(R.id.tv_temp);
        // The failed banner load puts the load error into the empty text.
        await(() -> app.getString(R.string.load_error).equals(empty.getText().toString()));
        // Once the server answers again, nothing has asked for the banner since.
        StationServer.failCalls();
        runMainLooperFor(1500);
        // Nothing asked for the banner again, so it has no pages.
        assertEquals(0, ((BGABanner) main.findViewById(R.id.sdv_item_fresco_content)).getItemCount());
    }

    @Test
    public void overlappingBannerLoadsShowOneReply() throws Exception {
        openHome();
        // Asked twice before either reply is handled, as loadError and then processLogic do after sign-in.
        Field presenter = BaseFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof RecentMessageFragment) {
                RecentMessageFgPresenter home = (RecentMessageFgPresenter) presenter.get(tab);
                home.getAdList();
                home.getAdList();
            }
        }
        // The replies come in and Main is laid out again, the banner's pages with it.
        runMainLooperFor(1500);
        BGABanner banner = (BGABanner) main.findViewById(R.id.sdv_item_fresco_content);
        // Two pages, not four, so the banner holds one reply's pages rather than both.
        assertEquals(2, banner.getItemCount());
        assertEquals(Arrays.asList("途悠e站上线啦", "加油送积分"), banner.getTips());
    }

    @Test
    public void emptyTextRetries() {
        JsonArray orders;
        // The server's lock keeps its thread from reading the lists while they are being replaced.
        synchronized (StationServer.class) {
            orders = StationServer.state().getAsJsonArray("orders");
            StationServer.state().add("orders", new JsonArray());
            // The banner reply also sets the empty text, so no banners either.
            StationServer.state().add("banners", new JsonArray());
        }
        signIn();
        MainActivity main = launch(MainActivity.class);
        TextView empty = (TextView) main.findViewById(R.id.tv_temp);
        // The empty text shows no_data only once both empty replies are in.
        await(() -> empty.isShown() && app.getString(R.string.no_data).equals(empty.getText().toString()));

        synchronized (StationServer.class) {
            StationServer.state().add("orders", orders);
        }
        // Tapping the empty text asks for the list again, which now has the orders back.
        empty.performClick();
        ListView list = (ListView) main.findViewById(R.id.lv_listview_data);
        await(() -> list.getCount() == orders.size());
        assertFalse(empty.isShown());
    }

    @Test
    public void loadMoreEndsWithoutANewPage() {
        openHome();
        BGARefreshLayout refresh = (BGARefreshLayout) main.findViewById(R.id.rl_listview_refresh);
        // The row count before loading more is kept to compare after.
        int rows = ((ListView) main.findViewById(R.id.lv_listview_data)).getAdapter().getCount();
        // The list has no further pages: pulling up past the last row ends the load with no rows added.
        refresh.beginLoadingMore();
        // The layout enters the loading state at once, before any reply.
        assertTrue(refresh.isLoadingMore());
        await(() -> !refresh.isLoadingMore());
        assertEquals(rows, ((ListView) main.findViewById(R.id.lv_listview_data)).getAdapter().getCount());
    }

    @Test
    public void receiptStationRowsShowTheOrderState() {
        // Station type 3 (汽修汽配) lists the orders as receipt records, with a state label.
        synchronized (StationServer.class) {
            // The station is changed before sign-in so the home list is built for type 3.
            StationServer.state().getAsJsonObject("station").addProperty("stationType", "3");
        }
        openHome();
        View paid = row("XF1001");
        assertEquals("浙A12345", shown(paid, R.id.tv_carNo));
        assertEquals("  撤销  ", shown(paid, R.id.bt_revoke));
        assertEquals("已完成", shown(row("XF1006"), R.id.tv_order_state));
        // A completed order has no button at all, unlike a paid one.
        assertNull(shown(row("XF1006"), R.id.bt_revoke));
        assertEquals("已撤销", shown(row("XF1005"), R.id.tv_order_state));
        assertEquals("  详情  ", shown(row("XF1005"), R.id.bt_revoke));
        assertEquals("未支付", shown(row("XF1003"), R.id.tv_order_state));
        assertNull(shown(row("XF1003"), R.id.bt_revoke));
    }

    /** Runs the main looper for a while in real time, so that any reply still on its way comes in. */
    private static void runMainLooperFor(long millis) {
        // Replies come from other threads in real time, so wall-clock time is what bounds the
        // loop. Each step advances the looper's clock by 50 ms.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
