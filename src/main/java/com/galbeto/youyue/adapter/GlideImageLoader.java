/*
 * Adapts Glide to the banner widget's image loader, passing each banner item's path object
 * straight to Glide for loading into the page's image view.
 */
package com.galbeto.youyue.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).into(imageView);
    }

}
