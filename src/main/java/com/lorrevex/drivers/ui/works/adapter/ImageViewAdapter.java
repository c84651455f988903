/*
 * Pages through a list of AddDataModel images in a PagerAdapter, building one zoomable PhotoView
 * per page and loading its path with Glide. instantiateItem adds the view to the container and
 * returns the view itself as the page key. isViewFromObject matches that key by identity, and
 * destroyItem removes it. Tapping any page finishes the host activity.
 */
package com.lorrevex.drivers.ui.works.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.lorrevex.drivers.model.AddDataModel;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.List;

public class ImageViewAdapter extends PagerAdapter {
    public static final String TAG = "ImageViewAdapter";
    private List<AddDataModel> imageUrls;
    private AppCompatActivity activity;

    public ImageViewAdapter(List<AddDataModel> imgList, AppCompatActivity activity){
        this.imageUrls = imgList;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only the model's path is used here; its other fields play no part.
        String imgUrl = imageUrls.get(position).getPath();
        PhotoView photoView = new PhotoView(activity, null);
        Glide.with(activity).load(imgUrl).into(photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole activity, not just the page, so a tap anywhere dismisses the
                // viewer.
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page
        // instead of keeping existing ones, so a changed list shows at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
