/*
 * Lists the user's submitted feedback items, with pull-to-refresh and a title-bar action that
 * opens the add-feedback route. It is the View side of FeedBackContract. initListener creates the
 * presenter, and initData, pull-to-refresh, the prompt's retry and an ADD_FEEDBACK_SUCCESS event
 * each ask that presenter for the list. Results arrive in getFeedbackListSuccess or
 * getFeedbackListFailure, which both stop the refresh header. The presenter must exist before
 * initData, onClickPrompt or a refresh uses it.
 */
package com.lorrevex.drivers.ui.feedback;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.model.TypeModel;
import com.lorrevex.drivers.ui.feedback.adapter.FeedBackListAdapter;
import com.lorrevex.drivers.ui.feedback.net.FeedBackContract;
import com.lorrevex.drivers.ui.feedback.net.FeedBackPresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 问题反馈
 */
public class FeedbackListActivity extends BaseActivity implements FeedBackContract.View {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FeedBackContract.Presenter mPresenter;
    /**
     * Holds the last non-empty list received; the field is pointed at the presenter's list rather
     * than filled with a copy.
     */
    private List<FeedBackModel> modelList = new ArrayList<>();
    private FeedBackListAdapter mAdapter;

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "问题反馈", "添加");
        initPrompt();
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new FeedBackListAdapter();
        recyclerView.setAdapter(mAdapter);

        // Only pull-down refresh is enabled and load-more is off, so every reload fetches the
        // whole list with one getFeedbackList call.
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setFloatRefresh(true);
        refreshLayout.setHeaderHeight(100);
        refreshLayout.setMaxHeadHeight(200);
        refreshLayout.setBottomHeight(40);
        refreshLayout.setTargetView(recyclerView);
        refreshLayout.setAutoLoadMore(false);
        refreshLayout.setEnableLoadmore(false);
    }

    @Override
    protected void onClickTitleRight(View v) {
        super.onClickTitleRight(v);
        // A successful add is handled through onClickEvent, not through any result of this
        // navigation call.
        RouteManager.getInstance().toFeedBack(this, null, null, "list");
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        // Retry from the empty or error prompt reloads the list.
        mPresenter.getFeedbackList();
    }

    @Override
    protected void initListener() {
        mPresenter = new FeedBackPresenter(this);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Waits 500 ms on the current thread's looper before requesting; the header keeps
                // spinning until a result callback calls finishRefreshing.
                new Handler().postDelayed(() -> mPresenter.getFeedbackList(), 500);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getFeedbackList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback_list;
    }

    @Override
    public void loading(boolean b) {
        if (b) {
            // The presenter calls this with true when a request starts and false when it ends,
            // showing and hiding the popup loader.
            showPopLoading("");
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void onClickEvent(ClickEvent clickEvent) {
        super.onClickEvent(clickEvent);
        // A successful submission from the add screen triggers a reload, so the new item appears.
        if (ClickEvent.Type.ADD_FEEDBACK_SUCCESS == clickEvent.type) {
            mPresenter.getFeedbackList();
        }
    }

    @Override
    public void getFeedbackListSuccess(List<FeedBackModel> list) {
        // Called before the emptiness check so the header stops on both the empty and the
        // non-empty outcome.
        refreshLayout.finishRefreshing();
        // A null or empty list shows the no-data prompt and leaves the adapter's current rows as
        // they are.
        if (list != null && list.size() > 0) {
            hidePrompt();
            // clear empties the previous list object before the field is pointed at the new one.
            modelList.clear();
            modelList = list;
            mAdapter.replaceAll(modelList);
        } else {
            showNoData("暂无反馈问题");
        }

    }

    @Override
    public void getFeedbackListFailure(@NonNull String s) {
        // Failure only shows the message as a toast, and the list stays as it was last loaded.
        refreshLayout.finishRefreshing();
        ToastUtils.showShort(s);
    }

    /**
     * The remaining contract callbacks belong to the add screen's requests; this screen only
     * requests the list, so they are left empty.
     */
    @Override
    public void addFeedbackSuccess() {

    }

    @Override
    public void addFeedbackFailure(@NonNull String s) {

    }

    @Override
    public void getAccountOrderSnSuccess(List<String> list) {

    }

    @Override
    public void getAccountOrderSnFailure(@NonNull String s) {

    }

    @Override
    public void getFeedbackTypeListSuccess(List<TypeModel> list) {

    }

    @Override
    public void getFeedbackTypeListFailure(@NonNull String s) {

    }

    @Override
    public void getFeedbackQuestionTypeListSuccess(List<TypeModel> list) {

    }

    @Override
    public void getFeedbackQuestionTypeListFailure(@NonNull String s) {

    }
}
