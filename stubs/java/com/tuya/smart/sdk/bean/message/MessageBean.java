// Stand-in for the Tuya home SDK (a device cloud and sign-in service, not served): an in-memory
// cloud with one home of two cameras; see TuyaHomeSdk.
package com.tuya.smart.sdk.bean.message;

/** A message of the cloud about one of the user's devices. */
public class MessageBean {
    private final String id;
    private final String msgSrcId;
    private final String msgContent;
    private final String dateTime;

    public MessageBean(String id, String msgSrcId, String msgContent, String dateTime) {
        this.id = id;
        this.msgSrcId = msgSrcId;
        this.msgContent = msgContent;
        this.dateTime = dateTime;
    }

    public String getId() {
        return id;
    }

    public String getMsgSrcId() {
        return msgSrcId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMsgTypeContent() {
        return "device";
    }

    public String getActionURL() {
        return null;
    }

    public String getIcon() {
        return null;
    }

    public String getAttachPics() {
        return null;
    }

    /** These messages carry no attachment. */
    public MessageAttach getMessageAttach() {
        return null;
    }

    public static class MessageAttach {
        public String getThumbUrl() {
            return null;
        }

        public String getUrl() {
            return null;
        }
    }
}
