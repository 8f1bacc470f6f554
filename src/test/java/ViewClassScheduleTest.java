import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Arrays;

import com.lanmefen.khaledzein.ajialschoolapp.R;
import com.lanmefen.khaledzein.ajialschoolapp.view_class_schedule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ViewClassScheduleTest extends ScreenTest {
    /** Class Grade 5, section A of stubs/data/schedule.tsv, in order of periodfrom. */
    private static final String[][] GRADE_5_A = {
            {"Mon", "Algebra\nRana Haddad", "Arabic\nOmar Khalil", "English\nRana Haddad", "Science\nOmar Khalil",
                    "History\nOmar Khalil", "Art\nRana Haddad", "Sport\nOmar Khalil"},
            {"Tues", "French\nOmar Khalil", "Geometry\nRana Haddad", "null", "null", "null", "null", "null"},
            emptyDay("Wed"), emptyDay("Thurs"), emptyDay("Fri")};

    /** The row of a day without sessions: seven cells of the text null. */
    private static String[] emptyDay(String day) {
        String[] row = new String[8];
        Arrays.fill(row, "null");
        row[0] = day;
        return row;
    }

    private static view_class_schedule start(Intent intent) throws InterruptedException {
        view_class_schedule activity = Robolectric.buildActivity(view_class_schedule.class, intent).setup().get();
        finishFetches();
        return activity;
    }

    private static String[][] table(view_class_schedule activity) {
        ListView list = activity.findViewById(R.id.listView_allWeek);
        int[] cells = {R.id.aaa, R.id.bbb, R.id.ccc, R.id.ddd, R.id.eee, R.id.fff, R.id.ggg, R.id.hhh};
        String[][] table = new String[list.getAdapter().getCount()][cells.length];
        for (int r = 0; r < table.length; r++) {
            for (int c = 0; c < cells.length; c++) {
                table[r][c] = text(row(list, r), cells[c]);
            }
        }
        return table;
    }

    private static Intent classAndSection(String classname, String section) {
        return new Intent(RuntimeEnvironment.getApplication(), view_class_schedule.class)
                .putExtra("f", classname).putExtra("r", section);
    }

    @Test
    public void showsTheWeekOfTheClassAndSection() throws Exception {
        assertArrayEquals(GRADE_5_A, table(start(classAndSection("Grade 5", "A"))));
    }

    @Test
    public void aDayButtonReloadsTheSameWeek() throws Exception {
        view_class_schedule activity = start(classAndSection("Grade 5", "A"));
        ListView list = activity.findViewById(R.id.listView_allWeek);
        ListAdapter before = list.getAdapter();

        click(activity.getWindow().getDecorView(), "Wed");
        finishFetches();
        assertNotSame(before, list.getAdapter());
        assertArrayEquals(GRADE_5_A, table(activity));
    }

    @Test
    public void withoutExtrasEverySessionIsNull() throws Exception {
        String[][] noSessions = {emptyDay("Mon"), emptyDay("Tues"), emptyDay("Wed"), emptyDay("Thurs"), emptyDay("Fri")};
        assertArrayEquals(noSessions,
                table(start(new Intent(RuntimeEnvironment.getApplication(), view_class_schedule.class))));
    }
}
