/*
 * Feeds a two-kind menu list that uses the alternate layouts with the 2 suffix. Each entry's tag
 * is its view type: 11 gives a title row showing the entry's name, and any other value gives a row
 * holding a nested RecyclerView. When a list row is bound, it gets a new ItemRightRecyclerAdapter
 * over that entry's mail list. Every nested adapter shares the single Call from the constructor,
 * so a tap on any category in any section reaches the same callback.
 */
package com.mitaza.runpay.ui.menu.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.menu.ItemRightRecyclerAdapter;

import java.util.List;

public class RightRecyclerAdapter2 extends RecyclerView.Adapter {
    private AppCompatActivity mActivity;
    private List<MenuRightItem> rightData;
    private ItemRightRecyclerAdapter.Call call;

    public RightRecyclerAdapter2(AppCompatActivity mActivity, List<MenuRightItem> rightData, ItemRightRecyclerAdapter.Call call){
        this.mActivity = mActivity;
        this.rightData = rightData;
        this.call = call;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        int itemViewId = R.layout.item_right_recycler2;
        // Only tag 11 selects the title layout; zero, negative or unknown tags all build a list
        // row.
        if(viewType == 11){
            itemViewId = R.layout.item_right_recycler_title2;
            View view = LayoutInflater.from(mActivity).inflate(itemViewId, parent, false);
            holder = new RightRecyclerAdapter2.TitleHolder(view);
        }
        else{
            View view = LayoutInflater.from(mActivity).inflate(itemViewId, parent, false);
            holder = new RightRecyclerAdapter2.ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The two instanceof checks are independent, and each holder class matches exactly one, so
        // every row is bound exactly once.
        if(holder instanceof RightRecyclerAdapter2.TitleHolder){
            ((RightRecyclerAdapter2.TitleHolder) holder).item_recycler_title.setText(rightData.get(position).getName());
        }

        if(holder instanceof RightRecyclerAdapter2.ViewHolder){
            initItemRecycler((RightRecyclerAdapter2.ViewHolder)holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With null data the list reports no rows, so getItemViewType and onBindViewHolder are
        // never reached.
        return rightData != null ? rightData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's tag is returned unchanged. RecyclerView keeps a separate recycle pool per
        // value, so holders are never swapped between title and list rows.
        return rightData.get(position).getTag();
    }

    /**
     * Rebinding always replaces the nested adapter, so a reused row cannot keep showing another
     * section's categories.
     */
    private void initItemRecycler(RightRecyclerAdapter2.ViewHolder holder, int position){
        //设置子列表的适配器
        ItemRightRecyclerAdapter itemRightRecyclerAdapter = new ItemRightRecyclerAdapter(mActivity,
                rightData.get(position).getMailList(), call);
        holder.item_recycler.setAdapter(itemRightRecyclerAdapter);
    }

    static class TitleHolder extends RecyclerView.ViewHolder{

        TextView item_recycler_title;

        public TitleHolder(@NonNull View view) {
            super(view);
            item_recycler_title = (TextView) view.findViewById(R.id.item_recycler_title);
            // Title rows carry true as their root view tag, and list rows carry false.
            view.setTag(true);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        RecyclerView item_recycler;

        public ViewHolder(@NonNull View view) {
            super(view);

            item_recycler = (RecyclerView) view.findViewById(R.id.item_recycler);
            view.setTag(false);
        }
    }
}
