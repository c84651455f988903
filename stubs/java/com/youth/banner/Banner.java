// Stand-in for the banner 1.4 library (not served here): a ViewPager of the images, each shown by the
// ImageLoader, turning every delayTime ms while auto play is on. No indicator is drawn (banner style
// and indicator gravity are ignored).
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private Class<? extends ViewPager.PageTransformer> transformer;
    private boolean isAutoPlay = true;
    private int delayTime = 2000;
    private ViewPager viewPager;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || images.size() < 2) return;
            // From the last page this jumps back to the first, scrolling back through every page,
            // whereas the library's Banner pads the pages so that it keeps moving forward.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformer = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        return this;
    }

    /** Builds the pages; call after the setters. */
    public Banner start() {
        removeAllViews();
        viewPager = new ViewPager(getContext());
        if (transformer != null) {
            try {
                viewPager.setPageTransformer(true, transformer.newInstance());
            } catch (Exception ignored) {
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = imageLoader.createImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView);
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (isAutoPlay) startAutoPlay();
        return this;
    }

    /**
     * Touches do not pause auto play in this stub, while the library's Banner stops it on a press
     * and restarts it on release.
     */
    public void startAutoPlay() {
        removeCallbacks(task);
        postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(task);
    }
}
