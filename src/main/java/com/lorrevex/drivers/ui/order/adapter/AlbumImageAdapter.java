/*
 * Shows a grid of image URLs in which an empty string stands for an "add photo" tile. Taps on that
 * tile and on a delete button are posted as EventBus ClickEvents that carry the adapter's type.
 * The list is owned by the adapter and filled by replaceAll. The delete button changes it in place
 * and puts a trailing add tile back. getImages exposes that live list, and getImagesStr joins it
 * into one comma-separated string.
 */
package com.lorrevex.drivers.ui.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrevex.drivers.R;
import com.lorrevex.drivers.event.ClickEvent;
import com.lorrevex.drivers.utils.GlideUtils;
import com.lorrevex.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.BaseViewHolder> {

    /**
     * This is the only view type. getItemViewType returns it for every position, so the null
     * default in onCreateViewHolder is not reached.
     */
    private static final int NOTE_TYPE = 1;
    /**
     * Sent back in each posted ClickEvent, so a listener can tell grids apart. It is 0 with the
     * no-argument constructor, and -1 hides every delete button.
     */
    private int type;
    private List<String> images = new ArrayList<>();

    public AlbumImageAdapter() {
    }

    public AlbumImageAdapter(int type) {
        this.type = type;
    }

    /**
     * 创建view的viewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NOTE_TYPE:
                return new TemplateModelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false));
            default:
                return null;
        }
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Joins the entries with commas. An empty entry before the first non-empty one adds nothing,
     * because imgs still equals "" and is simply replaced. For example, ["", "a", "b"] gives
     * "a,b", while ["a", ""] gives "a,".
     */
    public String getImagesStr() {
        String imgs = "";
        for (int i = 0; i < images.size(); i++) {
            if (imgs.equals("")) {
                imgs = images.get(i);
            } else {
                imgs = imgs + "," + images.get(i);
            }
        }
        return imgs;
    }

    /**
     * Copies the given entries into the adapter's own list; null or empty input leaves an empty
     * grid.
     */
    public void replaceAll(List<String> list) {
        images.clear();
        if (list != null && list.size() > 0) {
            images.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * 绑定数据到view
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(images.get(position), position);
    }

    /**
     * 获取数据数量
     */
    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NOTE_TYPE;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(Object data, int position) {
        }
    }


    /**
     * 每一项的视图
     */
    class TemplateModelViewHolder extends BaseViewHolder {

        private ImageView ivImg, ivDel;
        private String imgUrl;
        private int position;

        public TemplateModelViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            ivDel = itemView.findViewById(R.id.ivDel);
        }

        @Override
        void setData(Object data, int position) {
            imgUrl = (String) data;
            this.position = position;
            // An empty URL is the add tile: it has no delete button, shows the add icon, and posts
            // PHOTO_SELECT when tapped.
            if (StringUtils.isEmpty(imgUrl)) {
                ivDel.setVisibility(View.GONE);
                GlideUtils.loadImage(itemView.getContext(), R.mipmap.ic_add_up_img, ivImg);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.PHOTO_SELECT, itemView, type));
                    }
                });
                // Clears a delete listener that an image row may have left on this recycled
                // holder.
                ivDel.setOnClickListener(null);
            } else {
                if (type == -1) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
                GlideUtils.loadImage(itemView.getContext(), imgUrl, ivImg);
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by index at the bound position, then appends an empty add tile
                        // if the last entry is now an image. For example, deleting index 0 turns
                        // ["a","b"] into ["b",""] and ["a",""] into [""], while ["a"] becomes an
                        // empty list with no add tile.
                        images.remove(position);
                        if (images.size() > 0 && !StringUtils.isEmpty(images.get(images.size() - 1))) {
                            images.add("");
                        }
                        notifyDataSetChanged();
                        // Posts the changed live list itself, so listeners see the same list the
                        // adapter keeps.
                        EventBus.getDefault().post(new ClickEvent(ClickEvent.Type.DELETE_PHOTO, itemView, images, type));
                    }
                });
                // Replaces a PHOTO_SELECT listener that the add tile may have left on this
                // recycled holder, so tapping an image does nothing.
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }


}
