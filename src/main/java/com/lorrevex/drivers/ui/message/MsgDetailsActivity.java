/*
 * Shows details for either a system message or a common question, chosen by the intent's integer
 * extra "type". Type 1, which is also the default when the extra is absent, sets the
 * system-message title and reads a MsgModel parcelable from the "model" extra. Any other value
 * sets the common-questions title.
 */
package com.lorrevex.drivers.ui.message;

import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.MsgModel;

/**
 * 功能描述：消息/常见问题 详情
 */
public class MsgDetailsActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDetails)
    TextView tvDetails;

    private int type;
    private MsgModel msgModel;

    @Override
    protected void initView() {
        //type:1-消息，其他-常见问题
        type = getIntent().getIntExtra("type",1);
        if (type == 1){
            initTitle(R.mipmap.ic_back,"系统消息");
            msgModel = getIntent().getParcelableExtra("model");
        }else {
            initTitle(R.mipmap.ic_back,"常见问题");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_msg_details;
    }
}
