/*
 * Loads one user's profile from the server by user id and fills a set of text views and a tag list
 * with it. When the request fails or returns a non-200 code, it shows an empty panel with a
 * message instead. The id comes in through the one-argument constructor and is kept in the
 * fragment arguments. initData reads it back and starts the request, and the refresh text in the
 * empty panel sends the same request again. A loading dialog, keyed by the host activity's local
 * class name, opens before each request and closes when a result or error arrives. Hobby tags come
 * as one comma-separated string, which setUserTab splits into a list for the TagFlowLayout
 * adapter.
 */
package com.mitaza.runpay.ui.yuepao.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseFragment;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class UserInfoFragment extends BaseFragment {

    /**
     * The empty-panel views are reused both for a message reported by the server and for network
     * failures, with a different icon for each case.
     */
    @BindView(R.id.empty_icon)
    ImageView empty_icon;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;

    @BindView(R.id.empty)
    LinearLayout empty;

    @BindView(R.id.constellation)
    TextView constellation; //星座
    @BindView(R.id.height)
    TextView height; //身高
    @BindView(R.id.job)
    TextView job; //职业
    @BindView(R.id.hometown)
    TextView hometown; //籍贯
    @BindView(R.id.personalSignature)
    TextView personalSignature; //个人签名
    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout; //个人标签

    /**
     * Holds the id of the profile to load, which is sent as the only request parameter.
     */
    private String userId = "";

    // The system uses this constructor when it re-creates the fragment, and initData then
    // reads userId back from the arguments.
    public UserInfoFragment() {
    }

    /**
     * Stores the id both in the field and in the arguments bundle under the key "userId", which is
     * the same key initData reads.
     */
    public UserInfoFragment(String userId){
        this.userId = userId;
        Bundle arguments = new Bundle();
        arguments.putString("userId", userId);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_info_fragment;
    }

    @Override
    public void initData() {
        userId = getArguments().getString("userId");
        // Must come after the id is restored, because initUserData sends whatever userId holds at
        // call time.
        initUserData();
    }


    /**
     * Builds a new TagAdapter over the list on each call, inflating one tag_item2 TextView per tag
     * and scaling it with AutoUtils before setting its text. Setting the new adapter replaces any
     * tags shown by an earlier load.
     */
    private void setAdapterSkuData(List<String> recordDataList){
        final TagAdapter<String> adapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(FlowLayout parent, int position, String recordData) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item2, null);
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };
        this.tabLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
    }


    /**
     * 刷新控制器
     */
    @OnClick(R.id.tv_empty_refresh)
    void onRefresh(){
        initUserData();
    }

    /**
     * 获取用户数据
     */
    private void initUserData(){
        // Opens the loading dialog. Both subscribe callbacks call showContent first, so the dialog
        // closes on success and on error alike.
        loading();
        // Posts the user id under the action name getPersonalInformation. The reply is a Gson
        // JsonObject carrying code, message and data.
        mRxManage.add(
                mNetWorkDP.post("https://api.example/api/v2/runtravel/1/inviteAuth/", "getPersonalInformation", ParamValue.getNearUserId(userId))
                        .subscribe(apiData -> {
                            showContent();
                            // Only code 200 fills the fields. Any other code shows the empty panel
                            // with the server's message text.
                            if (apiData.get("code").getAsInt() == 200) {
                                try {
                                    JsonObject data = apiData.getAsJsonObject("data");

                                    // A JSON null prints as the text "null", so each field is set
                                    // only when it holds a value. A missing key makes get return
                                    // null, so toString throws and the catch below stops filling
                                    // the remaining fields.
                                    if(!data.get("constellation").toString().equals("null")){
                                        constellation.setText(data.get("constellation").getAsString());
                                    }

                                    if(!data.get("height").toString().equals("null")){
                                        // Appends the unit: a height of 175 shows as "175cm".
                                        height.setText(data.get("height").getAsString() + "cm");
                                    }

                                    if(!data.get("job").toString().equals("null")){
                                        job.setText(data.get("job").getAsString());
                                    }

                                    if(!data.get("hometown").toString().equals("null")){
                                        hometown.setText(data.get("hometown").getAsString());
                                    }

                                    // A null signature and an empty signature both fall back to
                                    // the same placeholder text.
                                    if(data.get("personalSignature").toString().equals("null")){
                                        personalSignature.setText("这个人很懒，什么都没有留下~");
                                    }else if(data.get("personalSignature").getAsString().equals("")){
                                        personalSignature.setText("这个人很懒，什么都没有留下~");
                                    }else {
                                        personalSignature.setText(data.get("personalSignature").getAsString());
                                    }

                                    if(!data.get("hobbyTag").toString().equals("null")){
                                        // A value such as "a,b" becomes two tags.
                                        this.setUserTab(data.get("hobbyTag").getAsString());
                                    }

                                    //显示页面
                                    empty.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    // After a parse failure the empty panel keeps whatever
                                    // visibility it had before.
                                    e.printStackTrace();
                                }
                            } else {
                                empty.setVisibility(View.VISIBLE);
                                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                                tv_empty.setText(apiData.get("message").getAsString());
                            }
                        }, throwable -> {
                            // On error, NetworkUtils decides between the offline icon and text and
                            // the generic network-error icon and text.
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
     *  设置个人标签
     * @param tabs 以逗号分隔的标签
     */
    private void setUserTab(String tabs){
        List<String> list = new ArrayList<>();
        // split drops trailing empty strings. "a,,b" gives three tags, one of them empty. "" gives
        // a single empty tag. Only an all-comma string such as ",," gives length zero and leaves
        // the tags untouched.
        String[] arrs = tabs.split(",");
        if(arrs.length > 0){
            for (int i = 0; i < arrs.length; i++){
                list.add(arrs[i]);
            }
            setAdapterSkuData(list);
        }
    }

    /**
     * The show and close calls both key the dialog by getActivity().getLocalClassName(), so they
     * must run against the same host activity. loading2 shows a variant with a fixed submitting
     * label.
     */
    private void loading(){
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }
    private void loading2(){
        LoadingUtils.showLoading2(getActivity(), getActivity().getLocalClassName(), "提交中");
    }
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

    private void toastShow(String msg){
        ToastTool.showLongToast(msg);
    }
}
