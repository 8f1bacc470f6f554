import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import com.lanmefen.khaledzein.ajialschoolapp.R;
import com.lanmefen.khaledzein.ajialschoolapp.add_class_section;
import com.lanmefen.khaledzein.ajialschoolapp.check_agenda1;
import com.lanmefen.khaledzein.ajialschoolapp.count_attendance;
import com.lanmefen.khaledzein.ajialschoolapp.parent_main;
import com.lanmefen.khaledzein.ajialschoolapp.schedule_parameter;
import com.lanmefen.khaledzein.ajialschoolapp.std_login;
import com.lanmefen.khaledzein.ajialschoolapp.stdportal2;
import com.lanmefen.khaledzein.ajialschoolapp.student_parent;
import com.lanmefen.khaledzein.ajialschoolapp.viewstdassig;
import com.lanmefen.khaledzein.ajialschoolapp.viewstdexam;
import com.lanmefen.khaledzein.ajialschoolapp.viewstdgrade;
import com.lanmefen.khaledzein.ajialschoolapp.viewstdpayment;
import com.lanmefen.khaledzein.ajialschoolapp.viewstdprofile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StudentScreensTest extends ScreenTest {
    private static <T extends Activity> T start(Class<T> screen, String k) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("k", k);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        finishFetches();
        return activity;
    }

    @Test
    public void portalShowsTheStudentAndOpensEachScreenWithItsValue() throws Exception {
        // Student 101 of stubs/data/students.tsv.
        stdportal2 activity = start(stdportal2.class, "101");
        assertEquals("Grade 5", text(activity.getWindow().getDecorView(), R.id.textView));
        assertEquals("Sami Nasser", text(activity.getWindow().getDecorView(), R.id.txtname));

        View content = ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).getChildAt(0);
        Object[][] buttons = {
                {"Profile", viewstdprofile.class, "101"}, {"Add section", add_class_section.class, null},
                {"Payment", viewstdpayment.class, "101"}, {"Exams", viewstdexam.class, "101"},
                {"Assignments", viewstdassig.class, "Grade 5"}, {"Agenda", check_agenda1.class, "Grade 5"},
                {"Schedule", schedule_parameter.class, "Grade 5"}, {"Attendance", count_attendance.class, "Sami Nasser"},
                {"Grades", viewstdgrade.class, "101"}};
        for (Object[] button : buttons) {
            click(content, (String) button[0]);
            assertEquals(button[2], started(activity, (Class<?>) button[1]).getStringExtra("r"));
        }

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        Object[][] items = {
                {R.id.nav_camera, viewstdprofile.class, "101"}, {R.id.nav_gallery, viewstdpayment.class, "101"},
                {R.id.nav_slideshow, viewstdexam.class, "101"}, {R.id.nav_manage, viewstdassig.class, "Grade 5"},
                {R.id.nav_manage1, count_attendance.class, "Sami Nasser"},
                {R.id.nav_manage2, schedule_parameter.class, "Grade 5"}, {R.id.nav_manage3, std_login.class, null}};
        for (Object[] item : items) {
            assertTrue(navigation.getMenu().performIdentifierAction((Integer) item[0], 0));
            assertEquals(item[2], started(activity, (Class<?>) item[1]).getStringExtra("r"));
        }
    }

    @Test
    public void portalHasItsMenuDrawerToggleAndBackClosesTheDrawerFirst() throws Exception {
        stdportal2 activity = start(stdportal2.class, "101");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        assertNotNull(toolbar.getNavigationIcon());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // The drawer slides shut over the frames that follow; one frame a second later ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void portalOfAnUnknownStudentStaysEmpty() throws Exception {
        stdportal2 activity = start(stdportal2.class, "999");
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.textView));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.txtname));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void parentSeesTheirChildrenAndOpensTheTappedOne() throws Exception {
        // Parent P1 of stubs/data/students.tsv has students 101 and 102.
        student_parent activity = start(student_parent.class, "P1");
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("101", text(row(list, 0), R.id.insid));
        assertEquals("Sami Nasser", text(row(list, 0), R.id.insname));
        assertEquals("Grade 5", text(row(list, 0), R.id.insphone));

        list.performItemClick(row(list, 1), 1, 1);
        Intent child = started(activity, parent_main.class);
        assertEquals("102", child.getStringExtra("insid"));
        assertEquals("Grade 6", child.getStringExtra("insgrade"));
        assertEquals("Maya Nasser", child.getStringExtra("insname"));
    }
}
