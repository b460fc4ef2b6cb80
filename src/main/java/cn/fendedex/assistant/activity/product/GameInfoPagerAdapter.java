/*
 * Serves a fixed list of fragments to a view pager, position by position. The page count is the
 * list's size.
 */
package cn.fendedex.assistant.activity.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The product screen's tab fragments, one page each.
 */
public class GameInfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given, not copied, so changes the caller makes to this list show through getItem and
     * getCount.
     */
    private final List<Fragment> fragments;

    public GameInfoPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
