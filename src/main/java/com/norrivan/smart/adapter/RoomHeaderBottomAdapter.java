package com.norrivan.smart.adapter;

import android.content.Context;

import com.zendevo.ati.whatiesdk.bean.RoomVo;

import java.util.List;

/**
 * The rooms of a home between a header and a footer: the list gets an item of type 0 in front,
 * its rooms are of type 1, and an item of type 2 ends it. The view type is the item's type.
 */
public abstract class RoomHeaderBottomAdapter extends BaseRecyclerAdapter<RoomVo> {

    public RoomHeaderBottomAdapter(Context context, List<RoomVo> list) {
        super(context, list);
        for (RoomVo roomVo : list) {
            roomVo.setType(1);
        }
        RoomVo header = new RoomVo();
        header.setType(0);
        list.add(0, header);
        RoomVo footer = new RoomVo();
        footer.setType(2);
        list.add(footer);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }
}
