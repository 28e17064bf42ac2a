/*
 * Drives the department and expert screens through Robolectric. Each test caches the branch list,
 * builds a tabbed activity, reads one branch page's list, clicks a row and follows the recorded
 * intent into the next screen. The helpers share one pattern. They select a ViewPager page, idle
 * the main looper so the page's fragment gets attached, and find that fragment by its pager tag.
 * Then they poll with TestSupport.waitFor until the asynchronously filled adapter reaches the
 * expected count. Screens must be opened in click order, because each one is built from the intent
 * the previous click recorded.
 */
package cn.ixvoza.smarthospital;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import cn.ixvoza.smarthospital.feature.experts.ExpertsActivity;
import cn.ixvoza.smarthospital.feature.office.DoctorActivity;
import cn.ixvoza.smarthospital.feature.office.OfficeDetailActivity;
import cn.ixvoza.smarthospital.feature.office.OfficeDoctorListActivity;
import cn.ixvoza.smarthospital.feature.office.OfficesActivity;

/** Departments and their doctors, and the experts: one tab per branch. */
@RunWith(RobolectricTestRunner.class)
public class OfficesTest {

    /**
     * Packs the pager's page count and the titles of positions 0 to 2 into one string. For
     * example, three branches give 3, a colon, and the three short names run together. Titles 0 to
     * 2 are read whatever the count is.
     */
    static String tabs(FragmentActivity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        return pager.getAdapter().getCount() + ":" + pager.getAdapter().getPageTitle(0) + pager.getAdapter().getPageTitle(1)
                + pager.getAdapter().getPageTitle(2);
    }

    /** Selects the branch tab i and waits for its list to have count rows. */
    static ListView branchList(FragmentActivity a, int i, int listId, final int count) throws Exception {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(i, false);
        // Idling the main looper runs the pending page change, so the pager attaches the fragment
        // for position i before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each fragment with "android:switcher:", the pager id and the
        // position, so this tag finds the fragment for tab i.
        final ListView list = (ListView) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView().findViewById(listId);
        // The adapter is set and filled after a background load, so this polls until an adapter
        // exists and holds exactly count rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    static String row(ListView list, int position, int id) {
        // Passing null as convertView makes the adapter inflate a fresh row, detached from the
        // list but bound to the item's data.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the screen the intent names and waits for the text view with the id to be filled. */
    static <T extends Activity> T open(Class<T> cls, Intent intent, final int filledId) throws Exception {
        // Checks that the intent targets cls before building, so a click that started another
        // screen fails here and not in a later text check.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        final T a = Robolectric.buildActivity(cls, intent).setup().get();
        // The screen fills its views after a load, so it counts as ready once the filledId text is
        // non-empty.
        TestSupport.waitFor(() -> HospitalInfoTest.text(a, filledId).length() > 0);
        return a;
    }

    @Test
    public void departmentDetailDoctorsAndDoctor() throws Exception {
        // Puts the branch list in the cache before the activity is built, as the tab checks below
        // expect.
        HospitalInfoTest.cacheBranchList(RuntimeEnvironment.getApplication());
        OfficesActivity offices = Robolectric.buildActivity(OfficesActivity.class).setup().get();
        assertEquals("科室介绍", HospitalInfoTest.text(offices, R.id.action_bar_textview_title));
        assertEquals("3:总院东院南院", tabs(offices));
        // Tab 1 is the second branch. Its department list must hold three rows, and row 1 is the
        // one clicked next.
        ListView list = branchList(offices, 1, R.id.listview_offices, 3);
        assertEquals("妇产科", row(list, 1, R.id.office_name));
        // performItemClick with a null view fires the list's item listener, which records the
        // started intent on the activity's shadow.
        list.performItemClick(null, 1, 0);

        // getNextStartedActivity takes and removes the recorded intent, so each started screen is
        // followed exactly once.
        OfficeDetailActivity detail = open(OfficeDetailActivity.class, shadowOf(offices).getNextStartedActivity(), R.id.office_intro);
        assertEquals("妇产科", HospitalInfoTest.text(detail, R.id.action_bar_textview_title));
        assertEquals("门诊楼2F", HospitalInfoTest.text(detail, R.id.office_address));
        assertEquals("妇产科提供产前检查与妇科诊治。", HospitalInfoTest.text(detail, R.id.office_intro));
        // Clicking the doctor entry records an intent for the department's doctor list.
        detail.findViewById(R.id.office_doctor).performClick();

        // Built directly rather than with open, because the title is checked at once and only the
        // list needs waiting for.
        OfficeDoctorListActivity doctors = Robolectric.buildActivity(OfficeDoctorListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("妇产科", HospitalInfoTest.text(doctors, R.id.action_bar_textview_title));
        final ListView docList = (ListView) doctors.findViewById(R.id.listview_office_doctor);
        // Waits until the adapter is set and this department's list holds exactly one doctor.
        TestSupport.waitFor(() -> docList.getAdapter() != null && docList.getAdapter().getCount() == 1);
        assertEquals("陈红", row(docList, 0, R.id.office_doctor_name));
        assertEquals("女 | 主任医师", row(docList, 0, R.id.office_doctor_basic_info));
        docList.performItemClick(null, 0, 0);

        // Waits on the doctor's name. The basic-info line then joins gender, department and title
        // with " | ".
        DoctorActivity doctor = open(DoctorActivity.class, shadowOf(doctors).getNextStartedActivity(), R.id.doctor_name);
        assertEquals("陈红", HospitalInfoTest.text(doctor, R.id.doctor_name));
        assertEquals("女 | 妇产科 | 主任医师", HospitalInfoTest.text(doctor, R.id.doctor_basic_info));
        assertEquals("妇产科专家。", HospitalInfoTest.text(doctor, R.id.doctor_introduction));
        assertEquals("高危妊娠", HospitalInfoTest.text(doctor, R.id.doctor_illness));
    }

    @Test
    public void expertsOfEachBranch() throws Exception {
        HospitalInfoTest.cacheBranchList(RuntimeEnvironment.getApplication());
        ExpertsActivity experts = Robolectric.buildActivity(ExpertsActivity.class).setup().get();
        assertEquals("专家介绍", HospitalInfoTest.text(experts, R.id.action_bar_textview_title));
        assertEquals("3:总院东院南院", tabs(experts));
        // Branch 0's expert list has three rows. The first expert has a surgery entry, so that
        // row's surgery layout is visible.
        ListView list = branchList(experts, 0, R.id.listview_experts, 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("周明|男 | 内科 | 主任医师|从事内科临床工作三十年。|高血压、冠心病|冠脉介入", texts(row, R.id.expert_name,
                R.id.expert_basic_info, R.id.expert_introduction, R.id.expert_illness, R.id.expert_surgery));
        assertEquals(View.VISIBLE, row.findViewById(R.id.expert_surgery_layout).getVisibility());
        // Tab 2 is a different fragment with its own list, here of two rows. Row 1 has no surgery
        // text, so only four fields are joined.
        list = branchList(experts, 2, R.id.listview_experts, 2);
        row = list.getAdapter().getView(1, null, list);
        assertEquals("沈静|女 | 皮肤科 | 副主任医师|皮肤科医师。|湿疹、银屑病", texts(row, R.id.expert_name,
                R.id.expert_basic_info, R.id.expert_introduction, R.id.expert_illness));
        // no surgery: its row is hidden
        assertEquals(View.GONE, row.findViewById(R.id.expert_surgery_layout).getVisibility());
    }

    /**
     * Joins the texts of the given views in the row with "|" between them; for example, the ids
     * for name and info give name|info. Every id must name a TextView in the row.
     */
    static String texts(View row, int... ids) {
        StringBuilder b = new StringBuilder();
        // The separator depends on whether anything has been appended yet, so an empty first text
        // also leaves the second without a separator.
        for (int id : ids) b.append(b.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
        return b.toString();
    }
}
