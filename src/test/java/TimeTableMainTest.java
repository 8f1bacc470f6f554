import android.view.View;

import com.lanmefen.khaledzein.ajialschoolapp.add_class_schedule;
import com.lanmefen.khaledzein.ajialschoolapp.schedule_parameter2;
import com.lanmefen.khaledzein.ajialschoolapp.time_table_main;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TimeTableMainTest extends ScreenTest {
    @Test
    public void eachButtonOpensItsScreen() {
        time_table_main activity = Robolectric.buildActivity(time_table_main.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        click(screen, "Add schedule");
        started(activity, add_class_schedule.class);
        click(screen, "Class section");
        started(activity, schedule_parameter2.class);
    }
}
