// Stand-in for Umeng feedback's Reply: one message of a conversation (see FeedbackAgent).
package com.umeng.fb.model;

public class Reply {
    public String content;
    public String type;
    public String status;
    public long created_at;

    Reply(String content) {
        this.content = content;
        this.type = "user_reply";
        this.status = "not_sent";
        this.created_at = System.currentTimeMillis();
    }
}
