package com.velnerio.tyystation;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnerio.tyystation.model.response.ConsumeOrderListResponse;
import com.velnerio.tyystation.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stationserver.StationServer;

/** The home list (MainActivity's first tab) signed in, and the rows a user sees on it. */
public abstract class HomeScreenTestBase extends AppTestBase {

    protected MainActivity main;
    protected ListView list;

    /** Signs in, opens Main and waits until the home list shows every order the server holds. */
    protected void openHome() {
        signIn();
        main = launch(MainActivity.class);
        list = (ListView) main.findViewById(R.id.lv_listview_data);
        int count = StationServer.state().getAsJsonArray("orders").size();
        // The adapter is set only when the first reply arrives, so it is null until then.
        await(() -> list.getAdapter() != null && list.getCount() == count);
    }

    /** Scrolls the list to the order and returns its row once it shows, else null. */
    protected View findRow(String orderNo) {
        for (int p = 0; p < list.getCount(); p++) {
            // Each list item is the whole reply; row p shows its entry p.
            if (orderNo.equals(((ConsumeOrderListResponse) list.getItemAtPosition(p)).getData().get(p).getOrderNo())) {
                // The row's view may not be laid out yet after scrolling; null then lets row() try
                // again.
                list.setSelection(p);
                View row = list.getChildAt(p - list.getFirstVisiblePosition());
                // Checking the row's texts keeps a reused view that still shows another order from
                // being returned.
                return row != null && visibleTexts(row).contains(orderNo) ? row : null;
            }
        }
        return null;
    }

    protected View row(String orderNo) {
        // A one-slot array carries the found row out of the lambda.
        View[] row = new View[1];
        await(() -> (row[0] = findRow(orderNo)) != null);
        return row[0];
    }

    /** The text a row's view shows, or null when the view is hidden. */
    protected static String shown(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /** The server's order, read under the server's lock. */
    protected static JsonObject order(String orderNo) {
        // Java locks are reentrant, so setOrder can call this while already holding the same lock.
        synchronized (StationServer.class) {
            for (JsonElement e : StationServer.state().getAsJsonArray("orders")) {
                if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        // A missing order fails the test here rather than as a null later.
        throw new AssertionError("no order " + orderNo);
    }

    protected static void setOrder(String orderNo, String field, String value) {
        synchronized (StationServer.class) {
            order(orderNo).addProperty(field, value);
        }
    }

    /** A pay time as the server writes it. */
    protected static String minutesAgo(long minutes) {
        // The US locale keeps the digits ASCII whatever the default locale. For example, 5 minutes
        // is 300000 ms before now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - minutes * DateUtils.MINUTE_IN_MILLIS));
    }
}
