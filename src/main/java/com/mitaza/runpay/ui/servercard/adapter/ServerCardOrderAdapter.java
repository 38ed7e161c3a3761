/*
 * Binds a list of service card orders into RecyclerView rows and passes row and button taps to the
 * host through the Call callback. The host hands in the list in the constructor; setData appends
 * to that same list and close empties it, each followed by a full refresh. Each bind fills the
 * row's image, name, prices, amount and a status label picked from the order status code. It then
 * decides from the combo type and status which action buttons show.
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
import com.mitaza.runpay.ui.servercard.data.ServerCardOrderData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ServerCardOrderAdapter extends RecyclerView.Adapter {
    private Activity mActivity;
    /**
     * Held by reference, not copied, so the clear and addAll calls below also change the caller's
     * list.
     */
    private List<ServerCardOrderData> commonDataList;
    private Call call;
    /**
     * Loaded once from the app assets in the constructor and reused for the price fields of every
     * row.
     */
    private Typeface typeface ;

    /**
     * Receives the tapped order and an action index: 0 for the whole row, 1 for bt_wuliu, 2 for
     * bt_sure.
     */
    public interface Call{
        void action(ServerCardOrderData data,int index);
    }
    public ServerCardOrderAdapter(Activity context, List<ServerCardOrderData> data,Call call){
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
     * Appends rather than replaces, so a host that wants a fresh list calls close first; a page of
     * 10 added to 20 shown rows gives 30 rows.
     */
    public void setData(List<ServerCardOrderData> data){
        this.commonDataList.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(
                LayoutInflater.from(mActivity).inflate(R.layout.server_card_order_list_view, parent, false)
        );
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder v = (ViewHolder) holder;

            v.payPrice.setTypeface(typeface);
            v.price.setTypeface(typeface);
            // Hidden first because recycled holders keep the visibility set for an earlier row;
            // only the combo type 2 branch below turns it back on.
            v.buttonLayout.setVisibility(View.GONE);

            // The empty-string prefix turns a null URL into the text "null" rather than passing
            // null to the loader.
            ImageUtils.setCircleImageFromNetwork10( ""+ commonDataList.get(position).getServiceCardUrl() ,v.img);

            v.name.setText(""+ commonDataList.get(position).getServiceTypeName());

            // The combo price shows the bare formatted number, while the pay price gets the yuan
            // sign prefix.
            v.price.setText(DoubleUtils.to2Double(commonDataList.get(position).getComboPrice()));
            v.payPrice.setText("¥ "+DoubleUtils.to2Double(commonDataList.get(position).getPayPrice()));

            v.count.setText("x"+commonDataList.get(position).getComboAmount());

            // Codes 1 to 6 map to fixed status labels; any other code, including 0, clears the
            // label so a recycled row shows none.
            int status=commonDataList.get(position).getOrderStatus();
            if (status==1){
                v.status.setText("待付款");
            }else if (status==2){
                v.status.setText("待运动");
            }else if (status==3){
                v.status.setText("待发货");
            }else if (status==4){
                v.status.setText("待收货");
            }else if (status==5){
                v.status.setText("已完成");
            }else if (status==6){
                v.status.setText("已关闭");
            }else {
                v.status.setText("");
            }
            // Both buttons start hidden on every bind so a recycled row does not carry over an
            // earlier row's buttons.
            v.bt_wuliu.setVisibility(View.GONE);
            v.bt_sure.setVisibility(View.GONE);
            // For type 2, statuses 4 and 5 show the button row with bt_wuliu; type 2 with status 3
            // leaves the row hidden, as does any other type whatever its status.
            if (commonDataList.get(position).getComboTypeId() == 2){//仅类型2显示物流按钮
                if (status==4){
                    v.buttonLayout.setVisibility(View.VISIBLE);
                    v.bt_wuliu.setVisibility(View.VISIBLE);
                }else if (status==5){
                    v.buttonLayout.setVisibility(View.VISIBLE);
                    v.bt_wuliu.setVisibility(View.VISIBLE);
                }else {
                    v.buttonLayout.setVisibility(View.GONE);
                }
            }


            // Each lambda looks up the order at this bind's position when tapped, so the callback
            // gets whatever item sits at that index at that moment.
            v.itemList.setOnClickListener(v1 -> {
                call.action(commonDataList.get(position),0);
            });
            v.bt_wuliu.setOnClickListener(v1 -> {
                call.action(commonDataList.get(position),1);
            });
            v.bt_sure.setOnClickListener(v1 -> {
                call.action(commonDataList.get(position),2);
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return (commonDataList != null ? commonDataList.size() : 0);
    }

    /**
     * Caches the row's views, found once per inflated row layout, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
      AutoLinearLayout itemList;
        TextView serverName;
        ImageView img;
        TextView name;
        TextView price;
        TextView count;
        TextView payPrice;
        TextView status;
        AutoLinearLayout buttonLayout;
        TextView bt_wuliu;
        TextView bt_sure;
        public ViewHolder(View v){
            super(v);
            this.itemList = v.findViewById(R.id.itemList);
this.serverName = v.findViewById(R.id.serverName);
this.img = v.findViewById(R.id.img);
this.name = v.findViewById(R.id.name);
this.price = v.findViewById(R.id.price);
this.count = v.findViewById(R.id.count);
this.payPrice =v.findViewById(R.id.payPrice);
this.status = v.findViewById(R.id.status);
this.buttonLayout = v.findViewById(R.id.buttonLayout);
this.bt_wuliu = v.findViewById(R.id.bt_wuliu);
this.bt_sure = v.findViewById(R.id.bt_sure);

        }
    }

}
