/*
 * Collects the user's height and weight, checks them and sends them to the server, then opens
 * MainActivity on success. It extends Activity directly, so it binds its own views in onCreate and
 * creates its own NetworkDP and RxManage. A tap on bt_goMain runs gotoMain, which validates both
 * fields before setWHInfo makes the request.
 */
package com.mitaza.runpay.ui.my.set.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.MainActivity;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.utils.rx.RxManage;

@Route(path = "/my/setUserWeightHeightActivity")
public class UserWeightHeightActivity extends Activity {

    @BindView(R.id.bt_back)
    ImageView bt_back;

    @BindView(R.id.editContent1)
    EditText editContent1;

    @BindView(R.id.editContent2)
    EditText editContent2;


    public NetworkDP mNetWorkDP = NetworkDP.newInstance();
    protected RxManage mRxManage = RxManage.newInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_weight_height_view);
        // Must follow setContentView so that the bound IDs exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_back)
    void onBack(){
        finish();
    }

    @OnClick(R.id.bt_goMain)
    void gotoMain(){

        // The empty checks run first so parseDouble never gets an empty string. Other non-numeric
        // text is caught below and shown as invalid.
        if(editContent1.getText().toString().isEmpty()){
            toastShow("请输入您的身高");
            return;
        }

        if(editContent2.getText().toString().isEmpty()){
            toastShow("请输入您的体重");
            return;
        }

        // A height above 250 is rejected: 180 passes, while 260 or text such as "abc" shows the
        // invalid-height toast. Only the upper bound is tested here.
        try {
            if(Double.parseDouble(editContent1.getText().toString()) > 250.00){
                toastShow("请输入有效的身高");
                return;
            }
        } catch (NumberFormatException e) {
            toastShow("请输入有效的身高");
            return;
        }

        // Weight follows the same pattern with a limit of 300.
        try {
            if(Double.parseDouble(editContent2.getText().toString()) > 300.00){
                toastShow("请输入有效的体重");
                return;
            }
        } catch (NumberFormatException e) {
            toastShow("请输入有效的体重");
            return;
        }

        setWHInfo();

    }


    /**
     * Sends the field text as typed, not the parsed numbers.
     */
    private void setWHInfo(){
        loading();

        mNetWorkDP.getOther2(
                "https://service.example/api/v2/user/1/auth/",
                "settingHeightAndWeight",
                ParamValue.setWHData(
                        editContent1.getText().toString(),
                        editContent2.getText().toString()
                ))
                .subscribe(
                        (apiData) -> {
                            showContent();
                            // On code 200 the screen opens MainActivity and finishes, so the back
                            // button does not return here.
                            if (apiData.get("code").getAsInt() == 200) {
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                toastShow(apiData.get("message").getAsString());
                            }
                        },
                        (throwable) -> {
                            showContent();
                            // The error message depends on whether the device has a connection at
                            // the moment the error arrives.
                            if (!NetworkUtils.isConnected()) {
                                toastShow(Utils.getContext().getString(R.string.un_network));
                            } else {
                                toastShow(Utils.getContext().getString(R.string.network_error));
                            }
                        }
                );

    }


    public void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }

    public void loading(){
        // The overlay is keyed by the local class name so that showContent closes the same one.
        LoadingUtils.showLoading2(this, getLocalClassName(), "加载中");
    }

    public void showContent(){
        LoadingUtils.closeLoading(getLocalClassName());
    }
}
