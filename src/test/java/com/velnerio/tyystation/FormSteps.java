package com.velnerio.tyystation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the form tests share: list pickers, the image picker, the text of a view by id. */
abstract class FormSteps extends AppTestBase {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** A user's tap: the screen settles, the view is clicked, the screen settles again. */
    static void tap(View view) {
        // Settling first lets queued work, such as a reply that fills the view, land before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Settling again delivers what the click set off, such as a toast or dialog, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view that opens a list dialog and picks the item shown as label. While the list's
     * items are still on their way from the server the dialog is empty: close it and tap again.
     */
    static void pick(View opener, String label) {
        await(() -> {
            tap(opener);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                return false;
            }
            ListView items = ((AlertDialog) dialog).getListView();
            // A dialog without a list, or with no items yet, falls through to dismiss and another
            // try.
            for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
                if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                    // There is no row view to pass; the row's id is given as its position.
                    items.performItemClick(null, i, i);
                    return true;
                }
            }
            // Dismissing makes the next tap open a fresh dialog, which is then the latest one.
            dialog.dismiss();
            return false;
        });
    }

    /** Puts a picture into the phone's public Pictures folder, where the picker looks. */
    static void putPicture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false for a folder that already exists, hence the isDirectory check
        // first.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
    }

    /**
     * After a tap that opened the image picker: picks the named picture in the picker and hands its
     * result back to the screen that asked, as the system would.
     */
    void pickPicture(Activity host, String name) throws ClassNotFoundException {
        Intent request = awaitNextActivity();
        Activity picker = follow(request);
        // The picker's list is the first child of its content view.
        ListView pictures = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int position = -1;
        // The scan does not stop at a match, so the last matching row wins; with no match,
        // position stays -1.
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            if (name.equals(pictures.getAdapter().getItem(i))) {
                position = i;
            }
        }
        pictures.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // The picker's own result code and data are passed on, so a picker that set no result
        // hands back none.
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static void fill(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for a list's row, scrolls to it as a user would, and returns its view. */
    static View row(AdapterView<?> list, int position) {
        // Waiting for more rows than the position, e.g. at least 4 rows for position 3.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        // The row's view exists only once the list has laid it out on screen.
        await(() -> position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition());
        // Children are counted from the first visible row: with row 2 first, position 3 is child
        // 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Taps a view until the app answers with the toast text: a tap may be ignored while the screen
     * still holds back quick repeated taps.
     */
    static void tapUntilToast(View view, String text) {
        // Clearing old toasts keeps an earlier toast with the same text from ending the wait at
        // once.
        ShadowToast.reset();
        await(() -> {
            // Checking before tapping means no extra tap lands after the app has answered.
            if (text.equals(ShadowToast.getTextOfLatestToast())) {
                return true;
            }
            tap(view);
            return false;
        });
    }
}
