/*
 * Shows the message list from the Tuya home SDK in a vertical RecyclerView. The layout id, the
 * initViews/initDatas/initEvents hooks and mContext come from BaseActivity. Only initViews does
 * work here, and it just sets the title. Each onResume requests the list again and, on success,
 * builds a fresh adapter over the returned list and installs it, so the data reloads every time
 * the screen returns. The left title row finishes the activity.
 */
package com.norrivan.smart.views.profile;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrivan.smart.R;
import com.norrivan.smart.adapter.BaseRecyclerAdapter;
import com.norrivan.smart.utils.RecyclerViewHolder;
import com.norrivan.smart.views.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;

import java.util.List;

public class TuyaMessageActivity extends BaseActivity {

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rv_tuya_message)
    RecyclerView rvTuyaMessage;
    private static final String TAG = "TuyaMessageActivity";
    /**
     * Replaced rather than updated on each successful load, and null until the first load
     * succeeds.
     */
    private BaseRecyclerAdapter<MessageBean> mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.act_tuya_message;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(R.string.profile_menu_tuya_message);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the list is requested again each time the activity comes
        // back to the foreground.
        TuyaHomeSdk.getMessageInstance().getMessageList(new ITuyaDataCallback<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> messageBeans) {
                Log.d(TAG, "onSuccess: messageBeans.size() " + messageBeans.size());
                // The adapter wraps the SDK's returned list directly, and bindData fills one row
                // per MessageBean.
                mAdapter = new BaseRecyclerAdapter<MessageBean>(mContext, messageBeans) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, final MessageBean item) {
                        Log.d(TAG, "bindData: getIcon " + item.getIcon());
                        Log.d(TAG, "bindData: getAttachPics " + item.getAttachPics());
                        Log.d(TAG, "bindData: getMsgContent " + item.getMsgContent());
                        Log.d(TAG, "bindData: getActionURL " + item.getActionURL());
                        Log.d(TAG, "bindData: getDateTime " + item.getDateTime());
                        Log.d(TAG, "bindData: getId " + item.getId());
                        Log.d(TAG, "bindData: getMsgSrcId " + item.getMsgSrcId());
                        Log.d(TAG, "bindData: getMsgTypeContent " + item.getMsgTypeContent());
                        // The attachment is optional, so its URLs are logged only when it is
                        // present, which avoids a NullPointerException.
                        if (item.getMessageAttach() != null) {

                            Log.d(TAG, "bindData: item.getMessageAttach().getThumbUrl()" + item.getMessageAttach().getThumbUrl());
                            Log.d(TAG, "bindData: item.getMessageAttach().getUrl()" + item.getMessageAttach().getUrl());
                        }
                        // The icon and the attachment picture load through the holder's image
                        // cache helper, while the content and time are set as plain text.
                        holder.saveImageCache(R.id.iv_tuya_message_icon, item.getIcon());
                        holder.setText(R.id.tv_tuya_message_content, item.getMsgContent());
                        holder.setText(R.id.tv_tuya_message_time, item.getDateTime());
                        holder.saveImageCache(R.id.iv_tuya_message_image, item.getAttachPics());
                    }

                    @Override
                    public int getItemLayoutId(int position) {
                        return R.layout.item_tuya_message;
                    }
                };
                // The callback is asynchronous, so this check skips attaching the adapter when the
                // bound RecyclerView field has already been cleared to null.
                if (rvTuyaMessage != null) {
                    // A new LinearLayoutManager is set on every successful load, together with the
                    // new adapter.
                    rvTuyaMessage.setLayoutManager(new LinearLayoutManager(mContext));
                    rvTuyaMessage.setAdapter(mAdapter);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Both title rows route here, but only the left row has an action.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_title_right:
                break;
        }
    }
}
