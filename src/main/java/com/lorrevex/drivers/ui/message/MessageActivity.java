/*
 * Shows a paged, pull-to-refresh list of system messages. Pull callbacks ask the presenter for a
 * page, and its answer comes back through getMsgListSuccess or getMsgListFailure. Those handlers
 * update the adapter, the empty prompt and the pull state. pageIndex is shared by both sides: it
 * picks the page to request and decides whether a result replaces or extends the list.
 */
package com.lorrevex.drivers.ui.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.MsgModel;
import com.lorrevex.drivers.widget.refresh.RefreshLayout;
import com.lorrevex.library.refresh.BaseRefreshLayout;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 功能描述：消息列表
 */
public class MessageActivity extends BaseActivity implements MsgContract.MsgView {

    @BindView(R.id.msgRecyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msgRefreshLayout)
    RefreshLayout msgRefreshLayout;

    private MsgAdapter adapter;
    private MsgContract.MsgPresenter presenter;
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back,"系统消息");
        initPrompt();

        msgRecyclerView.setHasFixedSize(true);
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        msgRecyclerView.setAdapter(adapter = new MsgAdapter(this));
    }

    @Override
    protected void initListener() {
        msgRefreshLayout.setOnPullListener(new BaseRefreshLayout.OnPullCallBackListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so the success handler replaces the list
                // rather than appending to it.
                pageIndex = 1;
                presenter.getMsgList(pageIndex,pageSize,true);
            }

            @Override
            public void onLoad() {
                // The counter advances before the request. If that load fails, getMsgListFailure
                // steps it back: a failed request for page 3 leaves pageIndex at 2, so the next
                // pull asks for page 3 again.
                pageIndex++;
                presenter.getMsgList(pageIndex,pageSize,false);
            }
        });
    }

    @Override
    protected void initData() {
        // The pull callbacks call presenter.getMsgList, so the presenter is created before the
        // first refresh is started.
        presenter = new MsgPresenter(this);
        msgRefreshLayout.autoRefresh();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void getMsgListSuccess(MsgModel msgModel) {
        msgRefreshLayout.finishPull();
        // A non-empty page 1 replaces the adapter's items, and later pages are appended. An empty
        // page 1 shows the no-data prompt. An empty later page only toasts and stops further
        // load-more pulls.
        if (msgModel.getRecords() != null && msgModel.getRecords().size() > 0){
            //请求成功
            if (pageIndex == 1)
                adapter.addData(msgModel.getRecords());
            else adapter.addMore(msgModel.getRecords());

            hidePrompt();
        }else {
            //无数据
            if (pageIndex == 1){
                showNoData("暂无消息");
            }else {
                ToastUtils.showShort("没有更多了");
                msgRefreshLayout.finishPullNoMore();
            }

        }
    }

    @Override
    public void getMsgListFailure(boolean isRefresh, @NonNull String message) {
        msgRefreshLayout.finishPull();
        // Only a failed load-more rolls the counter back. A failed refresh keeps pageIndex at 1,
        // and the > 1 check stops it from going below 1.
        if (!isRefresh && pageIndex > 1) pageIndex--;
        ToastUtils.showShort(message);
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        msgRefreshLayout.autoRefresh();
    }

    @Override
    public void onFailure(@NonNull String log) {
        msgRefreshLayout.finishPull();
        ToastUtils.showShort(log);
        showNoData(log);
    }
}
