/*
 * Checks the multiple-choice service facility screen against the services the StationServer holds.
 * The first case signs in, checks that five named rows appear in order with the station's own ones
 * ticked, then taps the toolbar action twice: it ticks every row and then clears them, each time
 * toasting the checked count and swapping its label. The second case empties the server's
 * "services" array before launch and checks that the no-data text shows and that the toolbar
 * action leaves its label alone.
 */
package com.velnerio.tyystation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.velnerio.tyystation.ui.activity.ChoiceModeMultipleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stationserver.StationServer;

import static org.junit.Assert.assertEquals;

/** Every service facility, the station's own checked; the toolbar selects all or none. */
public class ServicesTest extends FormSteps {

    @Test
    public void allServicesShowWithTheStationsOwnCheckedAndTheToolbarTogglesAll() {
        signIn();
        ChoiceModeMultipleActivity screen = launch(ChoiceModeMultipleActivity.class);
        assertEquals("服务设施列表", text(screen, R.id.tvToolbarTitle));
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Parallel arrays indexed by row position; they must match the order and the ticks the
        // server sends for the signed-in station.
        String[] names = {"卫生间", "便利店", "洗车", "免费开水", "休息区"};
        boolean[] own = {true, true, false, true, false};
        for (int i = 0; i < names.length; i++) {
            CheckBox box = (CheckBox) row(list, i).findViewById(R.id.checkbox);
            assertEquals(names[i], box.getText().toString());
            // The service name is the assertion message, so a failure names the row that is wrong.
            assertEquals(names[i], own[i], box.isChecked());
        }

        View action = screen.findViewById(R.id.llToolbarAddFriend);
        TextView label = (TextView) screen.findViewById(R.id.tvToolbarAddFriend);
        assertEquals("全选", label.getText().toString());
        // From the mixed start (three of five ticked), one tap ticks every row; the toast is the
        // new checked count and the label turns to 全不选.
        tap(action);
        assertEquals("5", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getCheckedItemCount());
        assertEquals("全不选", label.getText().toString());
        // The second tap clears all five, so the toast reads 0 and the label goes back to 全选.
        tap(action);
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCheckedItemCount());
        assertEquals("全选", label.getText().toString());
    }

    @Test
    public void withNoServicesTheEmptyTextShowsAndTheToolbarActionIsHarmless() {
        signIn();
        // Done after sign-in but before launch, so the screen's first load of the list already
        // gets the empty array.
        StationServer.state().add("services", new JsonArray());
        ChoiceModeMultipleActivity screen = launch(ChoiceModeMultipleActivity.class);
        TextView empty = (TextView) screen.findViewById(R.id.tv_temp);
        // Awaited rather than checked at once, because the empty text is only shown once the empty
        // reply has been handled.
        await(empty::isShown);
        assertEquals(app.getString(R.string.no_data), empty.getText().toString());
        // There is nothing to select: a tap on 全选 changes nothing (and must not crash).
        tap(screen.findViewById(R.id.llToolbarAddFriend));
        assertEquals("全选", text(screen, R.id.tvToolbarAddFriend));
    }
}
