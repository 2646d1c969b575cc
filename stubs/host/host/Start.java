/*
 * The start command's launcher (README): runs the app in Robolectric as a phone would, against the
 * stand-in server, prints each screen's activity and visible texts and writes a PNG of each screen
 * under target/screens/. Not a test: surefire runs it only when named (-Dtest=host.Start).
 */
package host;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.main.GuideActivity;
import com.elrilin.fairy.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    private int shown;

    @Test
    public void start() {
        System.out.println("stand-in server: " + AppHost.BASE_URL);
        AppHost.launch();
        Activity seen = null;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            Activity top = AppHost.top();
            if (top == seen) {
                AppHost.pump(500);
                continue;
            }
            seen = top;
            show(top);
            if (top instanceof GuideActivity) {
                ViewPager pager = (ViewPager) top.findViewById(R.id.viewPager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                AppHost.pump(500);
                show(top);
                AppHost.click(pager.findViewWithTag(null) == null ? top.findViewById(R.id.setUp)
                        : pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.setUp));
            } else if (top instanceof MainActivity) {
                AppHost.pump(2000);
                show(top);
                return;
            }
        }
        throw new AssertionError("the app did not reach MainActivity; top is " + AppHost.top());
    }

    private void show(Activity activity) {
        String name = (++shown) + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + activity.getClass().getName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("   " + text);
        }
        System.out.println("   screen: " + AppHost.screenshot(activity, name));
    }
}
