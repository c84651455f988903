/*
 * Shows a list of images from arbitrary objects, each loaded by Glide at original size with a
 * placeholder. Tapping a tile opens an XPopup image viewer over the whole list, starting at that
 * position. As the viewer pages, onSrcViewUpdate finds the holder now at the current position, so
 * the viewer's source view tracks the matching tile.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.widget.xpopup.ImageViewLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.List;

public class ImageHaveAdapter extends RecyclerView.Adapter<ImageHaveAdapter.ViewHolder> {

    /**
     * Each element goes both to Glide.load and to the image viewer, so it must be a type Glide can
     * load, such as a URL string or a File.
     */
    private List<Object> dataList;

    public ImageHaveAdapter(List<Object> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.setData(dataList.get(position));

        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new XPopup.Builder(viewHolder.itemView.getContext())
                        .asImageViewer(viewHolder.img, position, dataList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                //点击图片放大预览，关闭后图片显示位置得改变
                                RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
                                RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
                                // An off-screen position yields no holder, so the viewer keeps its
                                // previous source view.
                                if (holder instanceof ViewHolder) {
                                    popupView.updateSrcView(((ViewHolder) holder).img);
                                }
                            }
                        }, new ImageViewLoader())
                        .show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        Context mContext;

        public ViewHolder(ViewGroup viewGroup) {
            this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_have_image, viewGroup, false));
            // mContext is set only by this constructor, which onCreateViewHolder always uses.
            mContext = viewGroup.getContext();
        }

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
        }

        public void setData(Object item) {
            // SIZE_ORIGINAL decodes the image at its source dimensions rather than the view's
            // size. R.mipmap.icon shows until the load finishes.
            Glide.with(img).load(item).apply(new RequestOptions().placeholder(R.mipmap.icon).override(Target.SIZE_ORIGINAL)).into(img);

        }

    }
}
