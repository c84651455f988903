package com.lorrevex.drivers.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.lorrevex.drivers.LorreVexApplication;
import com.lorrevex.drivers.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/*加载图片使用Glide策略*/
public class GlideImageLoader extends ImageLoader {
    /*显示加载单张图片*/
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //使用Glide展示图片 默认图片或者错误图片 大小
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(new RequestOptions().error(R.mipmap.ic_default).override(LorreVexApplication.screenWidth,500))
                .into(imageView);
        //具体实例化ImageView地址
        imageView.setImageURI(Uri.parse((String)path));
    }
}
