/*
 * Builds MainActivity through its lifecycle and checks that exactly one content view is set and
 * that its options menu holds a Settings item.
 */
package in.dalvino.ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithItsLayoutAndMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // Confirms that the R constant maps to the activity_main layout resource.
        assertEquals("activity_main", activity.getResources().getResourceEntryName(R.layout.activity_main));

        // A RoboMenu gives onCreateOptionsMenu a menu to fill without a real window.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_settings));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
    }
}
