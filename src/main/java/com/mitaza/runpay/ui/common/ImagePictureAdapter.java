/*
 * Supplies pages to a Banner. Each page is a full-size, zoomable PhotoView that loads one image
 * path, resolved through OssFileValue.getNetUrl. onCreateHolder builds the view in code without
 * inflating a layout. onBindView only starts the image load, so a recycled holder simply gets a
 * new image.
 */
package com.mitaza.runpay.ui.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImagePictureAdapter extends BannerAdapter<String,ImagePictureAdapter.BannerViewHolder> {
    private View inflater;

    public ImagePictureAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PhotoView imageView=new PhotoView(parent.getContext());
        // MATCH_PARENT makes each page fill the banner, and FIT_CENTER scales the whole image into
        // it without cropping.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(data), holder.imageView);

    }

    /**
     * The page's root view is the image itself, so the holder keeps it typed as PhotoView for
     * binding.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;
        public BannerViewHolder(@NonNull PhotoView view) {
            super(view);
            this.imageView = view;
        }
    }

}
