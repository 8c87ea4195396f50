/*
 * Tests the room management screen of home 1 and the room editor it opens. Each test launches
 * MainActivity first, then opens RoomManageActivity with a homeId extra of 1. The list holds a
 * header, one row per room and a footer. One test deletes both rooms and checks that the footer
 * still offers to add a room; the other adds a room through RoomEditActivity and finds it offered
 * when a new device is set up.
 */
package com.norrivan.smart.views.profile;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.count;
import static com.norrivan.smart.views.home.AreaTesting.click;
import static com.norrivan.smart.views.home.AreaTesting.popup;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static com.norrivan.smart.views.home.AreaTesting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.MainActivity;
import com.norrivan.smart.views.device.AddDeviceTest;
import com.norrivan.smart.views.device.DeviceStartActivity;
import com.norrivan.smart.views.home.AreaTesting;
import com.norrivan.smart.views.room.RoomEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rooms of a home, as its settings open them. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageActivityTest {

    @Before
    public void setUp() throws Exception {
        AreaTesting.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    @Test
    public void deletesRoomsAndStillOffersToAddOne() {
        AreaTesting.launch(MainActivity.class, null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class).putExtra("homeId", 1);
        RoomManageActivity rooms = AreaTesting.open(RoomManageActivity.class, open);
        // A header, the home's two rooms and a footer.
        await(() -> count(rooms.xrvRoomList) == 4);
        // Tapping the first room opens RoomEditActivity with addOrEdit 2, while the add button
        // further down passes 1.
        click(row(rooms.xrvRoomList, 1).findViewById(R.id.ll_room_manage_item));
        Intent edit = started();
        assertEquals(RoomEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("addOrEdit", -1));

        // The title's right button switches the rows to show their delete buttons, and it is
        // clicked again after the deletions.
        click(rooms.findViewById(R.id.ll_title_right));
        // left is the row count expected after each delete: 4 rows become 3, then 2, which leaves
        // only the header and footer. Row 1 is the first remaining room each time, and the confirm
        // dialog must be accepted for every delete.
        for (int left = 3; left >= 2; left--) {
            click(row(rooms.xrvRoomList, 1).findViewById(R.id.btn_room_item_delete));
            click(popup(R.id.btn_dialog_msg_confirm));
            // The lambda needs an effectively final copy of the loop variable.
            final int rows = left;
            await(() -> count(rooms.xrvRoomList) == rows);
        }
        assertEquals(0, Hosts.cloud.records("rooms").size());

        click(rooms.findViewById(R.id.ll_title_right));
        // With no rooms left, row 1 is the footer. Its add button starts the editor with addOrEdit
        // 1 and the same homeId.
        View add = row(rooms.xrvRoomList, 1).findViewById(R.id.btn_add_room);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        Intent create = started();
        assertEquals(1, create.getIntExtra("addOrEdit", -1));
        assertEquals(1, create.getIntExtra("homeId", -1));
    }

    @Test
    public void aRoomAddedIsOfferedForANewDevice() {
        AreaTesting.launch(MainActivity.class, null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RoomManageActivity.class).putExtra("homeId", 1);
        ActivityController<RoomManageActivity> rooms = AreaTesting.launch(RoomManageActivity.class, open);
        await(() -> count(rooms.get().xrvRoomList) == 4);
        RoomEditActivity add = AreaTesting.open(RoomEditActivity.class, new Intent(rooms.get(), RoomEditActivity.class)
                .putExtra("addOrEdit", 1).putExtra("homeId", 1));
        ((TextView) add.findViewById(R.id.et_new_room_name)).setText("Garage");
        // The title's right button saves, and the editor finishing marks the save as done.
        click(add.findViewById(R.id.ll_title_right));
        await(add::isFinishing);
        rooms.pause().resume();
        await(() -> count(rooms.get().xrvRoomList) == 5);

        DeviceStartActivity.actionStart(rooms.get(), "from_whatie", "plug01", "Plug");
        DeviceStartActivity start = AreaTesting.open(DeviceStartActivity.class, started());
        // The tags also serve as the failure message, so a failing run shows what was offered.
        assertTrue(AddDeviceTest.tags(start).toString(), AddDeviceTest.tags(start).contains("Garage"));
    }
}
