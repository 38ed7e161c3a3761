/*
 * Bottom dialog that lets the user pick one SKU of a goods item. Type 0 shows market prices and a
 * 确定 button; type 1 shows sport prices, sportTip and a 立即报名 button. initData parses the
 * goodsSKUList array of the given JSON into SkuData, shows the goods name and builds one tag per
 * SKU. The first SKU starts selected, and each tag tap moves the selection and updates the price,
 * image and skuId. The confirm layout reports the selected skuId and type through Call and is
 * enabled only while the selected SKU has positive stock.
 */
package com.mitaza.runpay.ui.make.datail.adater;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.OssFileValue;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.ui.make.data.SkuData;
import com.mitaza.runpay.utils.general.DoubleUtils;
import com.mitaza.runpay.utils.general.ImageUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MakeBugDialog extends BaseDialog {
    private TextView bt_tip, sportTip;
    private LinearLayout bt_sure;
    /**
     * Receives the selected skuId and the type when the confirm layout is tapped.
     */
    private Call call;
    /**
     * Only 0 and 1 are handled, both in initView for the labels and in the price lookups that
     * choose which price field to read.
     */
    private int type = 0;
    private Context context;
    private JsonObject jsonData;
    private TextView goodsName, price;
    private ImageView goodImg;
    private TagFlowLayout tabLayout;
    /**
     * Id of the selected SKU; it is set to the first SKU in setAdapterSkuData and replaced on each
     * tag tap.
     */
    private String skuId;

    public MakeBugDialog(Context context, int themeResId, int type, JsonObject jsonData, Call call) {
        super(context, themeResId);
        this.call = call;
        this.context = context;
        this.type = type;
        this.jsonData = jsonData;
    }

    @Override
    public int getLayout() {
        return R.layout.make_bug_view;
    }

    @Override
    protected void initView() {
        bt_tip = (TextView) findViewById(R.id.bt_tip);
        sportTip = (TextView) findViewById(R.id.sportTip);
        bt_sure = (LinearLayout) findViewById(R.id.bt_sure);
        goodsName = (TextView) findViewById(R.id.goodsName);
        goodImg = (ImageView) findViewById(R.id.goodImg);
        price = (TextView) findViewById(R.id.price);
        tabLayout = (TagFlowLayout) findViewById(R.id.tabLayout);
        if (type == 0) {
            bt_tip.setText("确定");
            sportTip.setVisibility(View.GONE);
        } else if (type == 1) {
            bt_tip.setText("立即报名");
            sportTip.setVisibility(View.VISIBLE);
        }
        // The listener reads skuId at tap time, so it sends whichever SKU is selected then, not
        // the one selected at setup.
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call.action(skuId, type);
            }
        });
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {
        setCancelable(true);
        // Uses price, goodsName and tabLayout, so initView must have run first; jsonData must
        // carry a goodsSKUList array and a goodsName value.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        price.setTypeface(typeface);
        JsonArray dataArray = jsonData.getAsJsonArray("goodsSKUList");
        List<SkuData> skuDataList = new Gson().fromJson(dataArray.toString(), new TypeToken<List<SkuData>>() {
        }.getType());
        goodsName.setText("" + jsonData.get("goodsName").getAsString());
        setAdapterSkuData(skuDataList);
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // Full screen width, height fitted to content, anchored at the bottom by initGravity, with
        // the decor padding zeroed so the dialog reaches both screen edges.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = getWindow().getAttributes();

        window.setAttributes(p);
    }

    public void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    public interface Call {
        void action(String skuId, int type);
    }

    void setAdapterSkuData(List<SkuData> skuDataList) {

        // Each tag is redrawn from its SkuData flag. The selected tag gets the draw_4_round_ff6010
        // background with white text and also sets bt_sure: disabled with the _back drawable when
        // stock is null or at most 0, enabled otherwise.
        TagAdapter adapter = new TagAdapter<SkuData>(skuDataList) {
            @Override
            public View getView(FlowLayout parent, int position, SkuData skuData) {
                TextView tv = (TextView) View.inflate(getContext(),
                        R.layout.tag_item, null);
                AutoUtils.auto(tv);
                if (skuData.isFlag()) {
                    tv.setBackgroundResource(R.drawable.draw_4_round_ff6010);
                    tv.setTextColor(getContext().getColor(R.color.color_FFFFFF));
                    if (skuData.getStock() != null) {
                        if (skuData.getStock() <= 0) {
                            bt_sure.setBackgroundResource(R.drawable.draw_4_round_ff6010_back);
                            bt_sure.setEnabled(false);
                        } else {
                            bt_sure.setBackgroundResource(R.drawable.draw_4_round_ff6010);
                            bt_sure.setEnabled(true);
                        }
                    } else {
                        bt_sure.setBackgroundResource(R.drawable.draw_4_round_ff6010_back);
                        bt_sure.setEnabled(false);
                    }
                } else {
                    tv.setBackgroundResource(R.drawable.draw_4_round_ff6010_back);
                    tv.setTextColor(getContext().getColor(R.color.color_333333));
                }
                List<JsonObject> list = skuData.getProperties();

                // Properties join as name:content pairs separated by two spaces, e.g. color/red
                // and size/L give "color:red  size:L"; an empty property list leaves the text
                // empty.
                String content = "";
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        content = list.get(i).get("propertyName").getAsString() + ":" + list.get(i).get("propertyContent").getAsString();
                    } else {
                        content = content + "  " + list.get(i).get("propertyName").getAsString() + ":" + list.get(i).get("propertyContent").getAsString();
                    }
                }
                tv.setText(content);
                return tv;

            }
        };

        tabLayout.setAdapter(adapter);
        // The flag is set after setAdapter, so notifyDataChanged is needed to redraw the first tag
        // as selected and apply its stock rule to bt_sure; skuDataList must not be empty.
        skuDataList.get(0).setFlag(true);
        adapter.notifyDataChanged();
        double Price = 0;
        if (type == 0) {
            Price = Double.parseDouble(skuDataList.get(0).getMarketPrice());
        } else if (type == 1) {
            Price = Double.parseDouble(skuDataList.get(0).getSportPrice());
        }
        price.setText(DoubleUtils.to2Double(Price));
        ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(skuDataList.get(0).getOssAddress()), goodImg);
        skuId = skuDataList.get(0).getSkuId();
        // A tap clears every flag before marking the tapped SKU, which keeps exactly one selected,
        // then repeats the first-SKU updates of price, image and skuId for it.
        tabLayout.setOnTagClickListener((view, position, parent) -> {
            for (SkuData skuData : skuDataList) {
                skuData.setFlag(false);
            }
            skuDataList.get(position).setFlag(true);
            adapter.notifyDataChanged();
            double Price1 = 0;
            if (type == 0) {
                Price1 = Double.parseDouble(skuDataList.get(position).getMarketPrice());
            } else if (type == 1) {
                Price1 = Double.parseDouble(skuDataList.get(position).getSportPrice());
            }
            price.setText(DoubleUtils.to2Double(Price1));
            ImageUtils.setImageFromNetwork(OssFileValue.getNetUrl(skuDataList.get(position).getOssAddress()), goodImg);
            skuId = skuDataList.get(position).getSkuId();
            return false;
        });
    }

}
