/*
 * Starts the app from the launcher, accepts the first dialog and waits up to 10000 for
 * MainActivity to be on top. It then checks that exactly StartupActivity, SplashActivity and
 * MainActivity were started, in that order. On MainActivity it checks the two-page pager, the
 * visible texts, the "1.0.0" label and that the bottom bar and the pager follow each other both
 * ways. Finally it checks that pressing back shows a toast with the tt_web_title_default string.
 */
package ad.manager;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.velmedex.loveclear.ui.activity.MainActivity;
import com.velmedex.loveclear.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @Test
    public void launcherReachesMainWithHomeAndMineTabsKeptInStep() {
        AppDriver d = new AppDriver(false).launch(1000);
        d.dialogButton("同意并继续");
        // runUntil returns false if the condition never holds within 10000, so the assert fails
        // rather than hanging.
        assertTrue(d.runUntil(10000, () -> d.top() instanceof MainActivity));
        assertEquals(java.util.Arrays.asList(StartupActivity.class, SplashActivity.class, MainActivity.class), d.started);
        MainActivity main = (MainActivity) d.top();

        ViewPager pager = main.findViewById(R.id.tt_appdownloader_root);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(AppDriver.texts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("首页", "我的", "开始扫描", "关于我们")));
        assertEquals("1.0.0", ((TextView) main.findViewById(R.id.tt_app_score_rb)).getText().toString());

        BottomNavigationBar bar = main.findViewById(R.id.action_bar);
        // Selecting tab 1 on the bar must move the pager to page 1, and moving the pager back to 0
        // must move the bar; both directions are asserted.
        bar.selectTab(1);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, bar.getCurrentSelectedPosition());

        d.back();
        assertEquals(main.getString(R.string.tt_web_title_default), ShadowToast.getTextOfLatestToast());
    }
}
