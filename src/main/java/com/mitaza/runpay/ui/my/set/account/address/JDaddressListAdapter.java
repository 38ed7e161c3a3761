/*
 * A list adapter for the region picker that shows each JDAddress name in a row and forwards row
 * taps to the Call given at construction. It keeps the same list it passes to CommonAdapter, so
 * close and setData change the shown rows in place.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.JDAddress;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class JDaddressListAdapter extends CommonAdapter<JDAddress> {


    private List<JDAddress> datas;
    private Call call;



    public JDaddressListAdapter(Context context, List<JDAddress> datas,Call call) {
        super(context, R.layout.item_jd_address, datas);
        this.datas=datas;
        this.call=call;
    }

    /**
     * Appends to the current rows rather than replacing them, so callers run close first to show a
     * single level.
     */
    public void setData(List<JDAddress> addresses) {
        this.datas.addAll(addresses);
        notifyDataSetChanged();
    }

    public void close(){
        this.datas.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, JDAddress jdAddress, int position) {
        holder.setText(R.id.jd_address_tv,jdAddress.getName());
        holder.setOnClickListener(R.id.jd_address_layout,v->{
            call.action(jdAddress);
        });
    }



    public interface Call{
        void action(JDAddress jdAddress);
    }

}
