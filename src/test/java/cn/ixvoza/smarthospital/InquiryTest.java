/*
 * Tests the FAQ tab of the main screen and InquirySubFragment on its own. openFaqTab starts the
 * app, waits until the home tab has cached the branch list and switches the TabHost to index 1.
 * The first two tests read the branch pages with OfficesTest's helpers. A category row opens
 * InquirySortActivity, whose list mixes section titles that can't be clicked with questions that
 * expand. The last two tests add the fragment to a bare FragmentActivity to check the no-network
 * panel and retry, and that a late reply for a removed page leaves a newer page alone.
 */
package cn.ixvoza.smarthospital;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import cn.ixvoza.smarthospital.feature.inquiry.InquirySortActivity;
import cn.ixvoza.smarthospital.feature.inquiry.InquirySubFragment;
import cn.ixvoza.smarthospital.utils.ACache;

/** The FAQ tab: one tab per branch with its categories; a category's questions and their answers. */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

    /**
     * The activity hosting the fragments, assigned by each test before use.
     */
    FragmentActivity host;

    /** Starts the app (its home tab fetches and caches the branch list) and opens the FAQ tab. */
    void openFaqTab() throws Exception {
        host = StartTest.launch();
        // The tab switches only after the branch list is cached, so the FAQ tab finds its
        // branches.
        TestSupport.waitFor(() -> ACache.get(host).getAsJSONArray("HosBranchList") != null);
        ((TabHost) host.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void categoriesQuestionsAndAnswer() throws Exception {
        openFaqTab();
        // OfficesTest.tabs gives the tab count followed by the titles joined together: three
        // branches here.
        assertEquals("3:总院东院南院", OfficesTest.tabs(host));
        ListView list = OfficesTest.branchList(host, 1, R.id.inquiry_listview, 2);
        assertEquals("就医指南", OfficesTest.row(list, 0, R.id.inquiry_question_name));
        assertEquals("报告查询", OfficesTest.row(list, 1, R.id.inquiry_question_name));
        // A null view at position 0 is enough for the list's item listener to open the first
        // category.
        list.performItemClick(null, 0, 0);

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InquirySortActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed to build the category screen, whose title comes from that
        // intent.
        InquirySortActivity sort = Robolectric.buildActivity(InquirySortActivity.class, intent).setup().get();
        assertEquals("就医指南", HospitalInfoTest.text(sort, R.id.action_bar_textview_title));
        final ListView questions = (ListView) sort.findViewById(R.id.question_listview);
        // Five children are expected: two section titles and three questions. Waiting on the child
        // count ensures the rows have been laid out after the asynchronous load.
        TestSupport.waitFor(() -> questions.getChildCount() == 5);
        // sections by their order (the server lists 急诊 first), each (not clickable) then its questions in order
        assertEquals("门诊", ((TextView) questions.getChildAt(0)).getText().toString());
        // The adapter disables section rows, so they don't respond to clicks.
        assertFalse(questions.getAdapter().isEnabled(0));
        assertEquals("01 东院门诊几点开始？", question(questions, 1));
        assertEquals("02 产检需要预约吗？", question(questions, 2));
        assertEquals("急诊", ((TextView) questions.getChildAt(3)).getText().toString());
        assertEquals("01 急诊在哪里？", question(questions, 4));
        // Answers start collapsed.
        assertEquals(View.GONE, questions.getChildAt(2).findViewById(R.id.answer_content).getVisibility());

        questions.getChildAt(2).findViewById(R.id.question_header).performClick();
        // The looper is idled so any posted view change has been applied before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView answer = (TextView) questions.getChildAt(2).findViewById(R.id.answer_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("产检请提前在预约挂号中预约妇产科。", answer.getText().toString());
        // one answer open at a time
        questions.getChildAt(1).findViewById(R.id.question_header).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, questions.getChildAt(1).findViewById(R.id.answer_content).getVisibility());
        assertEquals(View.GONE, questions.getChildAt(2).findViewById(R.id.answer_content).getVisibility());
    }

    @Test
    public void faqTabKeepsItsPagesWhenShownAgain() throws Exception {
        openFaqTab();
        // Loads page 0 once before leaving the tab.
        OfficesTest.branchList(host, 0, R.id.inquiry_listview, 2);
        TabHost tabs = (TabHost) host.findViewById(android.R.id.tabhost);
        // After going to tab 2 and back, page 0 must be shown again with its categories still in
        // place.
        tabs.setCurrentTab(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tabs.setCurrentTab(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = OfficesTest.branchList(host, 0, R.id.inquiry_listview, 2);
        assertTrue(list.isShown());
        assertEquals("挂号与预约", OfficesTest.row(list, 0, R.id.inquiry_question_name));
    }

    /**
     * Joins a question row's number and title with one space, for example "01" and a title give
     * "01 " followed by that title.
     */
    static String question(ListView questions, int i) {
        View row = questions.getChildAt(i);
        return ((TextView) row.findViewById(R.id.question_header_id)).getText() + " "
                + ((TextView) row.findViewById(R.id.question_header_name)).getText();
    }

    @Test
    public void withoutNetworkShowsRetryPanel() throws Exception {
        // The active network is saved before it is cleared, so it can be restored later to
        // simulate reconnecting.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        TestSupport.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance takes the hospital id as a string. The transaction is executed at once so
        // the fragment's views exist for the checks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, InquirySubFragment.newInstance("199")).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        final View panel = host.findViewById(R.id.network_unconnection);
        final ListView list = (ListView) host.findViewById(R.id.inquiry_listview);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // the request goes out all the same: an answer shows the list; retry loads it again, not twice
        shadowOf(cm).setActiveNetworkInfo(network);
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
        // Hiding the list by hand means that the next VISIBLE can only come from the retry's load,
        // not from the first one.
        list.setVisibility(View.GONE);
        host.findViewById(R.id.retry_btn).performClick();
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE);
        // Still two categories, so retry replaced the rows instead of adding a second copy.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void pageLeftBeforeItsAnswerCameIsLeftAlone() throws Exception {
        TestSupport.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This page is added and then removed before its request answers, so the reply arrives
        // while the fragment is detached.
        InquirySubFragment gone = InquirySubFragment.newInstance("199");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gone).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().beginTransaction().remove(gone).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // a page opened after it gets its answer; the first one's answer, sent earlier, changes nothing
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, InquirySubFragment.newInstance("200")).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        final ListView list = (ListView) host.findViewById(R.id.inquiry_listview);
        // The newer page for hospital 200 fills with its two categories, and its first row
        // matches, so the old reply didn't overwrite it.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("就医指南", OfficesTest.row(list, 0, R.id.inquiry_question_name));
    }
}
