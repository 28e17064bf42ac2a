/*
 * Helpers for the feature tests. They set up a logged-in user with a bound card and a cached
 * branch list, call the server directly over HTTP and parse its JSON with Gson, and follow or read
 * screens. Every server call goes through get, which starts the server first. serve and balance
 * read the token that login stored in preferences, so user must run before them.
 */
package cn.ixvoza.smarthospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvoza.smarthospital.utils.ACache;
import cn.ixvoza.smarthospital.utils.PreferencesUtils;

/**
 * Shared by the registration, appointment and fee tests: a logged-in user with a bound seed card and the branch
 * list cached as HomeFragment caches it; direct calls to the server stand-in for set-up and balances; following
 * the screen an activity started.
 */
class ServeTestSupport {

    /**
     * Logs in, binds the card, then caches the branch list under HosBranchList, the key the
     * screens read. The reply's data field is turned into an org.json array for ACache.
     */
    static void user(Context ctx, String cardNo) throws Exception {
        TestSupport.login(ctx);
        TestSupport.bindCard(ctx, cardNo);
        ACache.get(ctx).put("HosBranchList", new JSONArray(
                get("http://service.example/api/v1?kind=hos&method=getHosInfoList&hos_group_id=2").get("data").toString()));
    }

    static JsonObject serve(Context ctx, String query) throws Exception {
        // Appends the stored token and then the caller's query. The query is used as given, so it
        // must already be URL-encoded and must not start with an ampersand.
        return get("https://hospital-api.example/api/v1?kind=serve&server_token=" + PreferencesUtils.getString(ctx, "USER_TOKEN") + "&" + query);
    }

    /** The default card's balance in fen. */
    static int balance(Context ctx) throws Exception {
        // Reads the card whose id is stored under CARD_ID and returns data.balance as an int.
        return get("https://clinic.example/api/v1?kind=usr&method=getCardById&server_token=" + PreferencesUtils.getString(ctx, "USER_TOKEN")
                + "&id=" + PreferencesUtils.getInt(ctx, "CARD_ID")).getAsJsonObject("data").get("balance").getAsInt();
    }

    static JsonObject get(String url) throws Exception {
        // Called before every request, so any helper can be the first to reach the server.
        TestSupport.startServer();
        // try-with-resources closes the stream even when parsing fails. A reply that is not a JSON
        // object fails in getAsJsonObject.
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Asserts that from started cls and starts that screen with the same intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent, so each started screen is followed once. If
        // nothing was started, i is null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // Builds the target screen with the very intent that was started, so all of its extras
        // carry over.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The row of a list at position, as its adapter makes it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Waits for the app's alert (MyAlertDialog) and returns it. */
    static Dialog alert() throws Exception {
        // The latest dialog must also contain alert_msg, so a different dialog shown first does
        // not end the wait.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alert_msg) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(ListView list, int position) {
        // Passes the freshly built row as the clicked view and the position as both position and
        // id.
        list.performItemClick(row(list, position), position, position);
    }
}
