// Stand-in for Umeng feedback's SyncListener: what Conversation.sync reports (see FeedbackAgent).
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
    void onReceiveDevReply(List<Reply> replyList);

    void onSendUserReply(List<Reply> replyList);
}
