/*
 * Drives the room editor through three tasks: adding a room to home 7, renaming room 2, and
 * choosing a background for room 2. Each test acts on the screens and then reads the cloud's
 * "rooms" records to check what was saved. The add test runs twice. The second pass empties the
 * cloud's "pictures" records, to show that a room is still saved when there are no default
 * backgrounds.
 */
package com.norrivan.smart.views.room;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norrivan.smart.R;
import com.norrivan.smart.testing.Hosts;
import com.norrivan.smart.views.device.Screens;
import com.zendevo.ati.whatiesdk.bean.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rooms added, renamed and given a background, as the room manager opens the room screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest extends Screens {

    /**
     * Loads the stored record whose room.id matches, turns its "room" object into a Room bean by a
     * JSON round trip, and opens the editor with it. The tests here use addOrEdit 2 for editing
     * and 1 for adding.
     */
    private static RoomEditActivity editRoom(int roomId) {
        Room room = JSON.parseObject(record("rooms", "room.id", roomId).getJSONObject("room").toJSONString(), Room.class);
        return open(RoomEditActivity.class, with(RoomEditActivity.class, "room", room).putExtra("addOrEdit", 2));
    }

    @Test
    public void addsARoomToTheManagedHome() {
        RoomEditActivity add = open(RoomEditActivity.class, with(RoomEditActivity.class, "homeId", 7).putExtra("addOrEdit", 1));
        type(add, R.id.et_new_room_name, "Garage");
        click(add, R.id.ll_title_right);
        await(add::isFinishing);
        // The new record is found by its name and must carry the home id from the intent, read
        // back as the string "7".
        assertEquals("7", record("rooms", "room.name", "Garage").getString("homeId"));

        // A cloud with no default backgrounds: the room is added without one.
        Hosts.cloud.records("pictures").clear();
        RoomEditActivity bare = open(RoomEditActivity.class, with(RoomEditActivity.class, "homeId", 7).putExtra("addOrEdit", 1));
        type(bare, R.id.et_new_room_name, "Attic");
        click(bare, R.id.ll_title_right);
        await(bare::isFinishing);
        assertEquals("7", record("rooms", "room.name", "Attic").getString("homeId"));
    }

    @Test
    public void renamesARoom() {
        RoomEditActivity edit = editRoom(2);
        click(edit, R.id.ll_room_rename);
        Intent started = shadowOf(edit).peekNextStartedActivityForResult().intent;
        ChangeRoomNameActivity rename = follow(edit, ChangeRoomNameActivity.class);
        type(rename, R.id.et_room_name_change, "Office");
        click(rename, R.id.btn_change_room_name);
        await(rename::isFinishing);
        assertEquals("Office", record("rooms", "room.id", 2).getJSONObject("room").getString("name"));
        // Robolectric does not pass a result from one activity to another by itself. The rename
        // screen's result code and intent are therefore delivered to the editor by hand, and only
        // after that does its name label change.
        shadowOf(edit).receiveResult(started, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("Office", text(edit, R.id.tv_room_edit_name));
    }

    @Test
    public void changesARoomsBackground() {
        RoomEditActivity edit = editRoom(2);
        click(edit, R.id.ll_new_room_bg);
        BgSelectActivity pictures = follow(edit, BgSelectActivity.class);
        RecyclerView grid = pictures.findViewById(R.id.rv_room_bg);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        row(grid, 0).findViewById(R.id.iv_room_background).performClick();
        await(pictures::isFinishing);
        // The picture screen is expected to finish with result code 3. The first grid row's
        // picture should then be saved on room 2 with background id "1".
        assertEquals(3, shadowOf(pictures).getResultCode());
        assertEquals("1", record("rooms", "room.id", 2).getJSONObject("room").getJSONObject("background").getString("id"));
    }
}
