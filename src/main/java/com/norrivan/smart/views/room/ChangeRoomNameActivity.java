/*
 * Edits a room name in a text field, then either saves it on the server or hands it back to the
 * caller. A "roomId" extra of -1, or no extra at all, selects local mode: the back row and the
 * confirm button both return the trimmed text with result code 5 and make no request. With any
 * other id, confirm sends the non-empty trimmed name through EHomeInterface and, on success,
 * returns it with result code 2. An empty name only shows a tip.
 */
package com.norrivan.smart.views.room;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseResponse;
import com.zendevo.ati.whatiesdk.callback.BaseCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;

public class ChangeRoomNameActivity extends BaseActivity {

    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_room_name_change)
    EditText etRoomNameChange;
    /**
     * -1 marks local mode, in which no server request is made.
     */
    private int roomId;
    private String roomName;

    @Override
    protected int getContentViewId() {
        return R.layout.act_room_name_change;
    }

    /**
     * Called from the request callback after a successful rename. The new name goes back to the
     * caller under "roomName".
     */
    public void changeRoomNameSuccess(String newName) {
        mLoadingDialog.dismiss();
        ToastUtil.showShort(mContext, R.string.toast_change_room_name_success);
        Intent intent=new Intent();
        intent.putExtra("roomName",newName);
        setResult(2,intent);
        finish();
    }

    /**
     * Only closes the loading dialog; the callback shows the error toast itself.
     */
    public void changeRoomNameFailed(String errorCode) {
        mLoadingDialog.dismiss();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // With -1 as the default, a missing extra and an explicit -1 both select local mode.
        if (intent.getIntExtra("roomId", -1) == -1) {
            roomName = intent.getStringExtra("roomName");
            roomId = -1;
        } else {
            roomName = intent.getStringExtra("roomName");
            // Reached only when the extra is present and not -1, so the fallback of 1 cannot take
            // effect.
            roomId = intent.getIntExtra("roomId", 1);
        }
        Log.d("ROOMID", "initViews: " + roomId);
        tvTitle.setText(R.string.single_room_edit_name);
        etRoomNameChange.setText(roomName);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.ll_title_left, R.id.btn_change_room_name, R.id.iv_name_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                // In local mode, leaving through the back row still hands the edited name to the
                // caller, just as confirming does.
                if (roomId == -1) {
                    Intent intent = new Intent();
                    intent.putExtra("roomName", etRoomNameChange.getText().toString().trim());
                    setResult(5, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.btn_change_room_name:
                if (roomId == -1) {
                    Intent intent = new Intent();
                    intent.putExtra("roomName", etRoomNameChange.getText().toString().trim());
                    setResult(5, intent);
                    finish();
                } else {
                    final String name = etRoomNameChange.getText().toString().trim();
                    // Because the text is trimmed first, a name of only spaces counts as empty.
                    // For example, "  " becomes "" and shows change_name_tip.
                    if (!name.equals("")) {
                        changeName(name, roomId);
                    } else {
                        ToastUtil.showShort(mContext, R.string.change_name_tip);
                    }
                }
                break;
            case R.id.iv_name_clear:
                // Clears the field, and in server mode an empty field then blocks confirming.
                etRoomNameChange.setText("");
                break;
        }
    }

    /**
     * channelId is the room id passed in from onViewClicked. Success needs a non-null body with
     * isSuccess true. Otherwise the body's code is shown as a message string or, when there is no
     * body, the network error text is followed by the HTTP status.
     */
    public void changeName(final String name, int channelId) {
        EHomeInterface.getINSTANCE().changeRoomName(mContext, channelId, name, new BaseCallback() {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    changeRoomNameSuccess(name);
                } else {

                    changeRoomNameFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                super.onError(response);
                changeRoomNameFailed(response.body() != null ? response.body().getMessage() : null);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body().getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response.code());
                }
            }
        });
    }
}
