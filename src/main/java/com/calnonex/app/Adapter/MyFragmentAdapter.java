/*
 * Supplies the pager's pages: position 0 builds a new WebFragment and position 1 a new
 * PromotionFragment, while the page count is whatever the constructor was given.
 */
package com.calnonex.app.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calnonex.app.Fragment.PromotionFragment;
import com.calnonex.app.Fragment.WebFragment;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    int tabCount;

    public MyFragmentAdapter(FragmentManager fm, int _tabCount) {
        super(fm);
        this.tabCount = _tabCount;

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new WebFragment();
            case 1:
                return new PromotionFragment();

            // Positions other than 0 and 1 get no fragment.
            default:
                return null;

        }

    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
