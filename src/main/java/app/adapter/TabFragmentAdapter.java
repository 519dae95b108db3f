/*
 * Serves a given list of fragments to a pager by position. FragmentPagerAdapter calls getItem only
 * when it holds no fragment for a page yet, so replacing a list entry later does not replace a
 * page already created.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragments = list;
    }

    private List<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return  fragments.size();
    }
}
