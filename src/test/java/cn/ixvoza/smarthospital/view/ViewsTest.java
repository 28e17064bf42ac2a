package cn.ixvoza.smarthospital.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /** The report's result items: the title row toggles them. */
    @Test
    public void expandViewExpandsAndCollapses() {
        ExpandView view = new ExpandView(RuntimeEnvironment.getApplication(), null);
        view.collapse();
        assertFalse(view.isExpand());
        assertEquals(View.GONE, view.getVisibility());
        view.expand();
        assertTrue(view.isExpand());
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    public static class PageA extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView tv = new TextView(getActivity());
            tv.setText("A");
            return tv;
        }
    }

    public static class PageB extends PageA {
    }

    /** The main screen's tabs: each tab shows its own fragment in the container, and the listener hears the change. */
    @Test
    public void fragmentTabHostSwitchesTabs() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FragmentTabHost host = new FragmentTabHost(activity, null);
        host.setId(android.R.id.tabhost);
        LinearLayout column = new LinearLayout(activity);
        TabWidget tabs = new TabWidget(activity);
        tabs.setId(android.R.id.tabs);
        FrameLayout container = new FrameLayout(activity);
        container.setId(0x7f0a9999);
        column.addView(container);
        column.addView(tabs);
        FrameLayout tabContent = new FrameLayout(activity);
        tabContent.setId(android.R.id.tabcontent);
        column.addView(tabContent);
        host.addView(column);
        activity.setContentView(host);

        FragmentManager fm = activity.getSupportFragmentManager();
        host.setup(activity, fm, container.getId());
        final List<String> changes = new ArrayList<String>();
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                changes.add(tabId);
            }
        });
        host.addTab(host.newTabSpec("a").setIndicator("A"), PageA.class, null);
        host.addTab(host.newTabSpec("b").setIndicator("B"), PageB.class, null);
        host.setCurrentTab(0);

        Fragment a = fm.findFragmentByTag("a");
        assertTrue(a instanceof PageA);
        assertEquals(a, fm.findFragmentById(container.getId()));
        assertEquals(null, fm.findFragmentByTag("b"));

        host.setCurrentTab(1);
        Fragment b = fm.findFragmentByTag("b");
        assertTrue(b instanceof PageB);
        assertTrue(a.isDetached());
        assertEquals(1, container.getChildCount());
        assertEquals(b.getView(), container.getChildAt(0));

        host.setCurrentTab(0);
        assertFalse(a.isDetached());
        assertTrue(b.isDetached());
        assertEquals(a.getView(), container.getChildAt(0));
        assertEquals(Arrays.asList("a", "b", "a"), changes);
    }
}
