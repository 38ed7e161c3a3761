/*
 * Runs a goods search screen: a submitted term, a history tag tap or a tap on the empty view calls
 * initHotData, which requests one page of results and hands it to a two-column staggered list.
 * Scrolling to the bottom of the NestedScrollView requests the next page through the shared
 * currentPage, goodsName, isFinish and isLoading fields, and requestId lets only the newest
 * request update the screen. Each term submitted from the keyboard is stored in a JSON string
 * array in SharedSP and shown as clickable tags in a flow layout, which the delete button empties.
 * Every new-search entry point resets currentPage to 1 and isFinish to false before calling
 * initHotData, and a new caller must do the same.
 */
package com.mitaza.runpay.ui.make.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.dataSave.SharedSP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.make.adapter.MakeGoodsRecycleAdapter;
import com.mitaza.runpay.ui.make.data.MakeGoods;
import com.mitaza.runpay.utils.general.LoadingUtils;
import com.mitaza.runpay.utils.general.NetworkUtils;
import com.mitaza.runpay.utils.general.ToastTool;
import com.mitaza.runpay.utils.general.Utils;
import com.mitaza.runpay.widget.custom.RecyclerViewItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/make/MakeSearchActivity")
public class MakeSearchActivity extends BaseActivity {

    @BindView(R.id.tv_empty_refresh)
    TextView tv_empty_refresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;                    //滚动
    @BindView(R.id.common_list)
    RecyclerView common_list;                       //recyclerview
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
    @BindView(R.id.bt_delete)
    ImageView bt_delete;                            //删除历史
    /**
     * Built once in setAdapterMakeGoods over makeGoods; results reach it through setData, not by
     * editing makeGoods here.
     */
    private MakeGoodsRecycleAdapter makeGoodsAdapter;      //列表适配器
    private List<MakeGoods> makeGoods = new ArrayList<>();  //商品列表
    /**
     * Page to request next: 1 for a new search, raised by one only after a page returns at least
     * one item, so a failed or empty request leaves it on the same page.
     */
    private int currentPage = 1;                         //页码
    private boolean isFirstLoading = true;            //第一次加载
    /**
     * Set when a page after the first comes back empty; blocks scroll loading until a new search
     * resets it.
     */
    private boolean isFinish = false;             //到底了
    /**
     * Term used by paging and by onRefresh; the initHotData parameter shadows this field.
     */
    private String goodsName = "";             //搜索词
    /**
     * Incremented by every request; a callback whose captured id no longer matches this value is
     * discarded.
     */
    private int requestId = 0;                 //最新请求编号
    /**
     * True from a request's start until the newest request answers, so repeated scroll events
     * cannot stack requests for the same page.
     */
    private boolean isLoading = false;         //请求中

    @Override
    protected Activity getActivity() {
        return MakeSearchActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.make_search_view;
    }

    @Override
    protected void initData() {
        initListener();
        setAdapterMakeGoods();                                  //设置适配器
        bt_delete.setVisibility(View.VISIBLE);
        //搜索文本改变
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box hides any error or empty state and shows the history again; the
                // result list itself is left untouched.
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
                    // goodsName is overwritten even with an empty term, so a later tap on the
                    // empty view shows the toast instead of reloading the previous term.
                    goodsName = content;
                    if (content.isEmpty()) {                      //是否搜索内容为空
                        toastShow("输入内容不能为空");
                    } else {
                        currentPage = 1;                                       //页码
                        isFinish = false;                             //未到底
                        loading();                                    //加载中
                        initHotData(goodsName);                                 //搜索商品数据
                        setHistoryData(goodsName);
                    }
                    // Returning true marks the search action handled; any other action returns
                    // false and gets default handling.
                    return true;
                }
                return false;
            }
        });
        //历史显示
        try {
            // History is stored as a JSON array of strings; a value that fails to parse lands in
            // the catch and no tags are shown.
            String data = SharedSP.getSPStr("CACHE", "CACHE_MAKEHISTORY_JSON");//搜索历史
            if (!data.isEmpty()) {
                List<String> shopHistories = new Gson().fromJson(data.toString(), new TypeToken<List<String>>() {
                }.getType());
                setHistoryTags(shopHistories);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //返回
    @OnClick({R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();                                        //结束
                break;
        }
    }

    /**
     * 监听
     */
    private void initListener() {
        //滑动监听
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int i, int i1, int i2, int i3) {
                // This counts as the bottom only when the content height exactly equals scrollY
                // plus the viewport height. Each time the bottom is reached, the next page is
                // requested, unless one is still pending, until isFinish is set.
                View contentView = scrollView.getChildAt(0);
                int scroll_Y = scrollView.getScrollY() + v.getHeight();
                if (contentView.getMeasuredHeight() == scroll_Y) {
                    Log.e("是否滑动到底部？", "***********");
                    // currentPage already points past the last loaded page, so this call fetches
                    // the following one.
                    if (!isFinish && !isLoading) {            //是否到底了
                        initHotData(goodsName);             //加载下一页
                    }
                }
            }
        });
    }
    /**
     * 重载
     */
    @OnClick({R.id.empty})
    void onRefresh() {
        // Uses the last submitted or tapped term, not the box text, so editing without submitting
        // does not change what is reloaded.
        if (goodsName.isEmpty()) {                      //是否内容为空
            toastShow("输入内容不能为空");
        } else {
            currentPage = 1;                                       //页码
            isFinish = false;                             //未到底
            loading();                                    //加载中
            initHotData(goodsName);                                 //搜索商品数据

        }
    }

    /**
     * 清除搜索文本
     */
    @OnClick({R.id.bt_clear})
    void onClear() {
        // Setting empty text also fires onTextChanged, which brings the history back into view.
        editSearch.setText("");
        goodsName = "";
    }

    /**
     * 删除搜索记录
     */
    @OnClick({R.id.bt_delete})
    void onDelete() {
        SharedSP.saveCache("CACHE_MAKEHISTORY_JSON", "");
        // Rebinding an empty list clears the tags on screen without rereading storage.
        setHistoryTags(new ArrayList<>());
    }

    /**
     * 商品列表
     */
    private void setAdapterMakeGoods() {
        makeGoodsAdapter = new MakeGoodsRecycleAdapter(getActivity(), 1, makeGoods);   //商品列表
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);       //瀑布流
        common_list.setLayoutManager(layoutManager);                                          //布局
        common_list.setFocusable(false);
        common_list.setAdapter(makeGoodsAdapter);                                            //适配器
        RecyclerViewItemDecoration decoration = new RecyclerViewItemDecoration(20);   //分隔
        common_list.addItemDecoration(decoration);
    }

    /**
     * 搜索商品数据
     */
    private void initHotData(String goodsName) {
        // Hides the history while results load; it reappears only when the search box is emptied.
        shopRecordLayout.setVisibility((View.GONE));
        // Each call takes a fresh id; e.g. searching "a" (id 1) then "b" (id 2) means a late
        // answer for "a" sees 1 != 2 and is ignored.
        final int id = ++requestId;
        isLoading = true;
        mRxManage.add(mNetWorkDP.getOther("https://api.example/api/v2/earninggoods/1/", "getGoodsBriefInfo",
                ParamValue.getSearchGoods(goodsName, currentPage)).subscribe(apiData -> {
            if (id != requestId) {
                return;
            }
            isLoading = false;
            showContent();
            // For a new search currentPage is still 1 here, because it only advances further down,
            // after a non-empty page.
            if (currentPage == 1) {
                makeGoodsAdapter.close();
            }

            if (apiData.get("code").getAsInt() == 200) {
                // A JSON null data field prints as "null" and is shown as no goods, whatever the
                // page.
                if (!apiData.get("data").toString().equals("null")) {                 //判断是否空
                    JsonElement data = apiData.getAsJsonArray("data");
                    List<MakeGoods> makeGoodsData = new Gson().fromJson(data.toString(),
                            new TypeToken<List<MakeGoods>>() {
                            }.getType());                     //JSON 转 对象list
                    if (makeGoodsData.size() > 0) {                       //是否该页有数据
                        empty.setVisibility(View.GONE);
                        // After the first page currentPage becomes 2, so the scroll to top runs
                        // only for a new search; a load-more that fills page 3 leaves currentPage
                        // at 4 and the position unchanged.
                        currentPage++;                 //页数加 1
                        makeGoodsAdapter.setData(makeGoodsData);
                        if (currentPage == 2) {             //新的搜索回到顶部，加载更多不动
                            common_list.smoothScrollToPosition(0);
                            scrollView.setScrollY(0);
                        }

                    } else {                                        //该页无数据
                        // An empty first page means no matches; an empty later page means every
                        // match is already shown.
                        if (currentPage == 1) {                     //第一页查询不到数据
                            empty.setVisibility(View.VISIBLE);
                            empty_icon.setImageResource(R.mipmap.icon_empty_order);
                            tv_empty.setText("暂无商品数据");
                        } else {
                            isFinish = true;                        //到底了
                            toastShow("到底了，没有更多商品了");
                        }
                    }
                } else {                                          //数据是否空
                    empty.setVisibility(View.VISIBLE);
                    empty_icon.setImageResource(R.mipmap.icon_empty_order);
                    tv_empty.setText("暂无商品数据");
                }
            } else {                                             //状态判断
                empty.setVisibility(View.VISIBLE);
                empty_icon.setImageResource(R.mipmap.icon_empty_order);
                // A code other than 200 shows the server's message text in the empty view.
                tv_empty.setText(apiData.get("message").getAsString());
            }

        }, throwable -> {                                          //异常
            // Stale failures are dropped the same way as stale successes.
            if (id != requestId) {
                return;
            }
            // currentPage and isFinish are left as they were, so the next bottom scroll asks for
            // the same page again.
            isLoading = false;
            showContent();
            empty.setVisibility(View.VISIBLE);
            // No connection and a connected failure get different icons and texts.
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
     * 设置搜索历史
     */
    private void setHistoryData(String searcText) {
        //历史存储读取
        String json = SharedSP.getSPStr("CACHE", "CACHE_MAKEHISTORY_JSON");
        if (!json.isEmpty()){
            JSONArray array = JSON.parseArray(json);              //转json类
            // With more than 20 stored entries the last one is dropped before the new term is
            // added; e.g. 21 entries become 20, then 21 again after prepending.
            if (array.size()>20){
                array.remove(array.size()-1);
            }
            boolean isFlag =  false;
            // A term already present keeps its position rather than moving to the front; only new
            // terms go to index 0.
            for (int i= 0;i<array.size();i++) {
                if (array.get(i).equals(searcText)){
                    isFlag = true;

                    break;
                }
            }
            if (!isFlag) {
                array.add(0, searcText);                       //添加
            }
            SharedSP.saveCache("CACHE_MAKEHISTORY_JSON", array.toString());
        }else {
            // With no stored history the array starts with just this term.
            JSONArray array = new JSONArray();
            array.add(searcText);
            SharedSP.saveCache("CACHE_MAKEHISTORY_JSON", array.toString());
        }

        // Rereads what was just saved so the tags show the stored order.
        String data = SharedSP.getSPStr("CACHE", "CACHE_MAKEHISTORY_JSON");//搜索历史
        if (!data.isEmpty()) {
            List<String> shopHistories = new Gson().fromJson(data.toString(), new TypeToken<List<String>>() {
            }.getType());
            setHistoryTags(shopHistories);

        }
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
                // Each tag is a freshly inflated tag_item TextView, scaled by AutoUtils for the
                // screen.
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.tag_item, null);
                AutoUtils.auto(tv);
                tv.setText(recordData);
                return tv;
            }
        };
        tabLayout.setAdapter(adapter);
        adapter.notifyDataChanged();
        // Reads from the same list the adapter shows, so positions match; it runs a new search
        // with the same resets as the search key but does not write the term to history again.
        tabLayout.setOnTagClickListener((view, position, parent) -> {
            String content = recordDataList.get(position);
            editSearch.setText(content);                             //返回给搜索框
            editSearch.setSelection(content.length());
            currentPage = 1;                                       //页码
            isFinish = false;                             //未到底
            goodsName = content;
            loading();
            initHotData(content);
            return false;
        });
    }

    /**
     * 信息提示
     */
    private void toastShow(String msg) {
        ToastTool.showLongToast(msg);
    }

    /**
     * 加载动画
     */
    private void loading() {
        // The local class name keys the loading dialog so showContent closes the same one.
        LoadingUtils.showLoading(getActivity(), getActivity().getLocalClassName());
    }

    /**
     * 关闭加载动画
     */
    private void showContent() {
        LoadingUtils.closeLoading(getActivity().getLocalClassName());
    }

}
