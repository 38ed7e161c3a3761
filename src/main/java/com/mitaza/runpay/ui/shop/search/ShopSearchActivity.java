/*
 * Lets the user search shops by name near a position passed in the intent, page through the
 * results and reuse recent search terms kept by the server. A search starts from the keyboard's
 * search action, a history tag or a tap on the empty view. Each path goes through onSearch, which
 * bumps searchId and resets paging before initShopData fetches page one. Scrolling to the end of
 * the list fetches further pages with the same searchId, and responses carrying an older id are
 * dropped. The search term, page counter and the finished and loading flags are shared by all
 * these paths.
 */
package com.mitaza.runpay.ui.shop.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.shop.adapter.ShopItemAdapter;
import com.mitaza.runpay.ui.shop.data.ShopData;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索附近商家（按名称模糊查询，距离由近到远），近期搜索记录保存在服务端。需要 "latitude"、"longitude"。
 */
@Route(path = "/shop/ShopSearchActivity")
public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.shop_list)
    ListView shop_list;                             //商家列表
    @BindView(R.id.editSearch)
    EditText editSearch;                            //搜索文本
    @BindView(R.id.empty)
    LinearLayout empty;                             //异常
    @BindView(R.id.empty_icon)
    ImageView empty_icon;                           //异常
    @BindView(R.id.tv_empty)
    TextView tv_empty;                              //异常
    @BindView(R.id.shopRecordLayout)
    AutoLinearLayout shopRecordLayout;              //搜索记录
    @BindView(R.id.tabLayout)
    TagFlowLayout tabLayout;                        //历史
    private ShopItemAdapter shopItemAdapter;        //列表适配器
    private List<ShopData> shopData = new ArrayList<>();  //商家列表
    /**
     * Next page to request; starts at 1 and advances only when a page returns at least one shop.
     */
    private int currentPage = 1;                    //页码
    /**
     * Set when a later page comes back empty; stops scroll paging until the next search.
     */
    private boolean isFinish = false;               //到底了
    /**
     * Blocks duplicate page requests while onScroll keeps firing at the end of the list.
     */
    private boolean isLoading = false;              //请求中
    /**
     * Term used for paging and for onRefresh; an empty value disables both.
     */
    private String shopName = "";                   //搜索词
    /**
     * Generation counter: each new search increments it, and each response compares its captured
     * copy with it.
     */
    private int searchId = 0;                       //搜索序号
    /**
     * Defaults to 0.0 when the intent carries no coordinates; the value goes unchanged to every
     * search and to the details screen.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    @Override
    protected Activity getActivity() {
        return ShopSearchActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_search_view;
    }

    @Override
    protected void initData() {
        latitude = getIntent().getDoubleExtra("latitude", 0.0);
        longitude = getIntent().getDoubleExtra("longitude", 0.0);
        // The adapter must exist before any search response calls close or setData on it.
        setAdapterShop();
        //搜索文本改变
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box brings back the history and hides any error or empty message.
                // Non-empty text changes nothing until a search is submitted.
                if (s.toString().equals("")) {
                    empty.setVisibility(View.GONE);
                    shopRecordLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        //搜索回车事件
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//输入法的“搜索”动作
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);

                    String content = editSearch.getText().toString().trim();
                    // shopName is updated even when the text is empty, which also stops scroll
                    // paging for the old term.
                    shopName = content;
                    if (content.isEmpty()) {                      //是否搜索内容为空
                        toastShow("输入内容不能为空");
                    } else {
                        // The search runs first; setHistoryData then posts the term and, on
                        // success, reloads the tags.
                        onSearch(content);
                        setHistoryData(content);
                    }
                    return true;
                }
                return false;
            }
        });
        //近期搜索
        initHistoryData();
    }

    @OnClick({R.id.bt_back})
    void onBack() {
        finish();
    }

    /**
     * 重载
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        if (shopName.isEmpty()) {
            toastShow("输入内容不能为空");
        } else {
            onSearch(shopName);
        }
    }

    /**
     * 清除搜索文本
     */
    @OnClick({R.id.bt_clear})
    void onClear() {
        // Setting empty text triggers the watcher, which shows the history again.
        editSearch.setText("");
        shopName = "";
    }

    private void onSearch(String content) {
        // Incrementing here makes any response still in flight for the previous term be ignored,
        // e.g. results for "tea" arriving after "coffee" was submitted.
        searchId++;
        currentPage = 1;
        isFinish = false;
        // The loading overlay is shown only for a new search, not for scroll paging, though every
        // response closes it.
        loading();
        initShopData(content);
    }

    /**
     * 商家列表，滑到底加载下一页
     */
    private void setAdapterShop() {
        shopItemAdapter = new ShopItemAdapter(getActivity(), shopData, new ShopItemAdapter.Call() {
            @Override
            public void action(ShopData data) {
                // The details screen gets the same coordinates used for the search plus the tapped
                // shop's id.
                ARouter.getInstance().build("/shop/ShopDetailsActivity")
                        .withDouble("latitude", latitude)
                        .withDouble("longitude", longitude)
                        .withString("businessShopId", data.getBusinessShopId()).navigation();
            }
        });
        shop_list.setAdapter(shopItemAdapter);
        shop_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. With 10 rows, first visible 6 and 4 visible,
                // 6+4 == 10, so page currentPage is requested unless paging is finished, a request
                // is running or there is no term.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount
                        && !isFinish && !isLoading && !shopName.isEmpty()) {
                    initShopData(shopName);
                }
            }
        });
    }

    /**
     * 按名称搜索商家
     */
    private void initShopData(String name) {
        shopRecordLayout.setVisibility(View.GONE);
        isLoading = true;
        // Copied before the request so the callbacks can tell whether a newer search has replaced
        // this one.
        final int requestId = searchId;
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/", "getMerchantListByName",
                ParamValue.getMerchantListByName(name, latitude, longitude, currentPage)).subscribe(apiData -> {
            // Stale responses are dropped before they touch the flags or the list.
            if (requestId != searchId) return;
            showContent();
            isLoading = false;
            // On page one, shopItemAdapter.close runs before any branch below, including the empty
            // and error ones.
            if (currentPage == 1) {
                shopItemAdapter.close();
            }
            if (apiData.get("code").getAsInt() == 200) {
                JsonElement data = apiData.get("data");
                // A data field that is not a JSON array is treated as an empty list, which leads
                // to the no-results or end-of-list branch.
                List<ShopData> list = data.isJsonArray() ? new Gson().fromJson(data.toString(), new TypeToken<List<ShopData>>() {
                }.getType()) : new ArrayList<>();
                if (list.size() > 0) {
                    empty.setVisibility(View.GONE);
                    if (currentPage == 1) {
                        shop_list.setSelection(0);
                    }
                    // Worked case: a first search returns 10 shops and currentPage becomes 2.
                    // Scrolling to the end requests page 2; if that page is empty, isFinish stops
                    // further requests.
                    currentPage++;
                    shopItemAdapter.setData(list);
                } else if (currentPage == 1) {           //第一页查询不到数据
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无商家数据");
                } else {
                    isFinish = true;                        //到底了
                    toastShow("到底了，没有更多商家！");
                }
            } else {
                // Any code other than 200 shows the server's message field in the empty view.
                // currentPage is not advanced, so a retry asks for the same page.
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                tv_empty.setText(apiData.get("message").getAsString());
            }
        }, throwable -> {
            if (requestId != searchId) return;
            showContent();
            isLoading = false;
            empty.setVisibility(View.VISIBLE);
            if (!NetworkUtils.isConnected()) {//无网络
                empty_icon.setImageResource(R.mipmap.un_network_empty);
                tv_empty.setText(Utils.getContext().getString(R.string.un_network));
            } else {                                       //服务异常
                empty_icon.setImageResource(R.mipmap.un_network);
                tv_empty.setText(Utils.getContext().getString(R.string.network_error));
            }
        }));
    }

    /**
     * 近期搜索记录
     */
    private void initHistoryData() {
        mRxManage.add(mNetWorkDP.getOther("https://shop-api.example/api/v2/nearbusiness/1/", "getRecentSearchRecord",
                ParamValue.getEmpty()).subscribe(apiData -> {
            // Only a 200 response with an array replaces the tags; any other response or a failure
            // leaves the current tags as they are.
            if (apiData.get("code").getAsInt() == 200 && apiData.get("data").isJsonArray()) {
                List<String> records = new Gson().fromJson(apiData.get("data").toString(), new TypeToken<List<String>>() {
                }.getType());
                setHistoryTags(records);
            }
        }, throwable -> {
        }));
    }

    /**
     * 记下搜索词，再刷新近期搜索
     */
    private void setHistoryData(String searchText) {
        mRxManage.add(mNetWorkDP.post("https://shop-api.example/api/v2/nearbusiness/1/", "updateRecentSearchRecord",
                ParamValue.updateRecentSearchRecord(searchText)).subscribe(apiData -> {
            // The history is reloaded only after the server accepts the new term, so the tags
            // reflect the stored list.
            if (apiData.get("code").getAsInt() == 200) {
                initHistoryData();
            }
        }, throwable -> {
        }));
    }

    /**
     * 点击历史处理
     *
     * @param recordDataList 历史搜索数据
     */
    private void setHistoryTags(List<String> recordDataList) {
        TagAdapter<String> adapter = new TagAdapter<String>(recordDataList) {
            @Override
            public View getView(final FlowLayout parent, int position, String recordData) {
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item, null);
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };
        tabLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
        tabLayout.setOnTagClickListener((view, position, parent) -> {
            // Tag clicks search directly and do not post the term to the history again.
            String content = recordDataList.get(position);
            editSearch.setText(content);                             //返回给搜索框
            editSearch.setSelection(content.length());
            shopName = content;
            onSearch(content);
            return false;
        });
    }

    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    private void loading() {
        // The local class name keys the overlay, so showContent closes the one opened here.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }
}
