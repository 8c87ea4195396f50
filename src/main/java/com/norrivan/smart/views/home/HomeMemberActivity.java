/*
 * Shows one member of a home and lets the viewer remove that member or make them administrator.
 * The member arrives in the Intent as a UserHasIdentity along with the home id. Both actions are
 * hidden when the member is the host. Each action sends (homeId, memberId) through EHomeInterface,
 * and success closes the screen, while failure shows a toast built from the response code or HTTP
 * status. The name, email and portrait are filled in only when a userId is stored.
 */
package com.norrivan.smart.views.home;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseModelResponse;
import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.bean.User;
import com.zendevo.ati.whatiesdk.bean.UserHasIdentity;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.callback.UserCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.CircleImageView;
import com.norrivan.smart.widget.ToastUtil;
import com.squareup.picasso.Picasso;

public class HomeMemberActivity extends BaseActivity {

    private static String USER_ICON_FILE_NAME_CAMERA = "IconCamera.jpg";


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_home_menmber_photo)
    CircleImageView ivHomeMemberPhoto;
    @BindView(R.id.tv_home_member_name)
    TextView tvHomeMemberName;
    @BindView(R.id.tv_home_menber_email)
    TextView tvHomeMemberEmail;

    @BindView(R.id.tv_member_delete)
    TextView tvMemberDelete;
    @BindView(R.id.tv_member_delete_title)
    TextView tvMemberDeleteTitle;

    @BindView(R.id.tv_set_administrator_title)
    TextView tvSetAdministratorTitle;
    @BindView(R.id.tv_set_administrator)
    TextView tvSetAdministrator;


    /**
     * Filled once in initViews and then read by the click handlers.
     */
    String userName;
    String userEmail;
    int homeId;
    int memberId;
    UserHasIdentity mUserHasIdentity;
    User mUser;


    @Override
    protected int getContentViewId() {
        return R.layout.act_home_member;
    }

    @Override
    protected void initViews() {
        // The screen needs this extra. Without it the cast yields null and the next line throws
        // NullPointerException.
        mUserHasIdentity = (UserHasIdentity) getIntent().getSerializableExtra("userHasIdentity");
        mUser = mUserHasIdentity.getCustomer();

        userName = mUser.getName();
        userEmail = mUser.getEmail();
        // Defaults to -1 when the caller passes no home id, and is then sent to the server
        // unchanged.
        homeId = (int) getIntent().getIntExtra("homeId", -1);
        memberId = (int) mUser.getId();

        // For the host, both action rows and their titles are hidden, so neither request can start
        // for that member.
        if (mUserHasIdentity.isHost()) {
            tvMemberDelete.setVisibility(View.GONE);
            tvMemberDeleteTitle.setVisibility(View.GONE);
            tvSetAdministratorTitle.setVisibility(View.GONE);
            tvSetAdministrator.setVisibility(View.GONE);
        }

        tvTitle.setText(getString(R.string.home_menber_title));
        // When no userId is stored (-1), only the default avatar is set and the name and email
        // views keep their layout text.
        int queryUserId = (int) SharedPreferenceUtils.get(mContext, "userId", -1);
        // Default avatar, replaced by the portrait load below when one is started.
        ivHomeMemberPhoto.setImageResource(R.drawable.ic_avatar);
        if (queryUserId != -1) {
            tvHomeMemberName.setText(userName);
            tvHomeMemberEmail.setText(userEmail);
            String mPortraitUrl = mUser.getPortrait().getPath();
            // Picasso shows a gray placeholder while loading and the load-fail drawable if the
            // portrait cannot be fetched.
            Picasso.with(mContext).load(mPortraitUrl).placeholder(R.color.placeholder_gray).error(R.drawable.ic_img_load_fail).into(ivHomeMemberPhoto);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }


    public void deleteMemberSuccess() {
        this.finish();
    }

    public void deleteMemberFailed(String errorMsg) {
    }

    public void setAdminSuccess() {
        this.finish();
    }

    public void setAdminFailed(String errorMsg) {
    }


    /**
     * All three ids are bound to this method by HomeMemberActivity_ViewBinding.
     */
    @OnClick({R.id.ll_title_left, R.id.tv_member_delete, R.id.tv_set_administrator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.tv_member_delete:
                deleteMember(homeId, memberId);
                break;
            case R.id.tv_set_administrator:
                setAdmin(homeId, memberId);
                break;
        }
    }

    /**
     * Success needs a non-null body with isSuccess() true. Otherwise the toast uses the body's
     * code, or the network_error text plus the HTTP status when the body is null.
     */
    public void deleteMember(int homeId, int memberId) {
        EHomeInterface.getINSTANCE().deleteMember(mContext, homeId, memberId, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    Log.d("ContentValues", "deletememberSuccess");
                    deleteMemberSuccess();
                } else {
                    Log.d("ContentValues", "odeletememberFailed");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }

                }

            }

            @Override
            public void onError(Response<BaseResponse> response) {
                // The base callback's error handling runs before the toast.
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }

            }

        });

    }

    /**
     * The response carries a User model, but only isSuccess() and the code are read here, and a
     * success closes the screen.
     */
    public void setAdmin(int homeId, int memberId) {
        EHomeInterface.getINSTANCE().transferAdmin(mContext, homeId, memberId, new UserCallback() {
            @Override
            public void onSuccess(Response<BaseModelResponse<User>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    setAdminSuccess();
                } else {
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }

                }

            }

            @Override
            public void onError(Response<BaseModelResponse<User>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });

    }


}
