package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The page count follows the fragments list. After that list changes, call notifyDataSetChanged so
 * the pager rebuilds its pages.
 */
public class FragmentListPagerAdapter extends b.n.a.r {

    public List<Fragment> fragments;

    public FragmentListPagerAdapter(b.n.a.m_2 fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        System.out.println("=================================");
        super.destroyItem(container, position, object);
    }

    // 返回 POSITION_NONE，刷新时重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
