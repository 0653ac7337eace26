import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.garakuta.screenrecorder.ActivityLaunch;
import com.jallevio.garakuta.screenrecorder.ServiceFloatingMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start, as a user starts it: the overlay permission granted, the launcher activity
 * created, then the service that it started; prints what the floating menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(ActivityLaunch.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        ServiceFloatingMenu menu = Robolectric.buildService(ServiceFloatingMenu.class,
                shadowOf(app).getNextStartedService()).create().get();
        System.out.println("Floating button: " + menu.closeButtonView.getContentDescription());
        ViewGroup buttons = (ViewGroup) menu.menuView;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            System.out.println("Menu button: " + ((TextView) buttons.getChildAt(i)).getText());
        }
    }
}
