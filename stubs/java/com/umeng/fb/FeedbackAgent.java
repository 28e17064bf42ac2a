// Stand-in for Umeng feedback's FeedbackAgent: Umeng's feedback server can't be had, so the conversation and the user's info are kept on the phone only.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    public UserInfo getUserInfo() {
        return new Gson().fromJson(prefs().getString("user_info", null), UserInfo.class);
    }

    public void setUserInfo(UserInfo info) {
        prefs().edit().putString("user_info", new Gson().toJson(info)).apply();
    }

    /** No server to send the stored info to. */
    public void updateUserInfo() {
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }
}
