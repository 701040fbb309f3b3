/*
 * Drives the settings screen, its exit dialog and the about screen. The click helper taps a view
 * and returns the next activity start that Robolectric recorded, so each test can check where a
 * tap leads. The tests check three things. About and help open their screens, and the help page
 * loads exactly the URL passed to it. Log out clears the cached user, closes the open screens,
 * opens Login and reports the device again with an empty station id, while quit closes the screens
 * and keeps the user. The about screen shows the version, copies it to the clipboard and dials the
 * number it shows.
 */
package com.velnerio.tyystation;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.AboutActivity;
import com.velnerio.tyystation.ui.activity.LoginActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.SettingActivity;
import com.velnerio.tyystation.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings entries (the help web page among them), logging out and quitting, and the
 * about screen.
 */
public class SettingsTest extends AppTestBase {

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null when
     * nothing was started, so each call sees only starts made after the last one.
     */
    private Intent click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsOpenAboutAndTheHelpPage() throws Exception {
        SettingActivity settings = launch(SettingActivity.class);
        Intent about = click(settings, R.id.oivAbout);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于", title(follow(about)));

        Intent help = click(settings, R.id.oivHelpFeedback);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        String url = help.getStringExtra("url");
        // Only the https scheme is checked, so the help address can change without breaking this
        // test.
        assertTrue(url.startsWith("https://"));
        WebViewActivity page = follow(help);
        // The WebView's last loaded URL must equal the extra exactly, which shows the page loads
        // the URL it was given.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void logOutClearsTheUserAndQuitClosesTheApp() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Main is launched first so the test can check that logging out also finishes a screen
        // below settings.
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.oivExit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvExitAccount).performClick();
        assertFalse(dialog.isShowing());
        // Log out leaves empty strings, not null, in the cache.
        assertEquals("", UserCache.getToken());
        assertEquals("", UserCache.getPhone());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), awaitNextActivity().getComponent().getClassName());
        // The device is reported again, now without a station.
        await(() -> StationServer.state().getAsJsonArray("devices").size() == 1);
        assertEquals("", StationServer.state().getAsJsonArray("devices").get(0).getAsJsonObject().get("stationId").getAsString());

        // Quit closes every screen and keeps the user.
        signIn();
        main = launch(MainActivity.class);
        settings = launch(SettingActivity.class);
        settings.findViewById(R.id.oivExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExitApp).performClick();
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        // Unlike log out, quit starts no screen at all, so the queue of started activities is
        // empty.
        assertNull(shadowOf(app).getNextStartedActivity());
        // C1001 is the token signIn leaves in the cache, so this proves quit kept the user.
        assertEquals("C1001", UserCache.getToken());
    }

    @Test
    public void aboutShowsAndCopiesTheVersionAndCallsTheHotline() throws Exception {
        AboutActivity about = launch(AboutActivity.class);
        TextView version = (TextView) about.findViewById(R.id.fragment_about_versionTv);
        // Read from the package manager so the expected text follows whatever version the build
        // carries; an empty version would make the check below meaningless.
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertFalse(versionName.isEmpty());
        assertEquals("途悠e站-油气企业版 v" + versionName, version.getText().toString());
        version.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the whole shown text, prefix included, not the bare version.
        assertEquals(version.getText().toString(), clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The phone row dials the number it shows.
        TextView tel = (TextView) about.findViewById(R.id.tv_tel);
        Intent call = click(about, R.id.tv_tel);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        String shown = tel.getText().toString();
        // The number is the text after the full-width colon '：'; for a tel: URI
        // getSchemeSpecificPart is that number. If the colon were missing, indexOf gives -1 and
        // substring(0) compares the whole text.
        assertEquals(shown.substring(shown.indexOf('：') + 1), call.getData().getSchemeSpecificPart());
    }
}
