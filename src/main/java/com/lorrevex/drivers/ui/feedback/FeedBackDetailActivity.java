/*
 * Shows one submitted feedback item, read from the launching intent under "model", as read-only
 * text plus a four-column grid of attached images that open in a full-screen viewer. init reads
 * the model. initData fills the views, hides the reply and order rows when their values are empty,
 * and builds the image grid. Image URLs pass through the static objectsImg list: initListener
 * replaces it with an empty list, initData fills it, and ImageAdapter reads it both for its rows
 * and for the viewer.
 */
package com.lorrevex.drivers.ui.feedback;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.base.BaseActivity;
import com.lorrevex.drivers.model.FeedBackModel;
import com.lorrevex.drivers.ui.works.adapter.ImageXpopLoader;
import com.lorrevex.drivers.utils.GlideUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity {
    private FeedBackModel feedBackModel;
    @BindView(R.id.tvFeedbackType)
    TextView tvFeedbackType;
    @BindView(R.id.tvFeedbackQuestionType)
    TextView tvFeedbackQuestionType;
    @BindView(R.id.tvOrderSnLayout)
    RelativeLayout tvOrderSnLayout;
    @BindView(R.id.tvOrderSnLine)
    View tvOrderSnLine;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;
    @BindView(R.id.tvFeedbackTime)
    TextView tvFeedbackTime;
    @BindView(R.id.tvFeedbackMark)
    TextView tvFeedbackMark;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Static, so it is shared by every instance of this activity and by the nested adapter; it
     * holds image URLs typed as Object.
     */
    public static ArrayList<Object> objectsImg = new ArrayList<>();

    @Override
    protected void init() {
        super.init();
        feedBackModel = (FeedBackModel) getIntent().getSerializableExtra("model");
    }

    @Override
    protected void initView() {
        initTitle(R.mipmap.ic_back, "问题反馈详情");
    }

    @Override
    protected void initListener() {
        // A fresh list drops URLs left over from a detail screen opened earlier, because this
        // static field outlives each activity.
        objectsImg = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // With no model in the intent, every view keeps its layout default and no image grid is
        // built.
        if (feedBackModel != null) {
            tvFeedbackType.setText(feedBackModel.getTypeName());
            tvFeedbackQuestionType.setText(feedBackModel.getQuestionName());

            tvFeedbackTime.setText(feedBackModel.getAddTime());
            tvMark.setText(feedBackModel.getContent());

            // The reply type and the reply text are each hidden when null or zero-length, by
            // StringUtils.isEmpty, and shown otherwise.
            if (StringUtils.isEmpty(feedBackModel.getProcessTypeName())) {
                tvFeedback.setText("");
                tvFeedback.setVisibility(View.GONE);
            } else {
                tvFeedback.setText(feedBackModel.getProcessTypeName());
                tvFeedback.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(feedBackModel.getProcessContent())) {
                tvFeedbackMark.setText("");
                tvFeedbackMark.setVisibility(View.GONE);
            } else {
                tvFeedbackMark.setText(feedBackModel.getProcessContent());
                tvFeedbackMark.setVisibility(View.VISIBLE);
            }

            // Without an order number, the row and its separator line are hidden. Otherwise only
            // the text is set, and visibility stays as the layout declares it.
            if (StringUtils.isEmpty(feedBackModel.getOrderSn())) {
                tvOrderSnLayout.setVisibility(View.GONE);
                tvOrderSnLine.setVisibility(View.GONE);
            } else {
                tvOrderSn.setText(feedBackModel.getOrderSn());
            }

            String images = feedBackModel.getImages();
            if (!StringUtils.isEmpty(images)) {
                // A comma list becomes one entry per URL, so "a.jpg,b.jpg" gives two cells.
                // String.split drops trailing empty pieces, so "a.jpg," gives one cell.
                if (images.contains(",")) {
                    String[] strings = images.split(",");
                    List<String> names = Arrays.asList(strings);
                    objectsImg.addAll(names);
                } else {
                    objectsImg.add(images);
                }
                // The adapter is created only when at least one image string exists; otherwise the
                // RecyclerView is left with no adapter.
                ImageAdapter imageAdapter = new ImageAdapter();
                recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(imageAdapter);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feed_back_detail;
    }

    public static class ImageAdapter extends EasyAdapter<Object> {

        /**
         * The same list object as objectsImg at construction; it is handed to the viewer so the
         * viewer can page through every image.
         */
        private final List<Object> imageList;

        ImageAdapter() {
            super(objectsImg, R.layout.adapter_have_image);
            imageList = objectsImg;
        }

        @Override
        protected void bind(@NonNull ViewHolder holder, @NonNull Object o, int position) {
            ImageView imageView = holder.getView(R.id.image);
            // Each item is cast to String as a URL, so a non-String entry would throw
            // ClassCastException here.
            GlideUtils.loadImageViewOriginal(imageView, (String) o, imageView);
            // Opens the viewer at this cell with the save button off. Its callback takes the grid
            // child at the viewer's current index as the new source view, so the viewer follows
            // the page being shown.
            imageView.setOnClickListener(v -> {
                new XPopup.Builder(holder.itemView.getContext())
                        .asImageViewer(imageView, position, imageList, (popupView, position1) ->
                                popupView.updateSrcView((ImageView) ((RecyclerView) holder.itemView.getParent())
                                        .getChildAt(position1))
                                , new ImageXpopLoader())
                        .isShowSaveButton(false)
                        .show();
            });
        }
    }
}
