/*
 * Binds order line items into RecyclerView rows showing each item's name, image, amount and price.
 * The host's list is kept by reference; setData appends to it and close empties it, each followed
 * by a full refresh. The price arrives as a string and is parsed and formatted during bind.
 */
package com.mitaza.runpay.ui.servercard.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitaza.runpay.R;
import com.mitaza.runpay.ui.servercard.data.ServerCardOrderItemData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ServerCardOrderItemAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    /**
     * The same list object the caller passed in, so close and setData also change it for the
     * caller.
     */
    private List<ServerCardOrderItemData> commonDataList;
    private Call call;
    private Typeface typeface ;

    public interface Call{
        /**
         * Takes one item, with no action index.
         */
        void action(ServerCardOrderItemData data);
    }
    public ServerCardOrderItemAdapter(Activity context, List<ServerCardOrderItemData> data,Call call){
        this.mActivity = context;
        this.commonDataList = data;
        this.call=call;
        typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/DINCond-Black.otf");

    }
    public void close(){
        commonDataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Adds to the existing rows; call close first to replace them.
     */
    public void setData(List<ServerCardOrderItemData> data){
        this.commonDataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mActivity).inflate(R.layout.server_card_order_list_item_view, parent, false)
        );
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder v = (ViewHolder) holder;

            // Only the price uses the custom font; the typeface is loaded once in the constructor.
            v.price.setTypeface(typeface);
            v.name.setText(""+commonDataList.get(position).getItermName());
            // A null URL becomes the text "null" through the string concatenation.
            ImageUtils.setCircleImageFromNetwork10( ""+commonDataList.get(position).getItermImageUrl() ,v.img);

            v.count.setText("x"+commonDataList.get(position).getItermAmount());

            // Price comes as text: null shows 0.00; otherwise it is parsed, so "12.5" is formatted
            // via DoubleUtils.to2Double, while non-numeric text makes Double.parseDouble throw
            // NumberFormatException and aborts the bind.
            if (commonDataList.get(position).getItermPrice() != null){
                double costPrice = Double.parseDouble(commonDataList.get(position).getItermPrice());
                v.price.setText(""+DoubleUtils.to2Double(costPrice));

            }else {
                v.price.setText("0.00");
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return (commonDataList != null ? commonDataList.size() : 0);
    }

    /**
     * Holds the row views found once when the layout is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
                AutoLinearLayout itemList;
        TextView price;
        ImageView img;
        TextView name;
        TextView count;
        public ViewHolder(View v){
            super(v);
this.itemList = v.findViewById(R.id.itemList);
this.price = v.findViewById(R.id.price);
this.img = v.findViewById(R.id.img);
this.name = v.findViewById(R.id.name);
this.count = v.findViewById(R.id.count);

        }
    }

}
