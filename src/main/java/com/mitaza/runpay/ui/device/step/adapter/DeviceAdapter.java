/*
 * Lists search results in a RecyclerView, one row per result, showing its name and address and a
 * connect button whose label follows the result's isConnecting flag. Pressing the button passes
 * the row's position to the listener given through setListener; with no listener set, the press
 * does nothing.
 */
package com.mitaza.runpay.ui.device.step.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.device.step.model.SearchResult;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SearchResult> devices;
    /**
     * Optional and null until setListener is called. While it is null, button presses are ignored.
     */
    private onItemClickListener listener;

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so items the caller adds or removes show
     * once the adapter is notified.
     */
    public DeviceAdapter(Context context, List<SearchResult> devices) {
        this.context = context;
        this.devices = devices;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_device_item, null);
        DeviceHolder holder = new DeviceHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final SearchResult device = devices.get(position);
        ((DeviceHolder) viewHolder).tv_name.setText(device.getName());
        ((DeviceHolder) viewHolder).tv_mac.setText(device.getAddress());
        // Both branches set the label on every bind, because a recycled holder still carries the
        // text from the row it showed before.
        if (device.isConnecting) {
            ((DeviceHolder) viewHolder).bt_connect.setText("连接中...");
        } else {
            ((DeviceHolder) viewHolder).bt_connect.setText("连接");
        }

        ((DeviceHolder) viewHolder).bt_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not one looked up at
                // click time.
                if (listener != null) listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return devices == null ? 0 : devices.size();
    }

    private class DeviceHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_device;
        private TextView tv_name;
        private TextView tv_mac;
        private TextView bt_connect;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            rl_device = itemView.findViewById(R.id.rl_device);
            tv_name = itemView.findViewById(R.id.tv_name);
            bt_connect = itemView.findViewById(R.id.bt_connect);
            tv_mac = itemView.findViewById(R.id.tv_mac);
        }
    }
}
