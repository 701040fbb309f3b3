/*
 * Checks the site details screen and the station QR code screen against the StationServer's
 * station record. An RxJava schedule hook counts the actions handed to any scheduler.
 * awaitRequestsDone waits for that count to reach zero and then idles the main looper, so replies
 * posted back have been handled before a check. Site details shows the station's fields and sends
 * the open/closed switch as stationStatus. The QR screen asks for a code when none is stored,
 * makes a new one when the card is tapped, and saves the image. When a code is already stored, it
 * keeps it.
 */
package com.velnerio.tyystation;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnerio.tyystation.ui.activity.SiteDetailsActivity;
import com.velnerio.tyystation.ui.activity.TwoDimensionalCodeDisplayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The site details with the operating state switch, and the station's QR code. */
public class StationScreensTest extends AppTestBase {

    /** Requests running on the background schedulers. */
    private final AtomicInteger running = new AtomicInteger();

    @Before
    public void countRequests() {
        // Each action given to an RxJava scheduler raises the count when scheduled and lowers it
        // in the finally once it has run, even if it throws, so a non-zero count means work is
        // pending or running.
        RxJavaHooks.setOnScheduleAction(action -> {
            running.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    running.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCounting() {
        // The hooks are static, so leaving this one in place would keep counting in later tests.
        RxJavaHooks.setOnScheduleAction(null);
    }

    /** Waits until every request has been answered and its reply handled. */
    private void awaitRequestsDone() {
        // First every scheduled action has to finish; idling the main looper afterwards runs the
        // results they posted to it.
        await(() -> running.get() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String station(String field) {
        // Reads under the StationServer class lock, the same lock this file takes when it writes
        // the station.
        synchronized (StationServer.class) {
            return StationServer.state().getAsJsonObject("station").get(field).getAsString();
        }
    }

    @Test
    public void siteDetailsShowTheStationAndSendTheSwitch() {
        signIn();
        SiteDetailsActivity screen = launch(SiteDetailsActivity.class);
        TextView name = (TextView) screen.findViewById(R.id.tv_stationName);
        await(() -> "途悠示范加油站".equals(name.getText().toString()));
        assertTrue(visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(
                "加油站", "王经理", "13800138000", "0571-88880000", "杭州市西湖区文三路100号")));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_yes)).isChecked());
        // Lets the initial loading settle so the toast and status checked next come only from the
        // switch.
        awaitRequestsDone();

        // Clears old toasts so awaitToast can only match the reply to this switch.
        ShadowToast.reset();
        screen.findViewById(R.id.rb_no).performClick();
        awaitToast("修改成功");
        // The "no" choice is stored as "2"; "yes" is stored as "1".
        assertEquals("2", station("stationStatus"));
        screen.findViewById(R.id.rb_yes).performClick();
        // No toast is awaited for the second switch, so the test waits on the request count
        // instead before reading the status.
        awaitRequestsDone();
        assertEquals("1", station("stationStatus"));
    }

    @Test
    public void qrCodeIsFetchedRefreshedAndSaved() {
        // The seed station has no QR code: the screen asks for one.
        signIn();
        TwoDimensionalCodeDisplayActivity screen = launch(TwoDimensionalCodeDisplayActivity.class);
        // The stored code name carries the token and a counter: the first request gives _1, and
        // the refresh below gives _2.
        await(() -> "qrcode/C1001_1.png".equals(station("qrcode")));
        TextView name = (TextView) screen.findViewById(R.id.tvName);
        await(() -> name.getText().toString().contains("途悠示范站"));
        assertTrue(name.getText().toString().contains("13800138000"));

        // Tapping the card asks the server for a fresh code.
        screen.findViewById(R.id.ivCard).performClick();
        await(() -> "qrcode/C1001_2.png".equals(station("qrcode")));

        // The image host reaches the stand-in, which renders the code it handed out.
        awaitRequestsDone();
        // The image loads after the requests finish, so the drawable is awaited separately.
        await(() -> ((ImageView) screen.findViewById(R.id.ivCard)).getDrawable() != null);
        // The toolbar action saves the shown code to the public Pictures directory.
        screen.findViewById(R.id.llToolbarAddFriend).performClick();
        awaitToast("保存成功");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, so the Pictures directory must start empty for this test.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void storedQrCodeIsKept() {
        synchronized (StationServer.class) {
            // Set before sign-in and launch so the screen's first read already finds a stored
            // code.
            StationServer.state().getAsJsonObject("station").addProperty("qrcode", "qrcode/C1001_old.png");
        }
        signIn();
        TwoDimensionalCodeDisplayActivity screen = launch(TwoDimensionalCodeDisplayActivity.class);
        TextView name = (TextView) screen.findViewById(R.id.tvName);
        await(() -> name.getText().toString().contains("途悠示范站"));
        awaitRequestsDone();
        // The stored name is unchanged, so the screen did not request a new code.
        assertEquals("qrcode/C1001_old.png", station("qrcode"));
    }
}
