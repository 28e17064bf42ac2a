// Stand-in for Umeng feedback's Conversation: the default conversation, kept in the app's SharedPreferences; with no Umeng server, sync marks the user's replies sent and no developer reply arrives.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final SharedPreferences prefs;

    public Conversation(Context context) {
        prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    /** Read from the preferences each time, so every Conversation object sees the same replies. */
    public List<Reply> getReplyList() {
        return new Gson().fromJson(prefs.getString("replies", "[]"),
                new TypeToken<List<Reply>>() {}.getType());
    }

    public void addUserReply(String content) {
        List<Reply> replies = getReplyList();
        replies.add(new Reply(content));
        save(replies);
    }

    public void sync(SyncListener listener) {
        List<Reply> replies = getReplyList();
        List<Reply> sent = new ArrayList<Reply>();
        for (Reply reply : replies) {
            if ("not_sent".equals(reply.status)) {
                reply.status = "sent";
                sent.add(reply);
            }
        }
        save(replies);
        listener.onReceiveDevReply(new ArrayList<Reply>());
        listener.onSendUserReply(sent);
    }

    private void save(List<Reply> replies) {
        prefs.edit().putString("replies", new Gson().toJson(replies)).apply();
    }
}
