import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.lanmefen.khaledzein.ajialschoolapp.R;
import com.lanmefen.khaledzein.ajialschoolapp.viewstaff;
import com.lanmefen.khaledzein.ajialschoolapp.viewstaff1;
import com.lanmefen.khaledzein.ajialschoolapp.viewstaffprofile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StaffScreensTest extends ScreenTest {
    /** The rows of stubs/data/staff.tsv: insid, insname, insphone, insdob. */
    private static final String[][] STAFF = {
            {"1", "Rana Haddad", "70111222", "1985-03-12"},
            {"2", "Omar Khalil", "70333444", "1979-11-02"},
            {"3", "لينا سعد", "70555666", "1990-07-25"}};

    /** Checks that every staff row is listed, its first columns in these views. */
    private static void assertShowsStaff(ListView list, int... views) {
        assertEquals(STAFF.length, list.getAdapter().getCount());
        for (int i = 0; i < STAFF.length; i++) {
            for (int column = 0; column < views.length; column++) {
                assertEquals(STAFF[i][column], text(row(list, i), views[column]));
            }
        }
    }

    @Test
    public void staffListShowsEveryRowAndOpensTheTappedProfile() throws Exception {
        viewstaff activity = Robolectric.buildActivity(viewstaff.class).setup().get();
        finishFetches();

        ListView list = activity.findViewById(R.id.listView);
        assertShowsStaff(list, R.id.insid, R.id.insname, R.id.insphone, R.id.insdob);
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("2", started(activity, viewstaffprofile.class).getStringExtra("insid"));
    }

    @Test
    public void phoneListTapOpensAMessageToTheTeacherContact() throws Exception {
        viewstaff1 activity = Robolectric.buildActivity(viewstaff1.class).setup().get();
        finishFetches();

        ListView list = activity.findViewById(R.id.listView);
        assertShowsStaff(list, R.id.insid, R.id.insname);
        list.performItemClick(row(list, 2), 2, 2);
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, message.getAction());
        assertEquals("text/plain", message.getType());
        assertEquals("com.whatsapp", message.getPackage());
        assertEquals("Hello Teacher Ajial School", message.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("55501234@s.whatsapp.net", message.getStringExtra("jid"));
    }

    @Test
    public void withoutWhatsAppTheErrorIsToastedAndTheScreenStays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewstaff1 activity = Robolectric.buildActivity(viewstaff1.class).setup().get();
        finishFetches();

        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(row(list, 0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ActivityNotFoundException"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutTheServiceBothListsStayEmpty() throws Exception {
        server.stop();
        viewstaff staff = Robolectric.buildActivity(viewstaff.class).setup().get();
        viewstaff1 phones = Robolectric.buildActivity(viewstaff1.class).setup().get();
        finishFetches();

        assertNull(((ListView) staff.findViewById(R.id.listView)).getAdapter());
        assertNull(((ListView) phones.findViewById(R.id.listView)).getAdapter());
        assertFalse(staff.isFinishing());
        assertFalse(phones.isFinishing());
    }
}
