/*
 * Serves a fixed list of fragments to a ViewPager by index, so the page count and page order
 * follow the list. Because POSITION_NONE is returned for every item, notifyDataSetChanged makes
 * the pager drop and rebuild all of its pages.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor stores the caller's list reference as is. Later edits to that list show up
     * after the next notifyDataSetChanged.
     */
    public List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Prints a separator line to standard output on each page destroy, then runs the normal
        // removal.
        System.out.println("=================================");
        super.destroyItem(container, position, object);
    }

    // 返回 POSITION_NONE，刷新时重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
