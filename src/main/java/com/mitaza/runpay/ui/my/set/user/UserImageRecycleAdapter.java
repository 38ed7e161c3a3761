/*
 * Backs a RecyclerView grid of user photos. Real images load from URLs, and one empty item acts as
 * a slot for adding another. The hosting screen owns the list it passes in and changes it through
 * setData, add, remove and close, and each of these ends in a notify call so the grid redraws. Row
 * taps are not handled here; they go back through the Call callback with the item, its position
 * and a type code. add and remove take a limit lens and keep the placeholder in step with it.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.utils.general.ImageUtils;

import java.util.List;

public class UserImageRecycleAdapter extends RecyclerView.Adapter<UserImageRecycleAdapter.MyViewHolder> {

    private Context context;
    private List<ImageData> datas;
    /**
     * Holds only the most recently inflated row, since each new row overwrites it.
     */
    private View rowView;
    /**
     * Receives row taps: type 1 comes from the close icon and type 2 from the picture itself.
     */
    private Call call;

    public interface Call {

        void action(ImageData imageData, int position, int type);

    }


    public UserImageRecycleAdapter(Context context, List<ImageData> datas, Call call) {
        this.context = context;
        this.datas = datas;
        this.call = call;
    }


    /**
     * Appends to the current list rather than replacing it, then redraws every row.
     */
    public void setData(List<ImageData> listsDatas) {
        this.datas.addAll(listsDatas);
        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so a caller that changes it must notify the
     * adapter itself.
     */
    public List<ImageData> getDatas() {
        return datas;
    }


    /**
     * Removes the item at index, then enforces the placeholder rule: while fewer than lens items
     * remain, one empty item must exist, and one is appended if none does. With lens 6 and six
     * real photos, removing one leaves five with none empty, so a placeholder is appended to make
     * six again.
     */
    public void remove(int index, int lens) {
        datas.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, datas.size());

        if (datas.size() < lens) {
            boolean isEmpty = false;

            for (ImageData image : datas) {
                if (image.isEmpty()) {
                    isEmpty = true;
                    break;
                }
            }

            // keep one empty placeholder slot for adding a new image
            if (!isEmpty) {
                ImageData imageData = new ImageData();
                imageData.setEmpty(true);
                datas.add(imageData);
            }
        } else {
            // Otherwise the count is still at or above lens after the removal, so the last item is
            // dropped.
            datas.remove(datas.size() - 1);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserts each URL just before the last item, which is taken to be the placeholder. The list
     * must therefore hold at least one item, or the index size-1 is -1. With lens 6 and [a, b,
     * empty], adding c, d, e gives six items, which reaches lens, so the final item (the
     * placeholder) is removed.
     */
    public void add(List<String> data, int lens) {
        for (int i = 0; i < data.size(); i++) {
            ImageData imageData = new ImageData();
            imageData.setEmpty(false);
            imageData.setPhotoUrl(data.get(i));
            datas.add(datas.size() - 1, imageData);
        }

        if (datas.size() >= lens) {
            datas.remove(datas.size() - 1);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView imgUserTag;
        ImageView img;
        ImageView closeImg;

        public MyViewHolder(View view) {
            super(view);
            imgUserTag = (TextView) view.findViewById(R.id.imgUserTag);
            img = (ImageView) view.findViewById(R.id.img);
            closeImg = (ImageView) view.findViewById(R.id.closeImg);
        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rowView = LayoutInflater.from(context).inflate(R.layout.user_img_item, parent, false);
        return new MyViewHolder(rowView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Only the first slot shows the tag label; the empty-item branch below hides it again when
        // that slot is the placeholder.
        if (position == 0) {
            holder.imgUserTag.setVisibility(View.VISIBLE);
        } else {
            holder.imgUserTag.setVisibility(View.GONE);
        }

        // The position is captured at bind time, and the notifyDataSetChanged calls in add and
        // remove rebind rows so captured positions are refreshed.
        holder.closeImg.setOnClickListener(v -> {
            call.action(datas.get(position), position, 1);
        });

        holder.img.setOnClickListener(v -> {
            call.action(datas.get(position), position, 2);
        });

        // A placeholder shows a fixed resource image with no close icon. A real item passes its
        // stored photo URL through OssFileValue.getNetUrl and loads the result from the network.
        if(datas.get(position).isEmpty()){
            holder.imgUserTag.setVisibility(View.GONE);
            holder.closeImg.setVisibility(View.GONE);
            ImageUtils.setImageFromResources(R.mipmap.bg_img3, holder.img);
        }else{
            holder.closeImg.setVisibility(View.VISIBLE);
            ImageUtils.setImageNetwork(OssFileValue.getNetUrl(datas.get(position).getPhotoUrl()), holder.img);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

}
