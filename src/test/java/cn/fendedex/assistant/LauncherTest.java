/*
 * Resolves the launcher activity from the package manager's launch intent and starts it. It then
 * checks tab switching: after each tab click, only the marker view paired with that tab may be
 * shown, and every other marker must be hidden or absent.
 */
package cn.fendedex.assistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LauncherTest extends AppTestBase {

    /** Started from the launch intent; each tab shows its own fragment, and only that one. */
    @Test
    public void launcherShowsEachTabsFragment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity home = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        int[] tabs = {R.id.tab_game, R.id.tab_account, R.id.tab_sell, R.id.tab_me};
        int[] views = {R.id.skip_view, R.id.listview_myaccount, R.id.sell_btn, R.id.login_btn};
        // Tabs are visited out of order and the walk ends on the first tab again. A fragment left
        // showing by an earlier tab, or one lost when coming back, would fail the check.
        for (int tab : new int[]{0, 3, 1, 2, 0}) {
            home.findViewById(tabs[tab]).performClick();
            settle();
            for (int i = 0; i < views.length; i++) {
                View view = home.findViewById(views[i]);
                // A marker missing from the hierarchy counts as hidden. For example, with tab 3
                // only login_btn may be shown.
                assertEquals(i == tab, view != null && view.isShown());
            }
        }
    }
}
