/*
 * Shows the cost records of one order in a list and opens add, edit and image-viewer screens from
 * it. The order key comes from the intent extra "sn". The boolean extra "show" decides whether the
 * title gets a right button and is also passed to the adapter. Loading runs in a set order:
 * initData asks the presenter for cost types, and only a non-empty type result triggers the first
 * fetch of the record list. The list is fetched again when the prompt is tapped or a
 * REFRESH_GTF_LIST click event arrives, and the trimmed type list is shared by the add and edit
 * paths.
 */
package com.lorrevex.drivers.ui.order.cost;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.manager.RouteManager;
import com.lorrevex.drivers.model.AddDataModel;
import com.lorrevex.drivers.model.CostModel;
import com.lorrevex.drivers.model.CostTypeModel;
import com.lorrevex.drivers.ui.order.adapter.CostListAdapter;
import com.lorrevex.drivers.utils.SaveUtils;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class HighStopCostActivity extends BaseActivity implements HighStopCostContract.View, View.OnClickListener {
    private String sn;
    private boolean show;
    /**
     * Holds at most three cost types taken from the front of the server list; it is empty until
     * the type request succeeds, so the add button does nothing before then.
     */
    private List<CostTypeModel> typeModelList;
    private HighStopCostContract.Presenter presenter;
    private CostListAdapter gtfRecordListAdapter;
    @BindView(R.id.high_stop_cost_recycler)
    RecyclerView recyclerView;

    @Override
    protected int getContentView() {
        return R.layout.activity_high_stop_cost;
    }

    @Override
    protected void init() {
        super.init();
        sn = getIntent().getStringExtra("sn");
        show = getIntent().getBooleanExtra("show",false);
    }

    @Override
    protected void initView() {
        // The right-hand title button, which leads to the add screen, is only created when the
        // show extra is true.
        if(show) {
            initTitle(R.mipmap.ic_back, "高停费", "添加");
        }else{
            initTitle(R.mipmap.ic_back, "高停费");
        }
        initPrompt();
    }

    @Override
    protected void onClickTitleRight(View view) {
        super.onClickTitleRight(view);
        // Without an order key there is nothing to attach a new cost to, so a toast is shown and
        // navigation stops.
        if (StringUtils.isEmpty(sn)) {
            ToastUtils.showShort("订单编号错误");
            return;
        }
        if (typeModelList != null && typeModelList.size() > 0) {
            // The first type is marked as chosen and its value is passed along, so the add screen
            // opens with it preselected; the same model objects are shared, so the flag stays set
            // in typeModelList afterwards.
            typeModelList.get(0).setChoose(true);
            RouteManager.getInstance().toOrderAddData(this, sn, typeModelList.get(0).getValue(), typeModelList);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(gtfRecordListAdapter = new CostListAdapter(this,show, new CostListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(CostModel costModel) {
                // Clears the chosen flag that the add path may have left on the first type before
                // the shared list goes to the edit screen.
                typeModelList.get(0).setChoose(false);
                RouteManager.getInstance().toCostEdit(HighStopCostActivity.this,costModel,typeModelList);
            }
        }, new CostListAdapter.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(AddDataModel url, int position, ImageView image) {
                // Opens a viewer for the image path, starting from the tapped thumbnail, with the
                // save button turned off.
                new XPopup.Builder(HighStopCostActivity.this)
                        .asImageViewer(image, url.getPath(), new ImageViewLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        }));
    }

    @Override
    protected void initData() {
        typeModelList = new ArrayList<>();
        presenter = new HighStopCostPresenter(this);
        presenter.getOrderCostTypeList();
    }

    @Override
    public void onClickPrompt() {
        super.onClickPrompt();
        // Tapping the prompt retries the record fetch for the same order key.
        presenter.getHighStoppingCostList(sn);
    }

    @Override
    public void loading(boolean isShow, String msg) {
        if (isShow) {
            showPopLoading(msg);
        } else {
            dismissPopLoading();
        }
    }

    @Override
    public void onClickEvent(ClickEvent event) {
        super.onClickEvent(event);
        switch (event.type){
            case REFRESH_GTF_LIST:
                presenter.getHighStoppingCostList(sn);
                break;
        }
    }

    @Override
    public void getHighStoppingCostListSuccess(List<CostModel> costModelList) {
        // A null or empty result is still passed to replaceAll before the empty-state message is
        // shown; a non-empty result hides the prompt first.
        if (costModelList != null && costModelList.size() > 0) {
            hidePrompt();
            gtfRecordListAdapter.replaceAll(costModelList);
        } else {
            gtfRecordListAdapter.replaceAll(costModelList);
            showNoData("暂无高停费");
        }
    }

    @Override
    public void getHighStoppingCostListFailure(String msg) {
        ToastUtils.showShort(msg);
        showNoData(msg);
    }

    @Override
    public void delHighStoppingCostSuccess() {
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void delHighStoppingCostFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void getOrderCostTypeListSuccess(List<CostTypeModel> costTypeModelList) {
        if (costTypeModelList != null && costTypeModelList.size() > 0) {
            // The full type list is saved under the key costType before any trimming.
            SaveUtils.saveObject("costType",costTypeModelList);
            typeModelList.clear();
            // Only the first three cost types are offered here
            if(costTypeModelList.size()>3){
                typeModelList.add(costTypeModelList.get(0));
                typeModelList.add(costTypeModelList.get(1));
                typeModelList.add(costTypeModelList.get(2));
            }else{
                // For three or fewer types the received list itself becomes typeModelList,
                // replacing the list cleared above; for example 5 types keep entries 0 to 2, while
                // 2 types keep both.
                typeModelList = costTypeModelList;
            }
            // The first record fetch waits for the types, so the add and edit handlers get a type
            // list to pass on.
            presenter.getHighStoppingCostList(sn);
        }else{
            // A null or empty type result only shows a toast, and no record fetch follows.
            ToastUtils.showShort("获取费用类型失败");
        }
    }

    @Override
    public void getOrderCostTypeListFailure(String msg) {
        ToastUtils.showShort(msg);
    }

}
