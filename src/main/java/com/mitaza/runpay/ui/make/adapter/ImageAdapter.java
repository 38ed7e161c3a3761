/*
 * A banner adapter that gives each page one ImageView filling the page and center-cropped. When a
 * page is bound, its data string goes through OssFileValue.getNetUrl to build the address, and
 * ImageUtils.setImageFromNetwork loads it.
 */
package com.mitaza.runpay.ui.make.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 轮播图片：每页一张图，按 OssFileValue 由路径拼出的地址加载。
 */
public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {

    public ImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view fills its page in both directions, so CENTER_CROP crops the image to the page
        // edges instead of leaving gaps.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // A recycled holder gets its new image set here, so each bind replaces whatever the view
        // showed before.
        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data), holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
