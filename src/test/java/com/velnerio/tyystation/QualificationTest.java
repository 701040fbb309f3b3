/*
 * Checks EnterpriseQualificationCertificationActivity's certificate grid: the four labels in
 * order, the camera placeholder on a cell with no picture, picking and uploading a picture for
 * cell 1, and submitting. putPicture places the file before launch, and pickPicture answers the
 * picker that the cell click opens. The test then reads StationServer's certificates, uploads and
 * mails to confirm that only cell 1 changed and that one review mail was sent.
 */
package com.velnerio.tyystation;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.velnerio.tyystation.ui.activity.EnterpriseQualificationCertificationActivity;

import org.junit.Test;

import stationserver.StationServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certificate grid; a picture picked and uploaded per cell, then sent for review. */
public class QualificationTest extends FormSteps {

    @Test
    public void aCellsUploadedPictureIsSavedAndTheReviewMailSent() throws Exception {
        signIn();
        putPicture("permit.png");
        EnterpriseQualificationCertificationActivity screen = launch(EnterpriseQualificationCertificationActivity.class);
        assertEquals("企业资格认证", text(screen, R.id.tvToolbarTitle));
        GridView grid = (GridView) screen.findViewById(R.id.grid_main);
        String[] names = {"营业执照", "危险化学品经营许可证", "成品油零售经营批准证书", "法人身份证"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(grid, i), R.id.tv_identity_card));
        }
        // A certificate without a picture shows the camera.
        View cell = row(grid, 1);
        ImageView picture = (ImageView) cell.findViewById(R.id.iv_identity_card);
        assertEquals(R.drawable.camera, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // Clicks position 1, 危险化学品经营许可证, the way the grid reports a tap, which is expected to open
        // the picture picker.
        grid.performItemClick(cell, 1, grid.getItemIdAtPosition(1));
        pickPicture(screen, "permit.png");
        awaitToast(app.getString(R.string.string_upload_success));
        // Drawn again later, the cell still shows the uploaded picture.
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        await(() -> ((ImageView) row(grid, 1).findViewById(R.id.iv_identity_card)).getDrawable() != null);
        tap(screen.findViewById(R.id.btnSub));
        awaitToast("提交成功，请等待审核");
        assertTrue(screen.isFinishing());

        // Cell 1's stored path must map to the exact PNG bytes uploaded, cell 0 keeps its seed
        // picture, and cell 2 stays empty.
        JsonArray held = StationServer.state().getAsJsonArray("certificates");
        String path = held.get(1).getAsJsonObject().get("certifyImgUrl").getAsString();
        assertArrayEquals(PNG, StationServer.uploads().get(path));
        assertEquals("certify/1.jpg", held.get(0).getAsJsonObject().get("certifyImgUrl").getAsString());
        assertEquals("", held.get(2).getAsJsonObject().get("certifyImgUrl").getAsString());
        assertEquals(1, StationServer.state().getAsJsonArray("mails").size());
    }
}
