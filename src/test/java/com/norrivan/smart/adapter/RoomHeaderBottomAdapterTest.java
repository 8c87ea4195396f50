/*
 * Builds the adapter with two rooms and checks how it lays them out: the item count, the order in
 * which items of each view type are bound, and that mData holds the caller's room objects. The
 * adapter is subclassed so that the test needs no app layouts and can record every bind.
 */
package com.norrivan.smart.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.norrivan.smart.utils.RecyclerViewHolder;
import com.zendevo.ati.whatiesdk.bean.Room;
import com.zendevo.ati.whatiesdk.bean.RoomVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room list of the room manager: a header, the rooms, then a footer, each with its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHeaderBottomAdapterTest {

    @Test
    public void roomsSitBetweenAHeaderAndAFooter() {
        List<RoomVo> rooms = new ArrayList<>();
        for (String name : new String[]{"Kitchen", "Hall"}) {
            Room room = new Room();
            room.setName(name);
            RoomVo vo = new RoomVo();
            vo.setRoom(room);
            rooms.add(vo);
        }
        final List<String> bound = new ArrayList<>();
        // Type 1 items get simple_list_item_1 and every other type gets simple_list_item_2;
        // bindData records each item's type followed by its room name, or by nothing when the item
        // has no room.
        RoomHeaderBottomAdapter adapter = new RoomHeaderBottomAdapter(RuntimeEnvironment.getApplication(), rooms) {
            @Override
            public int getItemLayoutId(int viewType) {
                return viewType == 1 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, RoomVo item) {
                bound.add(item.getType() + (item.getRoom() == null ? "" : item.getRoom().getName()));
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Two rooms, plus one header and one footer, make 4 items.
        assertEquals(4, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each holder is created for its own position's view type, as RecyclerView would
            // create it, and then bound.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)), i);
        }

        // The header has type 0 and no room, the rooms have type 1 and the footer has type 2, so
        // the two rooms bind as 0, 1Kitchen, 1Hall, 2.
        assertEquals("[0, 1Kitchen, 1Hall, 2]", bound.toString());
        // A type 1 holder has inflated simple_list_item_1, whose text1 view it contains.
        assertEquals(android.R.id.text1, adapter.onCreateViewHolder(parent, 1).itemView.findViewById(android.R.id.text1).getId());
        // The element at index 1 of mData is the very object at index 1 of the list passed in, not
        // a copy.
        assertSame(rooms.get(1), adapter.mData.get(1));
    }
}
