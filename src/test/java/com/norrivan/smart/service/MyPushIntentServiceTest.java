/*
 * Hands a JSON push body to MyPushIntentService as the body extra and runs it once. The result is
 * judged only by the lines the service logs under its own tag.
 */
package com.norrivan.smart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A push delivered to the app's push service.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    private static List<String> deliver(String body) {
        // Clearing first keeps log lines from earlier runs out of the returned list.
        ShadowLog.clear();
        Intent intent = new Intent().putExtra("body", body);
        Robolectric.buildIntentService(MyPushIntentService.class, intent).create().handleIntent();
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyPushIntentService")) {
            // Lines logged at error level are prefixed E, so that the tests can tell them apart
            // with startsWith.
            logs.add((item.type == Log.ERROR ? "E " : "") + item.msg);
        }
        return logs;
    }

    @Test
    public void aPushIsParsedIntoItsTitleTextAndCustomContent() {
        // custom is JSON carried as a string inside the JSON; it is expected in the log as its
        // unescaped text.
        List<String> logs = deliver("{\"title\":\"Motion\",\"text\":\"Hall camera\",\"custom\":\"{\\\"devId\\\":\\\"cam-1\\\"}\"}");

        assertTrue(logs.contains("title=Motion"));
        assertTrue(logs.contains("text=Hall camera"));
        assertTrue(logs.contains("custom={\"devId\":\"cam-1\"}"));
        for (String line : logs) {
            assertTrue(line, !line.startsWith("E "));
        }
    }

    @Test
    public void aMalformedPushIsDroppedWithAnError() {
        List<String> logs = deliver("not json");

        // Text that is not JSON produces exactly two log lines, and the second is at error level.
        assertEquals(2, logs.size());
        assertTrue(logs.get(1).startsWith("E "));
    }
}
