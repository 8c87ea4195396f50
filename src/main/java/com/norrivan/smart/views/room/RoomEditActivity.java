/*
 * Drives one screen in two modes chosen by the "addOrEdit" extra: 1 creates a new room, 2 shows
 * and changes an existing room's name and background. initViews reads the mode and picks which
 * name controls and title button are shown. In add mode it also fetches a default background, and
 * in edit mode it shows the Room passed in. Clicks go through onViewClicked, which opens the
 * background picker or the rename screen for a result. onActivityResult then updates mRoom,
 * backgroundId or the name field. In add mode, saveRoom passes the typed name, homeId and
 * backgroundId to addRoom, and a successful response closes the screen.
 */
package com.norrivan.smart.views.room;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.ati.whatiesdk.bean.BaseListResponse;
import com.zendevo.ati.whatiesdk.bean.Picture;
import com.zendevo.ati.whatiesdk.bean.Room;
import com.zendevo.ati.whatiesdk.bean.RoomVo;
import com.zendevo.ati.whatiesdk.callback.PictureCallback;
import com.zendevo.ati.whatiesdk.callback.RoomListCallback;
import com.zendevo.ati.whatiesdk.ehome.EHomeInterface;
import com.zendevo.ati.whatiesdk.util.SharedPreferenceUtils;
import com.lzy.okgo.model.Response;
import com.norrivan.smart.R;
import com.norrivan.smart.views.BaseActivity;
import com.norrivan.smart.widget.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 房间编辑 分为新增编辑功能和设置页编辑
 */
public class RoomEditActivity extends BaseActivity {

    /**
     * Background category passed to getBackGround when the default picture is fetched in add mode.
     */
    private static final int TYPE_ROOM = 0;
    private static final String TAG = "RoomEditActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_new_room_bg)
    LinearLayout llNewRoomBg;          // 编辑背景控件
    @BindView(R.id.tv_room_edit_name)
    TextView tvRoomEditName;            // 应用于房间设置页房间名编辑
    @BindView(R.id.ll_room_rename)
    LinearLayout llRoomRename;            // 修改名字
    @BindView(R.id.et_new_room_name)
    EditText etNewRoomName;          // 应用于新建房间名
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;             // 清除房间名
    @BindView(R.id.ll_room_new_name)
    LinearLayout llRoomNewName;        // 修改名和清除控件区域布局文件，设置显示隐藏，区分新建和设置
    @BindView(R.id.iv_room_bg_show)
    ImageView ivRoomBgShow;             // 房间背景显示
    // DataValue
    private Room mRoom;         // 房间信息传递使用字段
    /**
     * 1 means add and 2 means settings. A missing extra gives -1, so neither branch of initViews
     * runs and mRoom stays null.
     */
    private int addOrEdit;          // 判断业务是否为房间新增或编辑
    /**
     * Built once in initViews and reused for every picker launch; edit mode adds its extras to
     * this same object before each launch.
     */
    private Intent mIntent;
    /**
     * Sent to addRoom. If the default picture never arrives (failed request or empty list), it
     * stays 0 until a picker result sets it.
     */
    private int backgroundId;       // 房间背景信息
    /**
     * Set only in add mode; edit mode never reads it.
     */
    private int homeId;             // 当前Home的Id, 为了新增房间时候使用

    /**
     * Set in onViewClicked just before the picker starts; onActivityResult reads its own parameter
     * of the same name, not this field.
     */
    private int requestCode;        // 请求码字段，为多次使用到获取背景页面 的 Intent.


    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViews() {
        // 每次启动都把通过该项判断一下，区别逻辑
        addOrEdit = getIntent().getIntExtra("addOrEdit", -1);
        // Add mode: the editable name field and the save button are shown and the rename row is
        // hidden.
        if (addOrEdit == 1) {
            tvTitle.setText(R.string.room_add_title);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText(R.string.text_save);

            llRoomNewName.setVisibility(View.VISIBLE);      // 显示编辑房间名字控件，和清除键
            llRoomRename.setVisibility(View.GONE);            // 隐藏修改按键

            // 获取当前的HomeId: the home being managed, else the current one
            homeId = getIntent().getIntExtra("homeId", (int) SharedPreferenceUtils.get(mContext, "homeId", -1));
            // 获取默认新增背景
            getDefaultPicture(TYPE_ROOM);

        } else if (addOrEdit == 2) {
            tvTitle.setText(R.string.room_settings);
            tvTitleRight.setVisibility(View.GONE);
            // 效果显示
            llRoomNewName.setVisibility(View.GONE);
            llRoomRename.setVisibility(View.VISIBLE);
            // 房间原名字传递
            mRoom = (Room) getIntent().getSerializableExtra("room");
            // Edit mode needs a non-null "room" extra with a background, because its name, path
            // and id are read here without checks.
            tvRoomEditName.setText(mRoom.getName());
            Picasso.with(mContext).load(mRoom.getBackground().getPath())
                    .placeholder(R.color.placeholder_gray).error(R.drawable.ic_img_load_fail).into
                    (ivRoomBgShow);
            // Keeps backgroundId matching the image just loaded, so it is never left at 0 in edit
            // mode.
            backgroundId = mRoom.getBackground().getId();
            Log.d(TAG, "initViews:  url = " + mRoom.getBackground().getPath() + " id = " +
                    backgroundId);

        }

        // 为编辑背景页面跳转做准备,type用于区分不同界面的获取值
        mIntent = new Intent();
        // "type" 1 tells the picker it serves add mode; edit mode overwrites it with 2 on each
        // click.
        mIntent.putExtra("type", 1);
        mIntent.setClass(this, BgSelectActivity.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_edit_room;
    }


    @OnClick({R.id.ll_new_room_bg, R.id.iv_name_clear, R.id.ll_title_left, R.id.ll_title_right,
            R.id.ll_room_rename, R.id.ll_room_bg_select})
    public void onViewClicked(View view) {
        // Both background ids share one branch; the mode decides the request code and extras.
        switch (view.getId()) {
            case R.id.ll_title_left:        // 页面返回功能
                finish();
                break;
            case R.id.iv_name_clear:        // 清除键功能（清除编辑框数据）
                etNewRoomName.setText("");
                break;
            case R.id.ll_title_right:       // 新建房间功能
                saveRoom();
                Log.d(TAG, "onViewClicked: backgroundId=     " + backgroundId);
                break;
            case R.id.ll_new_room_bg:       // 编辑房间背景图片 ,设置中编辑图片
            case R.id.ll_room_bg_select:                    // 新增中选择图片点击
                // Must equal the requestCode checked in onActivityResult. In add mode the picker
                // answers with result code 1; in settings mode (type 2) it saves the background and
                // answers with result code 3.
                requestCode = addOrEdit == 2 ? 2 : 1;
                // Adds to the shared mIntent, so the roomId extra stays on it for later launches.
                if (addOrEdit == 2) {
                    mIntent.putExtra("type", 2).putExtra("roomId", mRoom.getId());
                }
                startActivityForResult(mIntent, requestCode);
                break;
            case R.id.ll_room_rename:
                Intent intent = new Intent(this, ChangeRoomNameActivity.class);
                // 判断跳转页面的业务逻辑
                if (addOrEdit == 1) {
                    // 将已经编辑的房间名称传递到下一个页面
                    intent.putExtra("roomName", etNewRoomName.getText().toString().trim());
                    // Rename requests pair with result codes in onActivityResult: request 5
                    // expects result 5 and fills the edit field, and request 4 expects result 2
                    // and renames mRoom.
                    startActivityForResult(intent, 5);
                } else if (addOrEdit == 2) {
                    // 将需要改名的房间信息传入下一页面
                    intent.putExtra("roomName", mRoom.getName());
                    intent.putExtra("roomId", mRoom.getId());
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    /**
     * Each branch needs one exact request/result pair, and any other pair (for example, a
     * cancelled picker) is ignored. In edit mode, a picker answer arrives as request 2 with result
     * 3 and only changes the shown path. Only the first branch calls super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果是从图片选择页面，添加选择图片ok的状态码返回
        if (requestCode == 1 && resultCode == 1) {
            super.onActivityResult(requestCode, resultCode, data);
            // Goes through the same handler as the default picture, so the image and backgroundId
            // change together; a missing id extra gives -1.
            getDefaultBgSuccess(data.getStringExtra("backgroundUrl"), data
                    .getIntExtra("backgroundId", -1));

        } else if (resultCode == 2 && requestCode == 4) {      // 设置重命名从上一级获取传递过来的内容
            mRoom.setName(data.getStringExtra("roomName"));
            tvRoomEditName.setText(mRoom.getName());
        } else if (resultCode == 3 && requestCode == 2) {       // 设置借收回传编辑好的背景图片信息
            // Only the path is updated here; the background id on mRoom and in backgroundId is
            // left as it was.
            mRoom.getBackground().setPath(data.getStringExtra("roomBg_url"));
            Picasso.with(mContext).load(mRoom.getBackground().getPath()).placeholder(R.color
                    .placeholder_gray).error(R.drawable.ic_img_load_fail).into(ivRoomBgShow);
        } else if (requestCode == 5 && resultCode == 5) {       // 新建接收回传的房间名称
            etNewRoomName.setText(data.getStringExtra("roomName"));
        }
    }

    /**
     * 获取图片网络请求
     */
    private void getDefaultPicture(int type) {
        // Callback results feed getDefaultBgSuccess on success; failures only dismiss the dialog
        // and show a toast.
        EHomeInterface.getINSTANCE().getBackGround(mContext, type, true, new PictureCallback() {
            @Override
            public void onSuccess(Response<BaseListResponse<Picture>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Only the first picture is used. An empty list leaves the background unset.
                    if (!response.body().getList().isEmpty()) {
                        getDefaultBgSuccess(getDefaultPictureUrl(response.body().getList()),
                                getDefaultPictureId(response.body().getList()));
                    }
                } else {
                    // A failed body passes its message on; a null body passes "Network error". The
                    // toast then maps the server code to a string, or shows the network error text
                    // followed by the HTTP code.
                    getDefaultBgFailed(response.body() != null ? response.body().getMessage() : "Network error");
                    if (response.body() != null) {
                        ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body()
                                .getCode()));
                    } else {
                        ToastUtil.showShort(mContext, getString(R.string.network_error) + response
                                .code());
                    }

                }
            }

            @Override
            public void onError(Response<BaseListResponse<Picture>> response) {
                // Unlike the non-success branch in onSuccess, this path does not call
                // getDefaultBgFailed, so the loading dialog is not dismissed here.
                super.onError(response);
                if (response.body() != null) {
                    ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body()
                            .getCode()));
                } else {
                    ToastUtil.showShort(mContext, getString(R.string.network_error) + response
                            .code());
                }

            }

        });

    }

    /**
     * 获取默认Id
     */
    private int getDefaultPictureId(List<Picture> list) {
        // Turns every id into a string and parses the first one back, so the result is the first
        // picture's id. For ids 7 and 12 it returns 7. The caller must pass a non-empty list, or
        // get(0) throws.
        List<String> getData = new ArrayList<>();
        for (Picture picture : list) {
            getData.add(picture.getId() + "");
        }

        return Integer.valueOf(getData.get(0));
    }

    /**
     * Returns the file path of the first picture; it has the same non-empty requirement as
     * getDefaultPictureId.
     */
    private String getDefaultPictureUrl(List<Picture> list) {
        List<String> getData = new ArrayList<>();
        for (Picture picture : list) {
            getData.add(picture.getFile().getPath());
        }

        return getData.get(0);
    }

    /**
     * 保存房间信息
     */
    public void saveRoom() {
        // 获取房间名字
        String roomName = etNewRoomName.getText().toString().trim();
        Log.d(TAG, "saveRoom:  room name= " + "           " + roomName);
        // The name is trimmed first, so input of only spaces counts as empty and shows the toast
        // instead of sending a request.
        if (!roomName.equals("")) {
            // Mode 1 is fixed here; backgroundId is whatever the default fetch or the picker last
            // set.
            addRoom(1, roomName, homeId, backgroundId);
        } else {
            ToastUtil.showShort(mContext, R.string.toast_room_name_empty);
        }


    }


    /**
     * 新增房间网络网络请求
     */

    public void addRoom(int mode, String roomname, int homeId, int bgId) {
        // Success calls addRoomSuccess, which closes the screen. Both a non-success body and
        // onError call addRoomFailed and show a toast built the same way as in getDefaultPicture.
        EHomeInterface.getINSTANCE().addRoom(mContext, mode, roomname, homeId, bgId, new
                RoomListCallback() {
                    @Override
                    public void onSuccess(Response<BaseListResponse<RoomVo>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            addRoomSuccess();
                        } else {
                            addRoomFailed(response.body() != null ? response.body().getMessage() : "Network error");
                            if (response.body() != null) {
                                ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response
                                        .body().getCode()));
                            } else {
                                ToastUtil.showShort(mContext, getString(R.string.network_error) +
                                        response.code());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<BaseListResponse<RoomVo>> response) {
                        super.onError(response);
                        // The error path always passes the fixed text, even when a body with its
                        // own message is present.
                        addRoomFailed("Network error");
                        if (response.body() != null) {
                            ToastUtil.showShort(mContext, ToastUtil.codeToStringId(response.body()
                                    .getCode()));
                        } else {
                            ToastUtil.showShort(mContext, getString(R.string.network_error) +
                                    response.code());
                        }
                    }
                });
    }


    /**
     * 以下是网络请求回调的处理方法
     */
    public void addRoomSuccess() {
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        mLoadingDialog.dismiss();
        ToastUtil.showShort(mContext, R.string.toast_add_room_success);
        finish();

    }

    /**
     * Only dismisses the dialog; the message is shown by the caller's toast, not here.
     */
    public void addRoomFailed(String msg) {
        mLoadingDialog.dismiss();
    }

    /**
     * Shared by the default fetch and the add-mode picker result, so the displayed image and the
     * id sent to addRoom always come from the same call.
     */
    public void getDefaultBgSuccess(String url, int id) {
        Picasso.with(mContext).load(url).placeholder(R.color.placeholder_gray).error(R.drawable
                .ic_img_load_fail).into(ivRoomBgShow);
        backgroundId = id;
        Log.d(TAG, "initViews:  url = " + url + " id = " + id);


    }

    /**
     * Only dismisses the dialog; backgroundId keeps its previous value.
     */
    public void getDefaultBgFailed(String msg) {
        mLoadingDialog.dismiss();
    }
}
