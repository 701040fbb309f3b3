package com.velnerio.tyystation;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.junit.Test;

import java.util.Arrays;

import stationserver.StationServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. It launches the activity the manifest marks MAIN/LAUNCHER, as
 * the phone would on a first run where the phone and storage permissions are not allowed yet,
 * answers the system's permission prompt as the operator would (allow), and prints each screen
 * that shows until the app stops moving on. Run with `mvn -q test -Dtest=Launch`.
 */
public class Launch extends AppTestBase {

    @Test
    public void firstRun() throws Exception {
        // Denying both permissions reproduces a first run, so the app has to ask for them before
        // it moves on.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // The manifest's MAIN/LAUNCHER entry is named on the intent, which makes it explicit so it
        // can be followed like any other start.
        intent.setClassName(app, launcher.activityInfo.name);
        Activity screen = null;
        for (int step = 1; intent != null; step++) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("[" + step + "] permission prompt: "
                        + Arrays.toString(intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " -> allow");
                // The prompt is answered on the screen that raised it, which is always the last
                // screen followed.
                answerPermissionPrompt(screen, intent, true);
            } else {
                screen = follow(intent);
                System.out.println("[" + step + "] " + screen.getClass().getSimpleName() + ": "
                        + visibleTexts(screen.getWindow().getDecorView()));
            }
            intent = null;
            // Polls up to 100 times, each advancing the main looper 50 ms (5 s of looper time in
            // all). If no new start appears, the run ends.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                // A short real pause lets work off the main thread, such as server replies, land
                // between polls.
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("devices registered on the stand-in server: " + StationServer.state().getAsJsonArray("devices"));
    }
}
