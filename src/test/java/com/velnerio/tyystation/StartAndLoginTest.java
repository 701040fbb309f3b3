/*
 * Covers app start and sign-in against the StationServer. A first run denies the phone and storage
 * permissions, so the splash must prompt. Granting leads to Login and one device record, and a
 * later start adds none. Refusing starts nothing and records nothing, and this also holds when the
 * SDK level is forced to 23. The splash sends the user to Main or Login depending on the account
 * check and the cached user. The login form trims its fields, refuses empty fields, a wrong
 * password and roles other than 3 and 4, and on success caches the phone and token and clears the
 * task. The last case rebuilds the API client and expects the session to hold from the cookies
 * kept in preferences.
 */
package com.velnerio.tyystation;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.ui.activity.LoginActivity;
import com.velnerio.tyystation.ui.activity.MainActivity;
import com.velnerio.tyystation.ui.activity.RegisterActivity;
import com.velnerio.tyystation.ui.activity.SplashActivity;
import com.velnerio.tyystation.util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash (first-run device registration, the account check and its buttons), the
 * login form with its refusals, and the session cookie that outlives a restart.
 */
public class StartAndLoginTest extends AppTestBase {

    /**
     * The live device array from the server state; its size is the number of devices registered so
     * far.
     */
    private static JsonArray devices() {
        return StationServer.state().getAsJsonArray("devices");
    }

    /**
     * Throws if the intent is null, so callers use it only where a start is expected.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** A fresh install: the phone and storage permissions are not allowed yet. */
    private SplashActivity firstRun() {
        // Denying both permissions makes the splash ask for them, which the tests then answer or
        // refuse.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(SplashActivity.class);
    }

    @Test
    public void firstRunAllowedRegistersTheDeviceOnceAndOpensLogin() {
        SplashActivity splash = firstRun();
        // Both of the splash's requests wait on the one prompt.
        answerPermissionPrompt(splash, shadowOf(app).getNextStartedActivity(), true);
        // No session yet: the account check answers 999, so the splash goes to Login.
        assertEquals(LoginActivity.class.getName(), screen(awaitNextActivity()));
        assertTrue(splash.isFinishing());
        await(() -> devices().size() == 1);
        JsonObject device = devices().get(0).getAsJsonObject();
        // The record carries the push id and version name that the app itself computes, so these
        // are compared with the app's own helpers rather than fixed strings.
        assertEquals(AppUtils.getAliCloudPushID(), device.get("pushId").getAsString());
        assertEquals(AppUtils.getVersionName(app), device.get("versionName").getAsString());

        // A second start registers nothing more.
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), screen(awaitNextActivity()));
        assertEquals(1, devices().size());
    }

    @Test
    public void firstRunRefusedRegistersNothingAndStays() {
        SplashActivity splash = firstRun();
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        answerPermissionPrompt(splash, shadowOf(app).getNextStartedActivity(), false);
        // Runs two seconds of main-looper time so that any delayed navigation would have fired;
        // none may.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(0, devices().size());
    }

    @Test
    public void api23AsksForThePermissionsAtRunTimeToo() {
        int sdk = Build.VERSION.SDK_INT;
        // Forces SDK_INT to M (23) by reflection so the splash takes its run-time permission path;
        // the finally restores the real level even if the launch throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        SplashActivity splash;
        try {
            splash = firstRun();
        } finally {
            // The host's own calls below need its real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        answerPermissionPrompt(splash, shadowOf(app).getNextStartedActivity(), true);
        assertEquals(LoginActivity.class.getName(), screen(awaitNextActivity()));
        await(() -> devices().size() == 1);
    }

    @Test
    public void splashRoutesByTheAccountCheck() {
        // Session and cached user: Main.
        signIn();
        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), screen(awaitNextActivity()));

        // Session but nothing cached: status 0 without a token goes to Login.
        UserCache.clear();
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), screen(awaitNextActivity()));

        // Cached user whose session the server dropped: 999 clears the cache and goes to Login.
        signIn();
        // Resetting the server drops its session while the cached token stays, which is the case
        // the splash must clear.
        StationServer.reset();
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), screen(awaitNextActivity()));
        assertEquals("", UserCache.getToken());
        assertEquals("", UserCache.getPhone());
    }

    @Test
    public void splashButtonsOpenLoginAndRegister() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.btnRegister).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), screen(next));
        // The splash finishes itself when it hands over to Register, and likewise to Login below.
        assertTrue(splash.isFinishing());
        assertEquals("注册", title(follow(next)));

        splash = launch(SplashActivity.class);
        splash.findViewById(R.id.btnLogin).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), screen(next));
        assertTrue(splash.isFinishing());
        assertEquals("登录", title(follow(next)));
    }

    @Test
    public void loginCachesTheUserOpensMainAndRegistersTheDevice() {
        LoginActivity login = launch(LoginActivity.class);
        Button button = (Button) login.findViewById(R.id.btnLogin);
        // Both fields are trimmed before they are sent.
        ((EditText) login.findViewById(R.id.etPhone)).setText(" 13800138000 ");
        ((EditText) login.findViewById(R.id.etPwd)).setText("123456 ");
        // The button is enabled as soon as both fields hold non-blank text, spaces included around
        // it.
        assertTrue(button.isEnabled());
        button.performClick();

        Intent next = awaitNextActivity();
        assertEquals(MainActivity.class.getName(), screen(next));
        // FLAG_ACTIVITY_CLEAR_TASK clears the task when Main starts, so Back cannot return to
        // Login.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800138000", UserCache.getPhone());
        // C1001 is the token the server gives this user; the phone is cached trimmed.
        assertEquals("C1001", UserCache.getToken());
        await(() -> devices().size() == 1);
    }

    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndOtherRoles() {
        LoginActivity login = launch(LoginActivity.class);
        EditText phone = (EditText) login.findViewById(R.id.etPhone);
        EditText password = (EditText) login.findViewById(R.id.etPwd);
        Button button = (Button) login.findViewById(R.id.btnLogin);

        // With both fields empty, the phone check comes first, so its message is the one toasted.
        button.performClick();
        assertEquals(app.getString(R.string.username_not_empty), ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        // A password of only spaces counts as empty, so the button is disabled.
        password.setText("   ");
        assertFalse(button.isEnabled());
        // The presenter's own guard behind the disabled button.
        button.performClick();
        assertEquals(app.getString(R.string.password_not_empty), ShadowToast.getTextOfLatestToast());

        password.setText("654321");
        assertTrue(button.isEnabled());
        button.performClick();
        // Refusals come back from the server, so the toast is awaited; no token may be cached.
        awaitToast("用户名或密码错误");
        assertEquals("", UserCache.getToken());

        // Switching the server-side user to role 2 makes a correct password still end in a
        // refusal.
        StationServer.state().getAsJsonObject("user").addProperty("roleType", "2");
        password.setText("123456");
        button.performClick();
        awaitToast("没有权限");
        assertEquals("", UserCache.getToken());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A refused role neither starts a screen nor closes the login form.
        assertFalse(login.isFinishing());

        // Role 4 is let in as well as role 3.
        StationServer.state().getAsJsonObject("user").addProperty("roleType", "4");
        button.performClick();
        assertEquals(MainActivity.class.getName(), screen(awaitNextActivity()));
    }

    @Test
    public void sessionCookieSurvivesARestart() throws Exception {
        signIn();
        // A restart: the next client has only what the cookie jar kept in the app's preferences.
        Field instance = ApiRetrofit.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // toBlocking().single() waits for the one reply; status 0 means the server still knows the
        // session from the kept cookie.
        assertEquals(0, ApiRetrofit.getInstance().getaccountinfo().toBlocking().single().getStatus());

        launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), screen(awaitNextActivity()));
    }
}
