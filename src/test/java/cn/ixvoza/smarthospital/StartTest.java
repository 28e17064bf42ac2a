/*
 * Launches MainActivity from the package's launcher intent and waits until the branch list is
 * cached and the banner picture has replaced its placeholder. It then prints every shown text and
 * checks the main screen. texts walks the view tree depth first to collect non-empty shown texts.
 * pictureLoaded advances the main looper so the image load can deliver. SettingsTest reuses launch
 * to start the app.
 */
package cn.ixvoza.smarthospital;

import static cn.ixvoza.smarthospital.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ixvoza.smarthospital.feature.main.MainActivity;
import cn.ixvoza.smarthospital.utils.ACache;

/**
 * The start (README): MainActivity launched as its users start it, with the server stand-in running; prints what
 * the first screen shows. Also the main screen: four tabs, the title follows the tab, the branch list is fetched and cached,
 * the banner shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static MainActivity launch() {
        // Started first so that requests made while the activity is set up can be answered.
        TestSupport.startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        // Uses the package's launcher intent, so this is the screen that opens when users start
        // the app.
        return Robolectric.buildActivity(MainActivity.class,
                ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())).setup().get();
    }

    /** The texts of the TextViews that are shown, in the order of the view tree. */
    static List<String> texts(View v, List<String> out) {
        // isShown checks the view and all its ancestors, so texts in hidden views or under hidden
        // parents are skipped, and so are empty ones.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        // Children are visited in index order after their parent, so texts come out in depth-first
        // tree order.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Whether the ImageView shows a picture from the server instead of its placeholder (ImageLoader hands it over after 100 ms). */
    static boolean pictureLoaded(ImageView v, int placeholder) {
        // Moves the main looper's clock on by 100 ms, so a delayed image hand-over can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Compares pixels with a freshly decoded placeholder. The drawable must be a
        // BitmapDrawable, or the cast fails.
        return !((BitmapDrawable) v.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeResource(v.getResources(), placeholder));
    }

    @Test
    public void start() throws Exception {
        final Activity main = launch();
        final ImageView banner = (ImageView) main.findViewById(R.id.iv);
        // Both conditions are polled together, because the branch list and the banner arrive
        // separately.
        waitFor(() -> ACache.get(main).getAsJSONArray("HosBranchList") != null && pictureLoaded(banner, R.drawable.banner));
        List<String> shown = texts(main.getWindow().getDecorView(), new ArrayList<String>());
        // Prints the screen's name, then one shown text per line.
        System.out.println("==== " + main.getClass().getSimpleName() + " ====");
        for (String t : shown) System.out.println(t);

        // Three branches are cached, the first carrying the main branch's short name.
        assertEquals(3, ACache.get(main).getAsJSONArray("HosBranchList").length());
        assertEquals("总院", ACache.get(main).getAsJSONArray("HosBranchList").getJSONObject(0).getString("hosShortName"));
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        String[] titles = main.getResources().getStringArray(R.array.array_bar_title);
        // The four tab labels are the last four shown texts, in the order of array_bar_title.
        assertEquals(Arrays.asList(titles), shown.subList(shown.size() - 4, shown.size()));
        TextView title = (TextView) main.findViewById(R.id.action_bar_textview_title);
        // Tabs are visited out of order (2, 3, 1, 0), so a title that followed only the first or
        // the last change would fail.
        for (int i : new int[]{2, 3, 1, 0}) {
            tabs.setCurrentTab(i);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
