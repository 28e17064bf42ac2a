/*
 * Wraps a Umeng FeedbackAgent built on the given context. checkDevReply syncs the default feedback
 * conversation and shows a short toast with the count when the sync reports developer replies.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Context;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * 同步意见反馈的默认会话，有客服回复时提示用户
 */
public class FeedbackHelper {
    /**
     * Used for the toast, so it must still be usable when the sync callback runs.
     */
    private Context context;
    private FeedbackAgent mAgent;

    public FeedbackHelper(Context context) {
        this.context = context;
        mAgent = new FeedbackAgent(context);
    }

    public void checkDevReply() {
        mAgent.getDefaultConversation().sync(new SyncListener() {
            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                // A null or empty list shows nothing. Three replies, for example, give a toast
                // telling the user there are 3 new replies.
                if (replyList != null && replyList.size() > 0) {
                    Toast.makeText(context, "您有" + replyList.size() + "条新的反馈回复，请到设置-意见反馈查看", Toast.LENGTH_SHORT).show();
                }
            }

            // Replies the user sent need no notice, so this callback is left empty.
            @Override
            public void onSendUserReply(List<Reply> replyList) {
            }
        });
    }
}
