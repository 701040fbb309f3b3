package com.velnerio.tyystation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part only. It launches the activity the manifest marks MAIN/LAUNCHER, as
 * the phone would on a first run (the operator allows the permissions it asks for), and prints
 * each screen that shows until the app stops moving on. Run with `mvn -q test -Dtest=Launch`.
 */
public class Launch extends AppTestBase {

    @Test
    public void firstRun() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        for (int step = 1; intent != null; step++) {
            Activity screen = follow(intent);
            System.out.println("[" + step + "] " + screen.getClass().getSimpleName() + ": "
                    + visibleTexts(screen.getWindow().getDecorView()));
            intent = null;
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }
}
