/*
 * Checks MeSetActivity's entries. These are sending feedback through the Umeng feedback
 * conversation, syncing an unsent reply when the app starts, the update check, and logging out.
 * Clicks go through the local click helper, which idles the main looper after each one. The logout
 * test binds a card and sets a badge count first. It then checks that the stored token, bind flag
 * and badge are reset, and that the old token no longer works with the server.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.ServeTestSupport.row;
import static cn.ixvoza.smarthospital.ServeTestSupport.text;
import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.ixvoza.smarthospital.feature.me.FeedBackActivity;
import cn.ixvoza.smarthospital.feature.me.MeSetActivity;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

/** MeSetActivity: feedback, the update check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounced clicks through again
    }

    @Test
    public void feedbackIsSentAndSynced() throws Exception {
        MeSetActivity set = Robolectric.setupActivity(MeSetActivity.class);
        click(set.findViewById(R.id.set_feedback));
        FeedBackActivity fb = ServeTestSupport.next(set, FeedBackActivity.class);
        ListView list = (ListView) fb.findViewById(R.id.feedbacklistview);
        // Before anything is typed, the conversation shows one row holding the default reply text.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(ctx.getString(R.string.fb_reply_content_default), text(row(list, 0), R.id.tv_fb_reply_content));

        ((EditText) fb.findViewById(R.id.umeng_fb_send_content)).setText("希望增加夜间门诊");
        // Sending adds the typed text as a second row.
        click(fb.findViewById(R.id.fd_send));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("希望增加夜间门诊", text(row(list, 1), R.id.tv_fb_reply_content));
        // The failed marker stays hidden because the reply went out.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_fb_reply_failed).getVisibility());
        // In the stored conversation, the user's reply is at index 0 and is marked sent.
        assertEquals("sent", new FeedbackAgent(ctx).getDefaultConversation().getReplyList().get(0).status);

        // The input is empty after the first send, so a second send is refused with a toast and
        // adds no row.
        click(fb.findViewById(R.id.fd_send));
        assertEquals(ctx.getString(R.string.reply_no_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void unsentFeedbackIsSyncedWhenTheAppResumes() throws Exception {
        Conversation conversation = new FeedbackAgent(ctx).getDefaultConversation();
        // Adds a reply that has not been sent, before the app is launched.
        conversation.addUserReply("挂号很方便");
        StartTest.launch();
        // After MainActivity is launched, that reply is expected to be marked sent.
        assertEquals("sent", conversation.getReplyList().get(0).status);
    }

    @Test
    public void updateAndLogout() throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, "100005");
        // A non-zero badge count, so its reset to 0 can be seen.
        PreferencesUtils.putInt(ctx, "BADGE_COUNT", 2);
        // The token is kept to show later that the server no longer accepts it.
        String token = PreferencesUtils.getString(ctx, "USER_TOKEN");
        final MeSetActivity set = Robolectric.setupActivity(MeSetActivity.class);
        click(set.findViewById(R.id.set_upgrade));
        // The update check logs under the UmengUpdate tag; with no update, its first entry names
        // the package.
        assertEquals("no update for " + ctx.getPackageName(), ShadowLog.getLogsForTag("UmengUpdate").get(0).msg);

        final View logout = set.findViewById(R.id.user_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // Quitting asks for confirmation, and the latest dialog's sure button gives it.
        click(set.findViewById(R.id.bt_quit_user));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Logout finishes in the background, so the test waits for the logout section to be
        // hidden.
        waitFor(() -> logout.getVisibility() == View.GONE);
        assertEquals("", PreferencesUtils.getString(ctx, "USER_TOKEN"));
        // The default of true makes this check fail if the bind flag was removed instead of set to
        // false.
        assertFalse(PreferencesUtils.getBoolean(ctx, "IS_BIND", true));
        assertEquals(0, PreferencesUtils.getInt(ctx, "BADGE_COUNT"));
        // The card-list call with the old token answers 0001, showing that the server side no
        // longer accepts it.
        assertEquals("0001", ServeTestSupport.get("https://clinic.example/api/v1?kind=usr&method=getCardList&server_token=" + token)
                .get("code").getAsString());
    }

    @Test
    public void loggedOutHasNoLogout() {
        MeSetActivity set = Robolectric.setupActivity(MeSetActivity.class);
        // With no login, the logout section is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.user_logout).getVisibility());
    }
}
