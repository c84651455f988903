/*
 * Horizontal row of star ImageViews that shows a rating and lets the user set one by tapping. The
 * constructor and setStarCount build the stars through getStarImageView, each with a click
 * listener that turns the tapped star's position into a value, repaints through setStar and
 * reports it to OnRatingChangeListener. setStar paints the children by index: leading stars full,
 * an optional half star, the rest empty. In half mode a counter shared by all stars alternates
 * tapped values between half and full.
 */
package com.lorrevex.drivers.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrevex.drivers.R;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {
    private Drawable starHalfDrawable;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private float starImageSize;
    private float starImageWidth;
    private float starImageHeight;
    private float starImagePadding;
    private boolean mClickable;
    private boolean halfstart;
    private int starCount;
    private int starNum;
    private boolean isEmpty = false;
    private RatingBar.OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Attributes are read by their index in the RatingBar styleable, with these defaults: size
        // 120, width 60, height 120, padding 30, count 5, initial number 0, clickable true, half
        // mode false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starHalfDrawable = typedArray.getDrawable(5);
        starEmptyDrawable = typedArray.getDrawable(3);
        starFillDrawable = typedArray.getDrawable(4);
        starImageSize = typedArray.getDimension (8, 120);
        starImageWidth = typedArray.getDimension (9, 60);
        starImageHeight = typedArray.getDimension (6, 120);
        starImagePadding = typedArray.getDimension (7, 30);
        starCount = typedArray.getInteger(2, 5);
        starNum = typedArray.getInteger(10, 0);
        mClickable = typedArray.getBoolean(0, true);
        halfstart = typedArray.getBoolean(1, false);
        
        //显示加载已评分(防止闪动 需堵塞加载已评的)
        for(int i=0;i<starNum;i++){
            // These starNum leading stars are filled and have no click listener, but they are real
            // children, so they shift indexOfChild for the clickable stars and the child positions
            // that setStar paints.
            addView(getStarImageView(context,false));
        }
        //添加图片
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView(context,isEmpty);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(mClickable){
                        if (halfstart){
                            // In half mode the counter y picks the value: odd gives a half star,
                            // even a full one. Starting from y=1, a tap on the third star (index
                            // 2) gives setStar(2.5) and a 2.5 report, and y becomes 2; tapping it
                            // again gives 3.0 and y becomes 3.
                            if(y%2==0) {
                                setStar(indexOfChild(v) + 1);
                            }else{
                                setStar(indexOfChild(v)+0.5f);
                            }
                            // y only advances inside this listener check, so without a listener it
                            // stays 1 and every tap gives a half star.
                            if (onRatingChangeListener != null ) {
                                if(y%2==0){
                                    onRatingChangeListener.onRatingChange(indexOfChild(v)+1f);
                                    y++;
                                }else {
                                    onRatingChangeListener.onRatingChange(indexOfChild(v)+0.5f);
                                    y++;
                                }
                            }
                        }else {
                            // Without half mode the value is the whole position, e.g. index 3
                            // gives 4.0.
                            setStar(indexOfChild(v) + 1);
                            if (onRatingChangeListener != null ) {
                                onRatingChangeListener.onRatingChange(indexOfChild(v)+1f);
                            }
                        }

                    }
                }
            });
            addView(imageView);
        }
    }

    /**
     * The drawable and size setters only change fields: existing stars keep their images until
     * setStar repaints them with the current drawables, and sizes and padding apply only to stars
     * built later by setStarCount.
     */
    public void setStarHalfDrawable(Drawable drawable) {
        starHalfDrawable = drawable;
    }

    public  void setOnRatingChangeListener(RatingBar.OnRatingChangeListener onRatingChangeListener)
    {
        this.onRatingChangeListener=onRatingChangeListener;

    }

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }
    public void halfStar(boolean halfstart){
        this.halfstart =halfstart;
    }
    public void setStarFillDrawable(Drawable drawable) {
        starFillDrawable = drawable;
    }

    public void setStarEmptyDrawable(Drawable drawable) {
        starEmptyDrawable = drawable;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
    }

    /**
     * Rebuilds the stars with the current sizes and drawables, with the same click handling as the
     * constructor but without the starNum leading stars.
     */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
        this.removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView(getContext(),isEmpty);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mClickable){
                        if (halfstart){
                            if(y%2==0) {
                                setStar(indexOfChild(v) + 1);
                            }else{
                                setStar(indexOfChild(v)+0.5f);
                            }
                            if (onRatingChangeListener != null ) {
                                if(y%2==0){
                                    onRatingChangeListener.onRatingChange(indexOfChild(v)+1f);
                                    y++;
                                }else {
                                    onRatingChangeListener.onRatingChange(indexOfChild(v)+0.5f);
                                    y++;
                                }
                            }
                        }else {
                            setStar(indexOfChild(v) + 1);
                            if (onRatingChangeListener != null ) {
                                onRatingChangeListener.onRatingChange(indexOfChild(v)+1f);
                            }
                        }

                    }
                }
            });
            addView(imageView);
        }
    }

    public void setImagePadding(float padding) {
        this.starImagePadding = padding;
    }

    /**
     * Builds one star with rounded width and height, right padding only as the gap to the next
     * star, and the empty or fill drawable.
     */
    private ImageView getStarImageView(Context context,boolean isEmpty) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                Math.round(starImageWidth),/*width*/
                Math.round(starImageHeight)/*height*/
        );
        imageView.setLayoutParams(layoutParams);
        imageView.setPadding(0, 0, Math.round(starImagePadding), 0);
        if(isEmpty) {
            imageView.setImageDrawable(starEmptyDrawable);
        }else{
            imageView.setImageDrawable(starFillDrawable);
        }
        return imageView;
    }

    /**
     * Tap counter shared by all stars in half mode; its parity decides half or full.
     */
    private int y=1;

    public void setStar(float num) {
        int intPart,fillCount,emptyStart,halfEmptyStart,halfEmptyEnd,emptyEnd;
        float fraction,intPartFloat;
        intPart= (int) num;
        // Taking the fraction through the decimal string keeps it exact, so 3.7f gives 0.7 and not
        // the float remainder.
        BigDecimal numDecimal=new BigDecimal(Float.toString(num));
        BigDecimal intDecimal=new BigDecimal(Integer.toString(intPart));
        fraction=numDecimal.subtract(intDecimal).floatValue();
        intPartFloat=intPart;
        // fillCount is clamped to 0..starCount so the fill loop stays within the stars.
        if (intPartFloat>starCount){
            fillCount=starCount;
        }else{
            fillCount=intPart;
        }
        if(fillCount<0){
            fillCount=0;
        }
        for (int i = 0; i <fillCount; i++) {
            ImageView iv1 = (ImageView) getChildAt(i);
            iv1.setImageDrawable(starFillDrawable);
        }

        // For 2.5 with five stars, children 0 and 1 are filled, child 2 gets the half drawable,
        // and the loop empties 4 then 3, down to fillCount + 1.
        if (fraction>0f) {
            ImageView iv2 = (ImageView) getChildAt((int) num);
            iv2.setImageDrawable(starHalfDrawable);
            halfEmptyStart=(int) (starCount-1);
            halfEmptyEnd=(int) (1+fillCount);
            for (int i = halfEmptyStart; i >=halfEmptyEnd; i--) {
                ImageView iv3 = (ImageView) getChildAt(i);
                iv3.setImageDrawable(starEmptyDrawable);
            }
            return;
        } else {
            // For a whole 3 with five stars, children 0 to 2 are filled and 4 and 3 are emptied; 0
            // or a negative value empties every star.
            emptyStart=(int) (starCount-1);
            emptyEnd=fillCount;
            for (int i = emptyStart; i >=emptyEnd; i--) {
                ImageView iv3 = (ImageView) getChildAt(i);
                iv3.setImageDrawable(starEmptyDrawable);
            }
            return;
        }

    }

    /**
     * Receives each tapped value, whole or ending in .5 in half mode.
     */
    public interface OnRatingChangeListener
    {
        void onRatingChange(float RatingCount);
    }
}
