/*
 * Shows the driver's work screen: a tab pager holding the driving-situation page, a button that
 * leads into the current order, and controls to start a shift or open settings. Taps and
 * ClickEvent bus messages trigger presenter requests. Their results come back through the
 * WorksContract.View callbacks, which switch three views between the out-car layout, the stop tip
 * and the into-order button. State is shared with other screens through MainActivity's static
 * flags, SaveUtils keys and posted ClickEvents. initData must run before any event or click
 * reaches the presenter, because the presenter is created there.
 */
package com.lorrevex.drivers.ui.works.works;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrevex.drivers.MainActivity;
import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseFragment;
import com.lorrevex.drivers.constant.Constants;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AccountInformationModel;
import com.lorrevex.drivers.model.OrderListModel;
import com.lorrevex.drivers.ui.works.fragment.CustomSelectOrderPopupView;
import com.lorrevex.drivers.ui.works.situation.DrivingSituationFragment;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.utils.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class WorksFragment extends BaseFragment implements WorksContract.View, View.OnClickListener {

    /**
     * Holds the page titles; the adapter's page count and titles come from this array. It must be
     * filled before the pager asks for its count, or getCount throws a NullPointerException.
     */
    private String[] titles;

    @BindView(R.id.fragment_works_tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.fragment_works_viewPager)
    ViewPager viewPager;

    @BindView(R.id.fragment_works_order_layout)
    RelativeLayout orderLayoutBtn;

    @BindView(R.id.fragment_works_img_layout)
    ImageView orderSelectImg;

    @BindView(R.id.fragment_sit_driving_layout)
    RelativeLayout driverOutCarLayout;

    @BindView(R.id.have_order_into_order)
    TextView intoOrder;

    @BindView(R.id.fragment_sit_stop_drive_tip)
    TextView stopDriveTip;

    private WorksContract.Presenter presenter;

    /**
     * Caches the page fragment; getItem returns this same instance for any position other than 0.
     */
    private Fragment fragmentHb;

    private ViewPageAdapter viewPageAdapter;

    /**
     * One popup instance is reused every time the order filter opens.
     */
    private CustomSelectOrderPopupView selectOrderPopupView;

    /**
     * True while the filter popup is on screen; the popup callbacks set and clear it so a second
     * tap does not open another copy.
     */
    private boolean selectPopShow = false;

    /**
     * The order behind the into-order button; it is set only when a refresh reports one of the
     * three active statuses, and the into-order click reads it to pick the route.
     */
    private OrderListModel newOrderModel;

    /**
     * The last chosen out-car period; each pick in showFeedBackPop overwrites it, and it starts as
     * the day-shift value.
     */
    String outCarTime = "OUT_CAR_TIME-DAY";

    /**
     * Becomes true only when the fourth list entry is picked; the other three entries reset it to
     * false.
     */
    private boolean isClickOutCar = false;

    @Override
    protected int initLayout() {
        return R.layout.fragment_works;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopLoad() {

    }

    @Override
    protected void initView(@NonNull View view) {
        // Scrollable tabs with a transparent ripple. setupWithViewPager in initData rebuilds the
        // tabs from the adapter's titles, which come from the same array.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        titles = new String[1];
        titles[0] = "出车情况";
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
    }

    @Override
    protected void initListener(@NonNull View view) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows the order filter button only while the tab at index 1 is selected; every
                // other index hides it.
                if (tab.getPosition() == 1) {
                    orderLayoutBtn.setVisibility(View.VISIBLE);
                } else {
                    orderLayoutBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(@NonNull View view) {
        // The presenter keeps this fragment as its view for all later callbacks.
        presenter = new WorksPresenter(this);

        // Uses the child fragment manager so the pager's page lives inside this fragment.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(viewPageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // requireNonNull throws if the fragment is not attached to an activity at this point.
        selectOrderPopupView = new CustomSelectOrderPopupView(Objects.requireNonNull(getActivity()));
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        // ORDER_NEW and DRIVING_LOAD_SUCCESS ask for the current order unless a stop is in
        // progress. The two refresh events reuse the same status handling as getDriverOrderSuccess
        // and noInServiceOrder.
        switch (event.type) {
            case ORDER_NEW:
                presenter.getDriverOrder(false);
                break;
            case DRIVING_LOAD_SUCCESS:
                // While MainActivity reports that the car is stopping, only the stop tip is shown
                // and no order request is made.
                if (MainActivity.isStoppingCar) {
                    driverOutCarLayout.setVisibility(View.GONE);
                    intoOrder.setVisibility(View.GONE);
                    stopDriveTip.setVisibility(View.VISIBLE);
                } else {
                    presenter.getDriverOrder(false);
                }
                break;

            case SELECT_ORDER_POP:
                //上面筛选订单
                ToastUtils.showShort(event.data + "");
                break;
            case DRIVING_CLOSE_ORDER:
                intoOrder.setVisibility(View.GONE);
                break;
            case MAIN_FEEDBACK_POPUP:
                //是否展示过
                if (SaveUtils.getBoolean("feedBackShow", false) && MainActivity.isForeground) {
                    showFeedBackPop(false, true);
                    SaveUtils.save("feedBackShow", false);
                }
                break;
            case MAIN_REFRESH_HAVE_ORDER: //有服务中或者待服务的订单（跟接单的刷新逻辑一样）

                // The payload must be a non-null OrderListModel with a non-null status, because it
                // is cast and compared directly.
                OrderListModel data = (OrderListModel) event.data;
                String orderStatus = data.getOrderStatus();
                // Any of the three active statuses switches to the into-order view. For example,
                // an in-service order hides the out-car layout and stop tip, is saved under
                // HAVE_NEW_ORDER, and is posted with DRIVING_HAVE_ORDER.
                if (orderStatus.equals(Constants.ORDER_STATE_IN_SERVICE) ||
                    orderStatus.equals(Constants.ORDER_STATE_PENDING_AUDIT) ||
                    orderStatus.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
                    newOrderModel = new OrderListModel();
                    newOrderModel = data;
                    driverOutCarLayout.setVisibility(View.GONE);
                    stopDriveTip.setVisibility(View.GONE);
                    intoOrder.setVisibility(View.VISIBLE);
                    //刷新后，还原本地数据
                    SaveUtils.saveObject("HAVE_NEW_ORDER", newOrderModel);
                    EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DRIVING_HAVE_ORDER, null, newOrderModel));
                } else {
                    noInServiceOrder();
                }
                break;

            case MAIN_REFRESH_NO_ORDER: //没有服务中或者待服务的订单
                noInServiceOrder();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.fragment_works_order_layout, R.id.have_order_into_order,
             R.id.fragment_sit_setting, R.id.fragment_sit_go_driving})
    @Override
    public void onClick(View v) {
        // Dispatches the four clicks that the binding class wires to this method.
        switch (v.getId()) {
            case R.id.have_order_into_order:  //有订单，去服务

                // Picks the route by status, and each route carries the order's sn. In-service
                // goes to the service screen; pending-audit and pending-service both go to the
                // waiting screen; any other status does nothing.
                if (newOrderModel.getOrderStatus().equals(Constants.ORDER_STATE_IN_SERVICE)) {
                    //服务中订单(带sn进入)
                    RouteManager.getInstance().toServiceOrder(getActivity(), newOrderModel.getSn());
                } else if (newOrderModel.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_AUDIT)) {
                    //待审核订单(带sn进入)
                    RouteManager.getInstance().toWaitingOrder(getActivity(), newOrderModel.getSn());
                } else if (newOrderModel.getOrderStatus().equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
                    //待服务订单(带sn进入)
                    RouteManager.getInstance().toWaitingOrder(getActivity(), newOrderModel.getSn());
                }
                break;
            case R.id.fragment_works_order_layout:

                // Opens the filter popup anchored to the tapped view only if it is not already
                // showing; the arrow icon flips up on show and back down on dismiss.
                if (!selectPopShow) {
                    new XPopup.Builder(getActivity())
                        .atView(v)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                                super.onShow();
                                selectPopShow = true;
                                orderSelectImg.setImageResource(R.mipmap.ic_arrow_up);
                            }

                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                                selectPopShow = false;
                                orderSelectImg.setImageResource(R.mipmap.ic_arrow_down);
                            }
                        })
                        .asCustom(selectOrderPopupView)
                        .show();
                }

                break;
            case R.id.fragment_sit_setting:
                //点击设置按钮，跳转设置界面
                RouteManager.getInstance().toWorksSetting(getActivity(), "home", "","");
                break;

            case R.id.fragment_sit_go_driving:

                // When MainActivity has out-car data, the driver picks a period and a successful
                // request switches the layout, because changeView is true. Otherwise a confirm
                // dialog asks for an out-car area, and its confirm button opens the same settings
                // screen as the settings button.
                if (MainActivity.isHaveOutCarResp) {
                    //可以上班
                    showFeedBackPop(true, false);
                } else {
                    //不能上班
                    new XPopup.Builder(getActivity())
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {
                                super.onShow();

                            }

                            @Override
                            public void onDismiss() {
                                super.onDismiss();

                            }
                        })
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asConfirm("偏好设置", "请设置您的出车区域，方便为您派单", "取消", "确定",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    RouteManager.getInstance().toWorksSetting(getActivity(), "home", "","");

                                }
                            }, null, false)
                        .bindLayout(R.layout.dialog_normal_title)
                        .show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the four-entry period list, which ignores outside touches and the back key, so the
     * driver must pick an entry. changeView goes on to getOutCarSuccess, where it chooses between
     * switching the layout and a toast. isFeedBack decides whether the no-driving entry still
     * sends a request.
     */
    private void showFeedBackPop(boolean changeView, boolean isFeedBack) {
        new XPopup.Builder(getActivity())

            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCenterList("出车时段", new String[] {"全天", "白班", "夜班", "不出车"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {

                        // Maps the list position to the period string sent to the server; for
                        // example, position 2 sets OUT_CAR_TIME-NIGHT and clears isClickOutCar.
                        switch (position) {
                            case 0:
                                outCarTime = "OUT_CAR_TIME-ALL_DAY";
                                isClickOutCar = false;
                                break;
                            case 1:
                                outCarTime = "OUT_CAR_TIME-DAY";
                                isClickOutCar = false;
                                break;
                            case 2:
                                outCarTime = "OUT_CAR_TIME-NIGHT";
                                isClickOutCar = false;
                                break;
                            case 3:
                                outCarTime = "OUT_CAR_TIME-NONE";
                                isClickOutCar = true;
                                break;
                        }
                        //反馈出车接口


                        //首页定时弹窗
                        if (isFeedBack) {

                            // In feedback mode every choice is sent, including no driving.
                            presenter.getOutCar(outCarTime, changeView, true);

                        } else {
                            //点击上班按钮，选择出车时段时调接口
                            if (!outCarTime.equals("OUT_CAR_TIME-NONE")) {
                                // From the go-driving button, picking no driving sends nothing and
                                // leaves the screen unchanged.
                                presenter.getOutCar(outCarTime, changeView, false);
                            }
                        }

                    }
                })
            .bindLayout(R.layout.custom_xpopup_center_impl_list)
            .bindItemLayout(R.layout.custom_xpopup_adapter_text)
            .show();
    }

    /**
     * 接口结果
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loading(boolean isShow, String content) {
        // Shows or hides the BaseFragment loading popup around presenter requests.
        if (isShow) {
            showPopLoading(content);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void getOutCarSuccess(AccountInformationModel.DriverOutCarRespBean bean,
        boolean changeView, boolean isFeedBack) {
        // changeView is true only on the go-driving button path; the feedback path passes false
        // and gets only the toast.
        if (changeView) {
            //司机上班状态，切换界面
            //保存上班状态,永久保存
            SaveUtils.save("driver_car_out", TimeUtils.getCurrentTimeYearMonthDay());
            //本地直接设置true
            MainActivity.isDriverOut = true;
            // isDriverOut is set before the order refresh below, so if no active order comes back,
            // noInServiceOrder keeps the out-car layout hidden.
            driverOutCarLayout.setVisibility(View.GONE);
            //通知出车状态切换成功
            EventBus.getDefault().post(
                new ClickEvent(ClickEvent.Type.OUT_CAR_CHANGE_SUCCESS, null, null));

            //接口调用，获取正在服务订单情况
            presenter.getDriverOrder(false);

        } else {
            ToastUtils.showLong("出车状态反馈成功");
        }
    }

    @Override
    public void getOutCarFailure(String msg, boolean isFeedBack) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void stopReceiverOrderSuccess() {
        // Clearing isDriverOut makes later noInServiceOrder calls show the out-car layout again.
        MainActivity.isDriverOut = false;
        driverOutCarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopReceiverOrderFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getDriverOrderSuccess(OrderListModel data, boolean isDrivingClick) {
        // A null result means no current order and is handled like an inactive status. Like the
        // MAIN_REFRESH_HAVE_ORDER branch, this path also hides the stop tip.
        if (data != null) {
            String orderStatus = data.getOrderStatus();
            if (orderStatus.equals(Constants.ORDER_STATE_IN_SERVICE) ||
                orderStatus.equals(Constants.ORDER_STATE_PENDING_AUDIT) ||
                orderStatus.equals(Constants.ORDER_STATE_PENDING_SERVICE)) {
                newOrderModel = new OrderListModel();
                newOrderModel = data;
                driverOutCarLayout.setVisibility(View.GONE);
                stopDriveTip.setVisibility(View.GONE);
                intoOrder.setVisibility(View.VISIBLE);
                //刷新后，还原本地数据
                SaveUtils.saveObject("HAVE_NEW_ORDER", newOrderModel);
                EventBus.getDefault().post(
                    new ClickEvent(ClickEvent.Type.DRIVING_HAVE_ORDER, null, newOrderModel));
            } else {
                noInServiceOrder();
            }
        } else {
            noInServiceOrder();
        }
    }

    /**
     * Both branches hide the stop tip and the into-order button. Only the out-car layout differs:
     * it is shown while MainActivity.isDriverOut is false so the driver can start, and hidden once
     * the driver is out.
     */
    private void noInServiceOrder() {
        if (MainActivity.isDriverOut) {
            //已出车
            stopDriveTip.setVisibility(View.GONE);
            intoOrder.setVisibility(View.GONE);
            driverOutCarLayout.setVisibility(View.GONE);
        } else {
            //未出车
            stopDriveTip.setVisibility(View.GONE);
            intoOrder.setVisibility(View.GONE);
            driverOutCarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDriverOrderFailure(String msg) {
        ToastUtils.showShort(msg);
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

        /**
         * Page 0 is built fresh on each call with a type argument of 1 and then cached. Any other
         * position returns the cached instance, which is null until page 0 has been built.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                fragmentHb = new DrivingSituationFragment();
                // 准备要添加的数据
                Bundle args = new Bundle();
                args.putInt("type", 1);
                fragmentHb.setArguments(args);
                return fragmentHb;
            } else {
                return fragmentHb;
            }
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
            // A page view belongs to a fragment when it is that fragment's root view.
            return view == ((Fragment) o).getView();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Does not call the superclass; it only calls the page fragment's onDestroy.
         */
        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            ((Fragment) object).onDestroy();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it drops and re-instantiates each page.
            return POSITION_NONE;
        }
    }

    /**
     * The handler uses the looper of the thread that creates the fragment. A message whose what is
     * 100 asks the presenter to stop receiving orders with type "0".
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                presenter.stopReceiverOrder("0");
            }
        }
    };

}
