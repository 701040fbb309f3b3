package com.velnerio.tyystation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velnerio.tyystation.api.ApiRetrofit;
import com.velnerio.tyystation.model.cache.UserCache;
import com.velnerio.tyystation.model.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;
import stationserver.StationServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric plays the phone, the station server stand-in answers on the port of api_base_url,
 * for the API and, through the proxy setting, for the image hosts.
 * Each test starts from the seed data with the phone's permissions granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;

    @Before
    public void startPhoneAndServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startServer(app);
        // Puts the seed data back, so no test sees another test's withdrawals or balance.
        StationServer.reset();
        // Without these, device id lookups return null and picture saves fail.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new process: no subscribers left over from the last test's screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the static cleared, EventBus.getDefault() builds a new bus on its next use.
        bus.set(null, null);
        AndroidSchedulers.reset();
        // Also undoes scheduler hooks a test set, such as the immediate IO scheduler.
        RxJavaHooks.reset();
        // ButterKnife's click guard is one static flag that a posted runnable sets back; a test
        // that ends right after a click would leave it off for the next one.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    static void startServer(Application app) throws java.io.IOException {
        // The app's API and the server share this port.
        int port = Uri.parse(app.getString(R.string.api_base_url)).getPort();
        // The plain-http image hosts the screens name reach the stand-in through the JVM's proxy
        // setting; localhost, the API, stays direct (the default non-proxy hosts).
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        StationServer.start(port);
    }

    /** Runs the main looper (and its clock) until the condition holds, as the replies come in. */
    protected static void await(BooleanSupplier condition) {
        // Up to 400 rounds: 20 s of looper clock and at least 8 s of real time before failing.
        for (int i = 0; i < 400; i++) {
            // Moving the looper clock lets delayed posts fire, such as debounce resets and
            // postTaskDelay tasks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Real time for replies handled on other threads to arrive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Logs in with the seed account and caches it as LoginAtPresenter does. */
    protected void signIn() {
        // Blocking call on the test thread, not through the login screen.
        LoginResponse r = ApiRetrofit.getInstance().login("13800138000", "123456").toBlocking().single();
        UserCache.save("123456", "13800138000", r.getData().getCompanyId(), r.getData().getCompany());
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return launch(type, new Intent(app, type));
    }

    protected <A extends Activity> A launch(Class<A> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so the requests it sends on
        // opening are already on their way. setClass changes the caller's intent.
        return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected Intent awaitNextActivity() {
        Intent[] next = new Intent[1];
        // The array carries the value out of the lambda; each started intent can be taken only
        // once.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent asks for, as the system would. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow(Intent intent) throws ClassNotFoundException {
        // Launched with the intent itself, so its extras reach the screen.
        return launch((Class<A>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Answers the system's permission prompt that a screen opened, as the operator would. */
    protected void answerPermissionPrompt(Activity screen, Intent prompt, boolean allow) {
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[asked.length];
        // Every permission asked gets the same answer.
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // Granted before the reply is delivered, so a check made while handling the reply sees
            // the grant.
            shadowOf(app).grantPermissions(asked);
        }
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    protected static void awaitToast(String text) {
        // Only the latest toast is compared; if a toast with this text is already the latest, this
        // returns at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String title(Activity screen) {
        return text(screen, R.id.tvToolbarTitle);
    }

    /** Types a plate on the plate keyboard the screen opened, then confirms. */
    static void typePlate(String plate) {
        // The keyboard must be the most recently opened dialog.
        View keyboard = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char key : plate.toCharArray()) {
            // key returns null for a label not on the keyboard, so such a character throws
            // NullPointerException here.
            key(keyboard, String.valueOf(key)).performClick();
        }
        key(keyboard, "确定").performClick();
        // The screen's buttons ignore a tap until the main looper has run since the last one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search; the first matching Button in child order wins.
     */
    private static View key(View view, String label) {
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts a user sees on a screen (or a list row), in layout order. */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view drops its whole subtree. The visibility of ancestors above the given view
        // is not checked.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // An empty field shows its hint instead, as the user would see it.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
