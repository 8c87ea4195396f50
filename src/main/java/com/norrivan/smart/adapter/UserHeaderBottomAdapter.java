package com.norrivan.smart.adapter;

import android.content.Context;

import com.zendevo.ati.whatiesdk.bean.UserHasIdentity;

import java.util.List;

/**
 * The members of a home between a header and a footer: the list gets an item of type 0 in front,
 * its members are of type 1, and an item of type 2 ends it. The view type is the item's type.
 */
public abstract class UserHeaderBottomAdapter extends BaseRecyclerAdapter<UserHasIdentity> {

    public UserHeaderBottomAdapter(Context context, List<UserHasIdentity> list) {
        super(context, list);
        for (UserHasIdentity user : list) {
            user.setType(1);
        }
        UserHasIdentity header = new UserHasIdentity();
        header.setType(0);
        list.add(0, header);
        UserHasIdentity footer = new UserHasIdentity();
        footer.setType(2);
        list.add(footer);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType();
    }
}
