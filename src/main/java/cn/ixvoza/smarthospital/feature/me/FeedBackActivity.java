/*
 * Shows the Umeng feedback conversation in a list and lets the user send new replies. onCreate
 * binds the views, loads the default conversation and shows it. It then records the stored user
 * name as contact info and starts a sync. sendReply appends the user's text locally, redraws,
 * scrolls and syncs again. The sync callbacks redraw only when the reply list has grown past
 * lastSize, the count they last drew.
 */
package cn.ixvoza.smarthospital.feature.me;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.ixvoza.smarthospital.R;
import cn.ixvoza.smarthospital.adapter.FeedbackAdapter;
import cn.ixvoza.smarthospital.app.BaseActivity;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

import com.orhanobut.logger.Logger;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * feedback
 */
public class FeedBackActivity extends BaseActivity {

    @InjectView(R.id.action_bar_button_back) ImageView iv_back;
    @InjectView(R.id.action_bar_textview_title) TextView tv_bar_title;
    @OnClick(R.id.action_bar_button_back) public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Injection must follow setContentView and come before any use of iv_back, tv_bar_title,
        // mListView or mEditText, which stay null until then.
        ButterKnife.inject(this);
        //设置标题
        iv_back.setVisibility(View.VISIBLE);
        tv_bar_title.setText("意见反馈");
        //umeng feedback
        mAgent = new FeedbackAgent(this);
        mConversation = mAgent.getDefaultConversation();

        mAdapter = new FeedbackAdapter(activity);
        mListView.setAdapter(mAdapter);
        // Replies already held locally are shown at once, before the first sync finishes.
        mAdapter.displayConversation(mConversation);

        // 更新用户信息并同步会话数据
        updateUserInfo();
        sync();
    }

    @InjectView(R.id.feedbacklistview) ListView mListView;
    @InjectView(R.id.umeng_fb_send_content) EditText mEditText;

    private Conversation mConversation;
    private FeedbackAdapter mAdapter;
    private FeedbackAgent mAgent;

    @OnClick(R.id.fd_send) public void sendReply() {
        String content = mEditText.getText().toString();
        // The text is read before the field is cleared, so the field is emptied whether or not the
        // reply is accepted.
        mEditText.getEditableText().clear();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.reply_no_empty, Toast.LENGTH_SHORT).show();
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state rather than forcing it hidden.
            imm.toggleSoftInput(0, 0);

            // The reply is drawn right away, before sync sends it. lastSize is not updated here,
            // so onSendUserReply will redraw once more.
            mConversation.addUserReply(content);
            mAdapter.displayConversation(mConversation);
            scrollListViewToBottom();
            sync();
        }
    }

    private void scrollListViewToBottom() {
        // Posting waits until the list has handled the new adapter data, so getCount includes the
        // new rows. With an empty adapter, the selection would be -1.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        });
    }

    private int lastSize = 0;// number of replies already displayed, avoids refreshing twice

    private void sync() {
        mConversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> replyList) {
                // For example, if lastSize is 3 and the list now holds 5, the view redraws and
                // lastSize becomes 5. A later callback that still sees 5 does nothing.
                if (mConversation.getReplyList().size() > lastSize) {
                    Logger.e("onSendUserReply");
                    mAdapter.displayConversation(mConversation);
                    scrollListViewToBottom();
                    lastSize = mConversation.getReplyList().size();
                }
            }

            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                if (mConversation.getReplyList().size() > lastSize) {
                    Logger.e("onReceiveDevReply");
                    mAdapter.displayConversation(mConversation);
                    scrollListViewToBottom();
                    lastSize = mConversation.getReplyList().size();
                }
            }
        });
    }

    private void updateUserInfo() {
        // A separate FeedbackAgent sets the local user info. The upload is done afterwards through
        // mAgent, in UpdateInfoTask.
        FeedbackAgent agent = new FeedbackAgent(this);
        UserInfo info = agent.getUserInfo();
        if (info == null) {
            info = new UserInfo();
        }
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            // Missing info or contact maps are created new. Putting "wx_name" replaces any earlier
            // value, and "NO_NAME" is used when USER_NAME was never stored.
            contact = new HashMap<>();
        }
        contact.put("wx_name",
                PreferencesUtils.getString(activity, "USER_NAME", "NO_NAME"));
        info.setContact(contact);
        agent.setUserInfo(info);
        new UpdateInfoTask().execute();
    }

    /**
     * A non-static inner class, so it holds the activity while it runs. It calls
     * mAgent.updateUserInfo off the main thread.
     */
    private class UpdateInfoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mAgent.updateUserInfo();
            return null;
        }
    }
}
