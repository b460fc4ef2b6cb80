/*
 * Launcher with four radio tabs; each id in TAB_IDS belongs to the fragment at the same index in
 * tabs. Checking a radio adds its fragment to tab_container the first time and only shows it
 * afterwards, hiding every other added fragment. Tabs are therefore kept alive while hidden rather
 * than rebuilt.
 */
package cn.fendedex.assistant.activity.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.fragment.AccountFragment;

/**
 * The launcher: a tab bar over the home, account, sell and "me" tabs, each shown in one container.
 */
public class HomePageActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match tabs in order and length, because onCheckedChanged indexes both arrays by the
     * same i.
     */
    private static final int[] TAB_IDS = {R.id.tab_game, R.id.tab_account, R.id.tab_sell, R.id.tab_me};
    private final Fragment[] tabs = {new NewMyGameFragment(), new AccountFragment(), new HomePageSellFragment(),
            new NewUserCenterFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are this activity's own fragments; none is restored, so that none is shown twice.
        super.onCreate(null);
        setContentView(R.layout.activity_home_page);
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.tab_bar);
        tabBar.setOnCheckedChangeListener(this);
        // Checking the first tab fires onCheckedChanged, which adds the home fragment; without
        // this call the container stays empty.
        tabBar.check(R.id.tab_game);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (TAB_IDS[i] == checkedId && !tabs[i].isAdded()) {
                transaction.add(R.id.tab_container, tabs[i]);
            } else if (TAB_IDS[i] == checkedId) {
                transaction.show(tabs[i]);
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
        // Runs the transaction at once so that isAdded is already current when the next tab change
        // arrives.
        getSupportFragmentManager().executePendingTransactions();
    }
}
