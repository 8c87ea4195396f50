// Stand-in for the Umeng push SDK (a push service, not served): a delivered message, read from
// its JSON: the notification's title and text and the app's custom content.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        title = json.optString("title");
        text = json.optString("text");
        custom = json.getString("custom");
    }
}
