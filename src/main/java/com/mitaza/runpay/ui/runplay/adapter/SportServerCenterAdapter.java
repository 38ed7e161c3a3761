/*
 * Lists venues in a RecyclerView, showing each SportServerCenterData's gym name and address from
 * the sport_server_center_item_view layout. A tap on a row passes that row's data to the Call
 * listener. setData appends rows and close empties the list, and each one triggers a full redraw.
 */
package com.mitaza.runpay.ui.runplay.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.runplay.data.SportServerCenterData;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SportServerCenterAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    private List<SportServerCenterData> centerDataList;
    private Call call;

    public SportServerCenterAdapter(Activity mActivity, List<SportServerCenterData> centerDataList, Call call) {
        this.mActivity = mActivity;
        this.centerDataList = centerDataList;
        this.call = call;
    }

    /**
     * Clears the list in place and redraws, leaving zero rows.
     */
    public void close() {
        centerDataList.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the existing rows rather than replacing them.
     */
    public void setData(List<SportServerCenterData> mList) {
        centerDataList.addAll(mList);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.sport_server_center_item_view, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast is guarded because the parameter is typed as the base RecyclerView.ViewHolder,
        // while onCreateViewHolder builds this class's holder.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Joining with an empty string shows a null name or address as the text null instead
            // of throwing.
            viewHolder.gymName.setText("" + centerDataList.get(position).getGymName());
            viewHolder.address.setText("" + centerDataList.get(position).getAddress());

            // The lambda looks up the item at tap time, using the position captured when the row
            // was bound.
            viewHolder.itemList.setOnClickListener((v) -> {
                call.action(centerDataList.get(position));
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return centerDataList != null ? centerDataList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView gymName;
        TextView address;
        AutoLinearLayout itemList;

        public ViewHolder(View view) {
            super(view);
            itemList = (AutoLinearLayout) view.findViewById(R.id.itemList);
            gymName = (TextView) view.findViewById(R.id.gymName);
            address = (TextView) view.findViewById(R.id.address);
        }
    }

    public interface Call {
        void action(SportServerCenterData item);
    }
}
