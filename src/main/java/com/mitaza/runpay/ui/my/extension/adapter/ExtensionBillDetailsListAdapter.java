/*
 * Binds bill-detail entries for the extension screen, one extension_bill_details_item row per
 * BillDetailsData, with convert filling the texts. setData appends a page to the list passed in at
 * construction and refreshes the view. close empties that same list and refreshes, so both methods
 * change what the adapter shows.
 */
package com.mitaza.runpay.ui.my.extension.adapter;

import android.content.Context;

import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.BillDetailsData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExtensionBillDetailsListAdapter extends CommonAdapter<BillDetailsData> {

    private List<BillDetailsData> datas;

    public ExtensionBillDetailsListAdapter(Context context, List<BillDetailsData> datas) {
        super(context, R.layout.extension_bill_details_item, datas);

        this.datas = datas;
    }

    public void setData(List<BillDetailsData> addDatas) {
        datas.addAll(addDatas);

        notifyDataSetChanged();
    }

    public void close() {
        datas.clear();
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final BillDetailsData data, int position) {

        // Concatenating with "" turns a null description into the text "null" instead of failing.
        holder.setText(R.id.billName, "" + data.getBillDesc());

        // The bill amount always gets a leading plus sign, so 12.5 shows as "+12.5".
        holder.setText(R.id.blockMoney, "+" + data.getBillMoney());

        holder.setText(R.id.createTime, "" + data.getCreateTime());

        holder.setText(R.id.shareIncomeTotal, "推广总收益" + DoubleUtils.to2Double(data.getShareIncomeTotal()));

        holder.setText(R.id.unBlockMoney, "当前挑战金" + DoubleUtils.to2Double(data.getBlockMoney())
                + "，损失" + DoubleUtils.to2Double(data.getLoseMoney()) + "元");

    }
}
