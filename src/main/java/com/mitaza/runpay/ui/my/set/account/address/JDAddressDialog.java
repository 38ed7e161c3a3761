/*
 * A bottom-anchored dialog that lets the user pick a region one level at a time from the address
 * selector service. It starts from parent id "0". Each list tap appends the item's code and name
 * to addressCodes and addressNames, shows the path so far, and loads that item's children. An
 * empty child list or the confirm button ends the pick through callBack, which joins both lists
 * with dashes and passes them to the Call when at least three levels are chosen. A failed load
 * removes the level it was loading for.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.JDAddress;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseDialog;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.rx.RxManage;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class JDAddressDialog extends BaseDialog {


    private TextView closeTv;
    private TextView sure_tv;
    private SwipeMenuListView commentList;
    private NetworkDP mNetWorkDP=NetworkDP.newInstance();
    private RxManage mRxManage=RxManage.newInstance();
    /**
     * Backing list shared with the adapter. The adapter clears and refills this same list object,
     * so it holds the current level's children.
     */
    private List<JDAddress> jdAddresses =new ArrayList<>();
    private Context context;

    private JDaddressListAdapter adapter;

    /**
     * Parallel lists: the entries at index i in both lists belong to the same chosen region, at
     * level i from the top.
     */
    private List<String> addressCodes=new ArrayList<>();

    private List<String> addressNames=new ArrayList<>();

    private Call  call;

    private TextView selectAddress;

    /**
     * True while a child request is pending. List taps are ignored meanwhile, so a second level
     * cannot be appended before the first level's children arrive.
     */
    private boolean isLoading=false;

    public JDAddressDialog(Context context, int theme,Call call) {
        super(context, theme);
        this.call=call;
        this.context=context;
    }


    @Override
    protected void initView() {
        closeTv =findViewById(R.id.close_tv);
        sure_tv=findViewById(R.id.sure_tv);
        commentList =findViewById(R.id.comment_list);
        selectAddress=findViewById(R.id.selectAddress);
        closeTv.setOnClickListener(v -> {
            dismiss();
        });

        sure_tv.setOnClickListener(v->{
            callBack();
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_jd_address;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initData() {

        setCancelable(true);

        // A tap records its level before the request is sent. If that request fails, dropLastLevel
        // removes the level again.
        adapter=new JDaddressListAdapter(context, jdAddresses, jdAddress -> {
            if (!isLoading){
                addressCodes.add(jdAddress.getCode());
                addressNames.add(jdAddress.getName());
                showSelectAddress();
                getParentIdAddress(jdAddress.getCode());
            }
        });
        commentList.setAdapter(adapter);


        getParentIdAddress("0");
    }

    /**
     * Fetches the children of parentId and replaces the list with them. A 200 response with an
     * empty data array means the tapped region has no children, so the list is cleared and the
     * pick is submitted.
     */
    void getParentIdAddress(String parentId){

        isLoading=true;

        mRxManage.add(mNetWorkDP.getOther("https://operate.example/api/v2/user/1/userAddress/", "selector", ParamValue.getParentIdAddress(parentId))
                .subscribe(apiData -> {
                    isLoading=false;

                    if (apiData.get("code").getAsInt() == 200) {
                        JsonArray dataArray=apiData.getAsJsonArray("data");
                        Log.e("地址数据",dataArray.toString());
                        List<JDAddress> childRegions=new Gson().fromJson(dataArray.toString(), new TypeToken<List<JDAddress>>() {
                        }.getType());
                        if (childRegions.size()>0){
                            adapter.close();
                            adapter.setData(childRegions);
                            commentList.smoothScrollToPosition(0);
                        }else {
                            adapter.close();
                            callBack();
                        }
                    } else {
                        // A non-200 response or an error discards the level just appended. On the
                        // first load addressCodes is empty, so nothing is removed.
                        dropLastLevel();
                        toastShow(apiData.get("message").getAsString());
                    }
                }, throwable -> {
                    isLoading=false;
                    dropLastLevel();
                    if (!NetworkUtils.isConnected()) {
                        toastShow(Utils.getContext().getString(R.string.un_network));
                    } else {
                        toastShow(Utils.getContext().getString(R.string.network_error));
                    }
                }));
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(initGravity());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width set here through AutoUtils replaces the WRAP_CONTENT width set above.
        attributes.width = AutoUtils.getPercentWidthSizeBigger(1080);
        window.setAttributes(attributes);
    }

    private void dropLastLevel(){
        if (!addressCodes.isEmpty()){
            addressCodes.remove(addressCodes.size()-1);
            addressNames.remove(addressNames.size()-1);
            showSelectAddress();
        }
    }

    /**
     * Joins the names with "-" between entries: [A, B, C] gives "A-B-C", and an empty list gives
     * an empty label.
     */
    private void showSelectAddress(){
        String address="";
        for (int i = 0; i < addressNames.size(); i++) {
            if (i<addressNames.size()-1){
                address+=addressNames.get(i)+"-";
            }else {
                address+=addressNames.get(i);
            }
        }

        selectAddress.setText(address);
    }

    /**
     * Builds the code and name strings the same way as showSelectAddress, so codes [1, 2, 3] give
     * "1-2-3". Both the confirm button and a region without children reach this method; fewer than
     * three levels keeps the dialog open with a toast.
     */
    private void callBack(){

        String code="";

        String address="";

        Log.e("打印",addressCodes.toString()+"======"+addressNames.toString());

        for (int i = 0; i < addressCodes.size(); i++) {
            if (i<addressCodes.size()-1){
                code+=addressCodes.get(i)+"-";
            }else {
                code+=addressCodes.get(i);
            }
        }

        for (int i = 0; i < addressNames.size(); i++) {
            if (i<addressNames.size()-1){
                address+=addressNames.get(i)+"-";
            }else {
                address+=addressNames.get(i);
            }
        }

        if (addressCodes.size()>=3){
            call.action(address,code);
            dialogDismiss();
        }else {
            toastShow("请选择完整地区");
        }
    }

    public void toastShow(String message){
        ToastTool.showLongToast(message);
    }

    public interface Call{
        void action(String address,String code);
    }


}
