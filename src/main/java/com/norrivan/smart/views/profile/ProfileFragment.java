/*
 * Sets the title bar to the profile title with both side areas hidden, then fills the name and
 * photo from the SDK's current user. The photo URL is built from the build's base URL, its prefix
 * and the portrait path, and Picasso loads it. With no usable path, the default avatar is set
 * directly. onViewClicked maps a clicked view's id to the screen it starts, passing no extras.
 */
package com.norrivan.smart.views.profile;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.ehome.EHome;
import com.norrivan.smart.BuildConfig;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseFragment;
import com.norrivan.smart.views.home.HomeEditChoiceActivity;
import com.norrivan.smart.widget.CircleImageView;
import com.squareup.picasso.Picasso;

/**
 * The profile tab: the signed-in user's name and photo, and menu rows that open the user's homes,
 * devices, shared devices, messages and the help page.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Filled by ButterKnife from the ids in frag_profile; each id must exist there with a matching
     * type.
     */
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.iv_profile_photo)
    CircleImageView ivProfilePhoto;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frag_profile;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getString(R.string.profile_title));
        llTitleLeft.setVisibility(View.GONE);
        llTitleRight.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initDatas() {
        showUser(EHome.getInstance().getmUser());
    }

    private void showUser(User user) {
        // Without a signed-in user, the name and photo keep their layout defaults.
        if (user == null) {
            return;
        }
        tvProfileName.setText(user.getName());
        // A missing portrait, a null path and an empty path all fall to the default avatar below.
        if (user.getPortrait() != null && user.getPortrait().getPath() != null
                && !user.getPortrait().getPath().isEmpty()) {
            // The avatar shows while loading and again if the request fails. For a path p, the URL
            // is BASE_URL, then PREFIX, then p, joined with no separator added.
            Picasso.with(mContext).load(BuildConfig.BASE_URL + BuildConfig.PREFIX + user.getPortrait().getPath()).placeholder(R.drawable.ic_avatar)
                    .error(R.drawable.ic_avatar).into(ivProfilePhoto);
        } else {
            ivProfilePhoto.setImageResource(R.drawable.ic_avatar);
        }
    }

    public void onViewClicked(View view) {
        // Each known row starts its screen with a plain intent; any other id falls to the default
        // case.
        switch (view.getId()) {
            case R.id.rl_profile_menu_my_homes:
                startActivity(new Intent(mContext, HomeEditChoiceActivity.class));
                break;
            case R.id.rl_profile_menu_my_devices:
                startActivity(new Intent(mContext, MyDeviceListActivity.class));
                break;
            case R.id.rl_profile_menu_devices_sharing:
                startActivity(new Intent(mContext, SharedDeviceListActivity.class));
                break;
            case R.id.rl_profile_menu_tuya_message:
                startActivity(new Intent(mContext, TuyaMessageActivity.class));
                break;
            case R.id.rl_profile_menu_help_feedback:
                startActivity(new Intent(mContext, TermsActivity.class));
                break;
            default:
                // The title bar, the account row and the integration row have no screen here.
                break;
        }
    }
}
