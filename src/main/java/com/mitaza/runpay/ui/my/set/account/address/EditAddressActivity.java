/*
 * Shows a form for adding or changing a delivery address and sends it to the user-address service.
 * initData reads the intent extras "openDefaultSw", "submitText" and "address" (a JSON-encoded
 * Address) to pick the title and prefill the fields. The region picker dialog fills cityTv and the
 * dash-joined code string addressIds. The three tag views share one selection state held in label.
 * The add button runs addClientAddress, which validates the form, uses isLoading to block a second
 * request, and posts either an add or a modify request depending on submitText; a response with
 * code 200 closes the activity, and any other result shows a toast.
 */
package com.mitaza.runpay.ui.my.set.account.address;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.iielse.switchbutton.SwitchView;
import com.google.gson.Gson;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Address;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.edit.LimitInputTextWatcher;
import com.mitaza.runpay.utils.general.ActivityUtil;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/setEditAddressActivity")
public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.edit_address_title)
    TitleView addressTitle;
    @BindView(R.id.edit_address_name_et)
    EditText nameEt;
    @BindView(R.id.edit_address_phone_et)
    EditText phoneEt;
    @BindView(R.id.edit_address_city_tv)
    TextView cityTv;
    @BindView(R.id.edit_address_address_et)
    EditText addressEt;
    @BindView(R.id.edit_address_add_btn)
    Button addBtn;
    @BindView(R.id.edit_address_city_layout)
    AutoLinearLayout cityLayout;
    @BindView(R.id.edit_address_default_sw)
    SwitchView defaultSw;
    @BindView(R.id.edit_address_home_select)
    TextView homeSelect;
    @BindView(R.id.edit_address_company_select)
    TextView companySelect;
    @BindView(R.id.edit_address_schoool_select)
    TextView schooolSelect;

    //标签
    private String label = "";
    /**
     * Dash-joined region codes: three codes p, c, d give "p-c-d". Set by the picker callback, or
     * rebuilt from the prefilled Address, and sent as addressId.
     */
    private String addressIds = "";
    /**
     * Id of the address being edited. It stays empty unless an "address" extra was passed, and it
     * is sent only with the modify request.
     */
    private String addrId = "";
    //按钮文字
    private String submitText = "保存";
    //是否开启默认
    private boolean openDefaultSw = false;

    /**
     * The three tag views in index order 0, 1, 2, matching the indices that selectTag maps to
     * label strings. The list is filled in initData, so selectTag must not run before that.
     */
    private List<TextView> textViewList = new ArrayList<>();

    /**
     * Set before a request is posted and cleared in both its success and error handlers, so taps
     * on the button while a request is pending are ignored.
     */
    private boolean isLoading=false;

    /**
     * Opens the region picker. Its callback overwrites both the displayed region names and
     * addressIds, so a new pick fully replaces a prefilled region.
     */
    @OnClick(R.id.edit_address_city_layout)
    void cityLayout() {
        JDAddressDialog dialog = new JDAddressDialog(getActivity(), R.style.dialog, new JDAddressDialog.Call() {
            @Override
            public void action(String names, String codes) {
                addressIds = codes;
                cityTv.setText(names);
            }
        });
        dialog.show();
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data_edit_address;
    }

    @Override
    protected void initData() {
        textViewList.add(homeSelect);
        textViewList.add(companySelect);
        textViewList.add(schooolSelect);

        addressTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        nameEt.addTextChangedListener(new LimitInputTextWatcher(nameEt));

        openDefaultSw = getIntent().getBooleanExtra("openDefaultSw", false);
        // submitText is null when the extra is absent. That case takes the add title here and also
        // the add request in addClientAddress.
        submitText = getIntent().getStringExtra("submitText");
        if ("修改".equals(submitText)) {
            addressTitle.setTitle("修改收货地址");
        } else {
            // label is still empty at this point, so homeSelect selects the first tag instead of
            // toggling it off; a new address starts with that tag chosen.
            homeSelect();
            addressTitle.setTitle("添加收货地址");
        }

        // The switch state comes from the extra alone, not from the prefilled Address.
        defaultSw.setOpened(openDefaultSw);

        String address = getIntent().getStringExtra("address");
        if (!TextUtils.isEmpty(address)) {
            Address addressItem = new Gson().fromJson(address, Address.class);
            addrId = addressItem.getAddressId();
            nameEt.setText(addressItem.getContacts());
            phoneEt.setText(addressItem.getUserPhone());
            addressEt.setText(addressItem.getClientAddress());
            // The town level is used when getTown is non-null. Then four names and four codes are
            // joined, otherwise three, so cityTv and addressIds have the same number of
            // dash-separated parts.
            if (addressItem.getTown() != null) {
                String address1 = addressItem.getProvince() + "-" + addressItem.getCity() + "-" + addressItem.getCounty() + "-" + addressItem.getTown();
                addressIds = addressItem.getProvinceCode() + "-" + addressItem.getCityCode() + "-" + addressItem.getCountyCode() + "-" + addressItem.getTownCode();
                cityTv.setText(address1);
            } else {
                String address1 = addressItem.getProvince() + "-" + addressItem.getCity() + "-" + addressItem.getCounty();
                addressIds = addressItem.getProvinceCode() + "-" + addressItem.getCityCode() + "-" + addressItem.getCountyCode();
                cityTv.setText(address1);
            }
            // In the modify path label is still empty here, so the matching select call selects
            // the tag rather than toggling it. An unknown or null label clears all tags.
            if ("家庭".equals(addressItem.getLabel())) {
                homeSelect();
            } else if ("公司".equals(addressItem.getLabel())) {
                companySelect();
            } else if ("学校".equals(addressItem.getLabel())) {
                schooolSelect();
            } else {
                cleanSelectTag();
            }

        }

    }

    public String getId() {
        return addrId;
    }

    public String getName() {
        return nameEt.getText().toString();
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getCity() {
        return cityTv.getText().toString();
    }

    public String getAddress() {
        return addressEt.getText().toString();
    }

    public String getAddressId() {
        return addressIds;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Maps the switch to the server's flag values: "1" when on, "2" when off.
     */
    public String getIsDefault() {
        return (defaultSw.isOpened()) ? "1" : "2";
    }

    @OnClick(R.id.edit_address_add_btn)
    public void onViewClicked() {
        addClientAddress(submitText);
    }

    @OnClick(R.id.edit_address_home_select)
    public void onEditAddressHomeSelectClicked() {
        homeSelect();
    }

    @OnClick(R.id.edit_address_company_select)
    public void onEditAddressCompanySelectClicked() {
        companySelect();
    }

    @OnClick(R.id.edit_address_schoool_select)
    public void onEditAddressSchooolSelectClicked() {
        schooolSelect();
    }

    /**
     * Tapping the tag that is already selected clears the selection, so label can be empty when
     * submitted. companySelect and schooolSelect follow the same toggle rule.
     */
    private void homeSelect() {
        if (label.equals("家庭")) {
            cleanSelectTag();
            return;
        }
        selectTag(0);
    }

    private void companySelect() {
        if (label.equals("公司")) {
            cleanSelectTag();
            return;
        }
        selectTag(1);
    }

    private void schooolSelect() {
        if (label.equals("学校")) {
            cleanSelectTag();
            return;
        }
        selectTag(2);
    }

    private void cleanSelectTag() {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setBackgroundResource(R.drawable.draw_50_line_66666);
            textViewList.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        }
        label = "";
    }

    /**
     * Resets all three views to the unselected style, then highlights the view at index and stores
     * its label string. An index outside 0..2 throws from textViewList.get before label changes.
     */
    private void selectTag(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setBackgroundResource(R.drawable.draw_50_line_66666);
            textViewList.get(i).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
        }
        textViewList.get(index).setBackgroundResource(R.drawable.draw_50_round_ff6010);
        textViewList.get(index).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_FFFFFF));
        if (index == 0) {
            label = "家庭";
        } else if (index == 1) {
            label = "公司";
        } else if (index == 2) {
            label = "学校";
        }
    }

    /**
     * Reads every field through the getters, so the request carries what is on screen now, not the
     * prefilled values.
     */
    private void addClientAddress(String type) {
        String address = getAddress();
        String id = getId();
        String addressId = getAddressId();
        String phone = getPhone();
        String name = getName();
        String isDefault = getIsDefault();
        String label = getLabel();
        String city = getCity();

        // Validation runs before the loading check, so an invalid form still shows its toast while
        // a request is pending.
        if (isFormInvalid(address, phone, name, city)) {
            return;
        }

        if (isLoading){
            return;
        }

        // The flag is set and the loading dialog shown before subscribing. Both handlers below
        // reset the flag and close the dialog, whichever outcome arrives.
        isLoading=true;
        loading();

        // Only "修改" sends the modify request with addrId. Any other value, including null, sends
        // the add request.
        if (!"修改".equals(type)) {
            mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userAddress/", "addAddress", ParamValue.addClientAddress(address, addressId, phone, name, isDefault, label, city))
                    .subscribe(apiData -> {
                        showContent();
                        isLoading=false;

                        // Only code 200 counts as success. Any other code leaves the form open and
                        // shows the server's message.
                        if (apiData.get("code").getAsInt() == 200) {
                            toastShow("添加成功");
                            finish();
                        } else {
                            toastShow(apiData.get("message").getAsString());
                        }
                    }, throwable -> {
                        isLoading=false;
                        showContent();
                        // The error toast tells lost connectivity apart from other failures by
                        // checking the connection when the error arrives.
                        if (!NetworkUtils.isConnected()) {
                            toastShow(Utils.getContext().getString(R.string.un_network));
                        } else {
                            toastShow(Utils.getContext().getString(R.string.network_error));
                        }
                    }));
        } else {
            mRxManage.add(mNetWorkDP.post("https://operate.example/api/v2/user/1/userAddress/", "modifyAddress", ParamValue.editClientAddress(id, address, addressId, phone, name, isDefault, label, city))
                    .subscribe(apiData -> {
                        showContent();
                        isLoading=false;

                        if (apiData.get("code").getAsInt() == 200) {
                            toastShow("修改成功");
                            finish();
                        } else {
                            toastShow(apiData.get("message").getAsString());
                        }
                    }, throwable -> {
                        isLoading=false;
                        showContent();
                        if (!NetworkUtils.isConnected()) {
                            toastShow(Utils.getContext().getString(R.string.un_network));
                        } else {
                            toastShow(Utils.getContext().getString(R.string.network_error));
                        }
                    }));
        }
    }

    /**
     * Checks run in the order name, phone, region, address and stop at the first failure, so at
     * most one toast appears. The phone must pass ActivityUtil.isMobileNO, not just be non-empty.
     */
    private boolean isFormInvalid(String address, String phone, String name, String city) {
        if (TextUtils.isEmpty(name)) {
            toastShow("请填写收货人姓名");
            return true;
        }
        if (!ActivityUtil.isMobileNO(phone)) {
            toastShow("请填写手机号");
            return true;
        }
        if (TextUtils.isEmpty(city)) {
            toastShow("请选择所在地区");
            return true;
        }
        if (TextUtils.isEmpty(address)) {
            toastShow("请填写详细地址");
            return true;
        }
        return false;
    }

    /**
     * The loading dialog is keyed by the activity's local class name, and showContent closes it by
     * the same key, so the two must stay paired.
     */
    public void loading() {
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    public void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    public void toastShow(String message) {
        ToastTool.showLongToast(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
