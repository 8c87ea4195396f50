/*
 * Checks that a device-point update published to the camera cloud through the Tuya SDK then
 * appears as the top row of the camera's message list. The publish must be confirmed before the
 * message screen opens, so the message it loads already includes that update.
 */
package com.norrivan.smart.views.profile;

import static com.norrivan.smart.views.home.AreaTesting.await;
import static com.norrivan.smart.views.home.AreaTesting.row;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.norrivan.smart.R;
import com.norrivan.smart.views.home.AreaTesting;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera cloud's messages, newest first. */
@RunWith(RobolectricTestRunner.class)
public class TuyaMessageActivityTest {

    @After
    public void tearDown() throws Exception {
        AreaTesting.close();
    }

    @Test
    public void listsTheNewestMessageFirst() {
        boolean[] sent = new boolean[1];
        TuyaHomeSdk.newDeviceInstance("cam-1").publishDps("{\"101\":true}", new IResultCallback() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        await(() -> sent[0]);

        TuyaMessageActivity messages = AreaTesting.open(TuyaMessageActivity.class, null);
        // The adapter is set only once the messages have loaded, so no row is read before then.
        await(() -> messages.rvTuyaMessage.getAdapter() != null);
        TextView content = (TextView) row(messages.rvTuyaMessage, 0).findViewById(R.id.tv_tuya_message_content);
        // The row shows the published JSON unchanged, after the prefix "Camera: ".
        assertEquals("Camera: {\"101\":true}", content.getText().toString());
    }
}
