/*
 * Shows three tabbed pages for the team manager: order assignment, order management and driver
 * management. initView sets up a scrollable TabLayout and the title array. initData attaches a
 * child-fragment pager adapter to the ViewPager and links the tabs to it. The inner adapter builds
 * one fragment per position and reads its count and titles from that same array, so titles must be
 * set in initView before the adapter is queried.
 */
package com.lorrevex.drivers.ui.manager;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.ui.manager.assign.OrderAssignFragment;
import com.lorrevex.drivers.ui.manager.driver.DriverManagerFragment;
import com.lorrevex.drivers.ui.manager.manager.OrderManagerFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 车队管理页面
 */
public class ManagerFragment2 extends BaseFragment implements View.OnClickListener {

    /**
     * tab栏
     */
    @BindView(R.id.fragment_works_tabLayout)
    TabLayout tabLayout;
    /**
     * Bound by the generated ManagerFragment2_ViewBinding, along with tabLayout.
     */
    @BindView(R.id.fragment_works_viewPager)
    ViewPager viewPager;
    /**
     * tab标题
     */
    private String[] titles;
    /**
     * tab适配器
     */
    private ViewPageAdapter viewPageAdapter;
    /**
     * 活动碎片
     */
    private Fragment fragmentHb;

    /**
     * The layout must contain the tab and pager ids that the binding looks up.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_manager2;
    }

    @Override
    protected void initView(@NonNull View v) {
        // Scrollable mode lets the tabs overflow the screen width instead of being squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A transparent ripple color hides the touch ripple on tabs.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        // Its length sets the page count, and its entries give the page titles, so adding a page
        // means adding a title and a matching getItem branch.
        titles = new String[]{"订单指派", "订单管理", "司机管理"};
        // setupWithViewPager later clears these tabs and rebuilds them from the adapter's page
        // titles, which read from the same array.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
    }

    @Override
    protected void initData(@NonNull View v) {
        // The child fragment manager scopes the page fragments to this fragment rather than the
        // activity.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        // Tabs now follow the pager and switch it when tapped; the labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener(@NonNull View v) {
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void stopLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 适配器
     */
    private class ViewPageAdapter extends FragmentPagerAdapter {
        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter only calls this when it holds no fragment for the position yet,
            // so each branch builds a fresh instance and also stores it in fragmentHb.
            if (i == 0) {
                fragmentHb = new OrderAssignFragment();
                return fragmentHb;
            } else if (i == 1) {
                fragmentHb = new OrderManagerFragment();
                return fragmentHb;
            } else if (i == 2) {
                fragmentHb = new DriverManagerFragment();
                return fragmentHb;
            } else {
                // A position beyond 2 gets whichever page fragment was built last, or null if none
                // has been.
                return fragmentHb;
            }
        }

        /**
         * Matches a page view to its fragment by identity with the fragment's root view.
         */
        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            //判断view是否属于该碎片
            return view == ((Fragment) object).getView();
        }

        @Override
        public int getCount() {
            // Three, from the title array filled in initView.
            return titles.length;//选项卡个数
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];//选项卡标题文字
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            // POSITION_NONE tells the pager that every page has moved, so on notifyDataSetChanged
            // it drops and re-adds all of them.
            return POSITION_NONE;//刷新时页面都重新加载
        }
    }

}
