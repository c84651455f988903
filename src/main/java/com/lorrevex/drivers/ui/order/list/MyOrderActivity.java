/*
 * Shows the driver's orders as four swipeable tabs, each an OrderListFragment told through its
 * arguments which order type to list. initData builds the pager adapter and ties the TabLayout to
 * the ViewPager, so tab labels come from getPageTitle. Selecting or reselecting a tab posts a
 * REFRESH_ORDER ClickEvent on the default EventBus. The title bar's right icon opens a call prompt
 * for the service line, and every resume calls getOrderNumber.
 */
package com.lorrevex.drivers.ui.order.list;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Holds the fragment most recently built by ViewPageAdapter.getItem; each call overwrites it.
     */
    private Fragment fragmentHb;
    private ViewPageAdapter adapter;

    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "我的订单", R.mipmap.ic_service);
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        showCallPhone(this, "service", "", "");
    }

    @Override
    protected void initData() {
        adapter = new ViewPageAdapter(getSupportFragmentManager());
        vpContent.setAdapter(adapter);
        tabLayout.setupWithViewPager(vpContent);  //tabLayout关联viewPager
        // The value is in pixels, as TabLayout takes it.
        tabLayout.setSelectedTabIndicatorHeight(7);  //indicator高度
        tabLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        // Fixed mode splits the bar width evenly across the four tabs instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        //tabLayout选中状态监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping the tab that is already selected posts the same event, so it acts as a
                // manual refresh.
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_ORDER, null, ""));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.REFRESH_ORDER, null, ""));

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        getOrderNumber();
    }

    private void getOrderNumber() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * Supplies one new OrderListFragment per page; the page count and the titles both come from
     * the titles array, so positions run 0 to 3.
     */
    public class ViewPageAdapter extends FragmentPagerAdapter {
        public ViewPageAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
        /**
         * Page labels in order; getCount uses this length, while getItem maps only positions 0 to
         * 3 to their own fragment.
         */
        String[] titles = {"待确认", "待服务", "已完成", "已取消"};

        //设置每个页面的titles
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed on
            // notifyDataSetChanged, so all pages are rebuilt through getItem.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // The tab position maps to the "type" argument as follows: 0 gives 3, 1 gives 0, 2
            // gives 1 and 3 gives 2, so the first tab, "待确认", lists type 3.
            if (position == 0) {
                fragmentHb = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                fragmentHb.setArguments(bundle);
                return fragmentHb;
            } else if (position == 1) {
                fragmentHb = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                fragmentHb.setArguments(bundle);
                return fragmentHb;
            } else if (position == 2) {
                fragmentHb = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                fragmentHb.setArguments(bundle);
                return fragmentHb;
            } else if (position == 3) {
                fragmentHb = new OrderListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                fragmentHb.setArguments(bundle);
            }
            // Position 3 reaches this return with the fragment it just built.
            return fragmentHb;
        }



        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager matches a page's view to its fragment through the view that fragment
            // inflated.
            return (view == ((Fragment) object).getView());
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
        }


    }

}
