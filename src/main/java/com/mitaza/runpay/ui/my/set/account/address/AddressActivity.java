/*
 * Lists the user's saved delivery addresses and, when started with the address_flag extra set,
 * lets a tap on a row return that address to the caller. Every onResume, and any tap on the empty
 * view, posts a fetch. A non-empty reply goes through setListData, which refills the shared
 * addressList and installs a fresh adapter; an empty or failed reply shows the empty view instead.
 * Add and edit open the edit screen through ARouter, and the list reloads when this screen
 * resumes. Delete asks for confirmation, posts the delete and fetches again; loading and
 * showContent bracket each request.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Address;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.dialog.ToastDialog;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.SlideRecyclerView;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的地址列表，也用于提交订单时选择地址
 */

@Route(path = "/my/setAddressActivity")
public class AddressActivity extends BaseActivity {

    //地址列表
    private List<Address> addressList = new ArrayList<>();
    /**
     * Null until the first non-empty fetch; each later one replaces it with a new adapter, always
     * backed by addressList.
     */
    private CommonAdapter adapter;

    //地址列表
    @BindView(R.id.list_address_rv)
    SlideRecyclerView addressRv;
    //title标题
    @BindView(R.id.list_address_title)
    TitleView addressTitle;
    //添加按钮
    @BindView(R.id.list_address_add_btn)
    Button addBtn;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    //标识，作为提交订单选择地址
    private boolean addressFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.address_view;
    }

    @Override
    protected void initData() {

        addressTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {

            /**
             * 返回
             * */
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        addressRv.setLayoutManager(linearLayoutManager);
        // Read once here; it decides whether a row tap returns a result or does nothing.
        addressFlag = getIntent().getBooleanExtra("address_flag", false);

    }

    /**
     * 添加地址
     */
    @OnClick(R.id.list_address_add_btn)
    void addBtn() {
        // The default switch starts on only when no address is shown, so the first saved address
        // becomes the default; the item count follows addressList, which the empty-result branch
        // clears to zero.
        if(null==adapter||adapter.getItemCount()==0){
            ARouter.getInstance()
                    .build("/my/setEditAddressActivity")
                    .withString("submitText","保存")
                    .withBoolean("openDefaultSw",true)
                    .navigation();
        }else {
            ARouter.getInstance()
                    .build("/my/setEditAddressActivity")
                    .withString("submitText","保存")
                    .withBoolean("openDefaultSw",false)
                    .navigation();
        }

    }

    @OnClick(R.id.empty)
    void onRefresh(){
        // The empty view is clickable in every state, so tapping the no-address or network message
        // retries the fetch.
        getClientAddress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData means that returning from the edit screen shows
        // the saved change.
        getClientAddress();
    }

    /**
     * 设置适配器数据
     *
     * @param list 列表数据
     */
    public void setListData(List<Address> list) {
        // A new adapter is created on each call, but it always wraps the same addressList, so
        // clearing and refilling that list below is what supplies its rows.
        adapter = new CommonAdapter<Address>(this, R.layout.item_my_data_address, addressList) {

            @Override
            protected void convert(ViewHolder holder, final Address address, int position) {

                if (!TextUtils.isEmpty(address.getContacts())) {
                    holder.setText(R.id.clientName, address.getContacts() + "");
                    // Keeps the first three characters and those from index 7 on, e.g. 13812345678
                    // becomes 138****5678; it expects a phone of at least seven characters and
                    // runs only when contacts is non-empty.
                    String phone = address.getUserPhone().substring(0, 3) + "****" + address.getUserPhone().substring(7, address.getUserPhone().length());
                    holder.setText(R.id.clientPhone, phone + "");
                }

                // An isDefault of 2 hides the marker and any other value shows it, while the edit
                // call below treats only 1 as default.
                if (address.getIsDefault() == 2) {
                    holder.setVisible(R.id.item_address_strat, false);
                } else {
                    holder.setVisible(R.id.item_address_strat, true);
                }
                if (address.getLabel() != null) {
                    holder.getView(R.id.item_address_sign).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_address_sign, address.getLabel() + "");
                    // Only these three labels get a coloured tag; any other label, like a null
                    // one, hides the tag and resets its text and background, so a reused row shows
                    // nothing stale.
                    if (address.getLabel().equals("家庭")) {
                        holder.setBackgroundRes(R.id.item_address_sign, R.drawable.draw_4_round_ffc250_0);
                    } else if (address.getLabel().equals("公司")) {
                        holder.setBackgroundRes(R.id.item_address_sign, R.drawable.draw_4_round_ff6010_00);
                    } else if (address.getLabel().equals("学校")) {
                        holder.setBackgroundRes(R.id.item_address_sign, R.drawable.draw_4_round_6baaff_0);
                    } else {
                        holder.setText(R.id.item_address_sign, "");
                        holder.getView(R.id.item_address_sign).setVisibility(View.GONE);
                        holder.setBackgroundRes(R.id.item_address_sign, R.drawable.draw_ffffff);
                    }
                } else {
                    holder.setText(R.id.item_address_sign, "");
                    holder.getView(R.id.item_address_sign).setVisibility(View.GONE);
                    holder.setBackgroundRes(R.id.item_address_sign, R.drawable.draw_ffffff);
                }

                if (!TextUtils.isEmpty(address.getClientAddress())) {
                    holder.setText(R.id.item_address_info, address.getClientAddress() + "");
                    // The region parts are joined with no separator, and both lines are left
                    // untouched when the detailed address is empty.
                    holder.setText(R.id.item_address, (address.getProvince() + address.getCity() + address.getCounty()+address.getTown()));
                }

                // Listeners are set on every bind because holders are reused; each lambda captures
                // this row's address.
                holder.setOnClickListener(R.id.address_data_layout, v -> {
                    if (addressFlag) {
                        Intent intent = new Intent();
                        intent.putExtra("address", new Gson().toJson(address));
                        // The caller reads result code 1 and the address as Gson JSON under
                        // "address"; outside selection mode this tap does nothing.
                        setResult(1, intent);
                        finish();
                    }

                });

                // The edit screen receives the whole address as JSON, plus whether its default
                // switch starts on.
                holder.setOnClickListener(R.id.item_address_edit, v -> ARouter.getInstance()
                        .build("/my/setEditAddressActivity")
                        .withString("submitText", "修改")
                        .withBoolean("openDefaultSw", address.getIsDefault() == 1)
                        .withString("address", new Gson().toJson(address))
                        .navigation());

                holder.setOnClickListener(R.id.item_address_delete, v -> {
                    ToastDialog toast = new ToastDialog(getActivity(), R.style.dialog);
                    toast.dialogShow();
                    toast.setContent("确定删除收货地址？");
                    toast.setOnConfirmListener(view -> {
                        toast.dialogDismiss();
                        // The dialog is dismissed before the request, so it is not left open while
                        // the loading indicator runs.
                        delectClientAddress(address.getAddressId());
                    });
                });

            }
        };

        // The list is refilled before the adapter is attached and notified, so the new adapter
        // sees the fresh rows at once.
        addressList.clear();
        addressList.addAll(list);
        addressRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取收货地址
     */
    void getClientAddress() {
        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/userAddress/", "userAddress", "")
                .subscribe(apiData -> {
                    showContent();
                    Log.e("地址数据", apiData.toString());
                    // Only code 200 counts as success; any other code shows the server's message
                    // and leaves the list as it is.
                    if (apiData.get("code").getAsInt() == 200) {
                        List<Address> addresses = new Gson().fromJson(apiData.getAsJsonArray("data").toString(), new TypeToken<List<Address>>() {
                        }.getType());
                        // An empty result does not call setListData. The list is cleared and the empty view is shown.
                        if (addresses.size() > 0) {
                            setListData(addresses);
                            empty.setVisibility(View.GONE);
                        } else {
                            addressList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            empty.setVisibility(View.VISIBLE);
                            tv_empty.setText("你还没有添加收货地址哦");
                            tv_empty_refresh.setVisibility(View.GONE);
                        }
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    // On a failed request the empty view is shown with an icon and text chosen by
                    // whether the device has a connection; addressList itself is not changed.
                    showContent();
                    empty.setVisibility(View.VISIBLE);
                    if (!NetworkUtils.isConnected()) {
                        empty_icon.setImageResource(R.mipmap.un_network_empty);
                        tv_empty.setText(Utils.getContext().getString(R.string.un_network));
                    } else {
                        empty_icon.setImageResource(R.mipmap.un_network);
                        tv_empty.setText(Utils.getContext().getString(R.string.network_error));
                    }

                }));

    }

    /**
     * 删除收货地址
     */
    void delectClientAddress(String addressId) {

        loading();
        mRxManage.add(mNetWorkDP.post("https://api.service.example/api/v2/user/1/userAddress/", "delete", ParamValue.getDeleteAddress(addressId))
                .subscribe(apiData -> {
                    showContent();
                    if (apiData.get("code").getAsInt() == 200) {
                        // A successful delete reloads the whole list instead of removing the row
                        // locally, so the list matches the server; this opens the loading
                        // indicator again.
                        getClientAddress();
                    } else {
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    showContent();
                    toastShow(Utils.getContext().getString(R.string.txt_network_error));
                }));

    }

    public void loading() {
        // The loading indicator is keyed by this activity's class name and showContent closes it
        // with the same key, so each request pairs loading with showContent in both its success
        // and error branches.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {

        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String str) {
        ToastTool.showLongToast(str);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
