/*
 * Shows the category selector. Each row has a name and a round picture, and the row at
 * selectedPosition is drawn with orange bold text and an orange ring background while the others
 * are grey. Rows flagged as the all-items entry use a bundled icon, and other pictures come from
 * the network. Taps do not change the selection here: the registered OnItemClickListener receives
 * the tapped position, and the highlight moves only when setSelectedPosition is called.
 */
package com.mitaza.runpay.ui.menu;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.menu.data.MenuCategory;
import com.mitaza.runpay.utils.general.ImageUtils;

import java.util.List;

public class headRecyclerAdapter extends RecyclerView.Adapter<headRecyclerAdapter.ViewHolder> {

    private AppCompatActivity mActivity;
    private List<MenuCategory> leftRecyclerData;

    /**
     * Index of the highlighted row, starting at the first row. It is not range-checked, so a value
     * past the end highlights nothing.
     */
    private int selectedPosition = 0;

    public headRecyclerAdapter(AppCompatActivity mActivity, List<MenuCategory> leftRecyclerData){
        this.mActivity = mActivity;
        this.leftRecyclerData = leftRecyclerData;
    }

    /**
     * Rebinds every row, not just the old and new ones, so the previous highlight is cleared
     * without tracking its index.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public headRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemViewId = R.layout.item_left_recycler2;
        View view = LayoutInflater.from(mActivity).inflate(itemViewId, parent, false);
        headRecyclerAdapter.ViewHolder holder = new headRecyclerAdapter.ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull headRecyclerAdapter.ViewHolder holder, int position) {

        holder.item_left_recycler_tv.setText(leftRecyclerData.get(position).getName());

        /**
         * 配置左边类别 加载图片
         */
        String flag = leftRecyclerData.get(position).getFlag();
        // The catch-all entries of both the shop and make menus share one bundled icon instead of
        // a remote picture.
        if (flag.equals("shopMenuAll") || flag.equals("makeMenuAll")){
            ImageUtils.setImageFromResources(R.mipmap.menu_all_icon, holder.itemImg);
        }else {
            String url1 = leftRecyclerData.get(position).getPictureUrl();
            // Only the https form of the storage host is removed before getNetUrl builds the final
            // address, and the result is cropped to a circle.
            String url2 = OssFileValue.getNetUrl(url1.replace("https://assets-bucket.storage.example/",""));
            ImageUtils.setCircleCropImageFromNetwork(url2, holder.itemImg);
        }

        // Both branches set text colour, background and typeface, because a recycled holder still
        // carries the styling of whichever row it showed last.
        if (position == selectedPosition){
            holder.item_left_recycler_tv.setTextColor(Color.parseColor("#FF6010"));
            holder.itemImg.setBackgroundResource(R.drawable.draw_50_line_ff6010_write);
            holder.item_left_recycler_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.item_left_recycler_tv.setTextColor(Color.parseColor("#666666"));
            holder.itemImg.setBackgroundResource(R.drawable.draw_50_line_66666);
            holder.item_left_recycler_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // The listener is attached during binding, so a listener registered after rows are bound
        // takes effect only as those rows are rebound.
        if(mOnItemClickListener != null){
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because the position passed to
                    // onBindViewHolder can be stale after items move.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemLongClick(holder.itemView,position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null data and an empty list both count as zero rows.
        return leftRecyclerData != null && leftRecyclerData.size() > 0 ? leftRecyclerData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_left_recycler_tv;
        ImageView itemImg;

        public ViewHolder(@NonNull View view) {
            super(view);
            item_left_recycler_tv = (TextView) view.findViewById(R.id.item_left_recycler_tv);
            itemImg = (ImageView) view.findViewById(R.id.itemImg);
        }
    }
    /**
     * Stays null until setOnItemClickListener is called, and while it is null no click handlers
     * are attached.
     */
    private OnItemClickListener mOnItemClickListener;

    // 菜单项点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Long presses go through the same listener as taps, so an implementation must provide both
     * methods.
     */
    public interface OnItemClickListener {

        //可以提供view 和position 等信息，用于在点击后执行相应操作
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view,int position);
    }

}
