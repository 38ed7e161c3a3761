/*
 * Shows every city from the bundled citys.json asset as one flat list, sorted by the upper-case
 * first letter of its pinyin. A letter header sits over the first city of each group, and a side
 * bar jumps to a letter. initData builds sourceDateList and sorts it, then hands that same list to
 * the adapter and the side bar listener, which both index into it, so it must stay sorted and
 * unchanged after setup.
 */
package com.mitaza.runpay.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.icu.text.Transliterator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.City;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.utils.general.CityUtils;
import com.mitaza.runpay.widget.custom.selectcity.CitySortModel;
import com.mitaza.runpay.widget.custom.selectcity.PinyinComparator;
import com.mitaza.runpay.widget.custom.selectcity.SideBar;
import com.mitaza.runpay.widget.group.TitleView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * @Description 选择城市（所有城市按拼音首字母 A～Z 排列，右侧字母条快速定位）
 **/
@Route(path = "/location/MapCityListActivity")
public class MapCityListActivity extends BaseActivity {
    @BindView(R.id.city_title)
    TitleView cityTitle;
    @BindView(R.id.city_lv)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    /**
     * Filled once in initData; the adapter, the header check and the side bar scan all read this
     * one list by position.
     */
    private List<CitySortModel> sourceDateList = new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.map_city_view;
    }

    @Override
    protected void initData() {
        // The back button closes the picker without setting a result; the right button does
        // nothing.
        cityTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        try {
            String jsonStr = CityUtils.getFromAssets(getActivity(), "citys.json");
            // Each top-level entry is a province whose children are its cities; only the children
            // are added, so provinces never appear as rows.
            List<City> provinces = new Gson().fromJson(jsonStr, new TypeToken<List<City>>() {
            }.getType());
            //汉字转拼音，取首字母
            Transliterator pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            for (City province : provinces) {
                for (City city : province.getChildren()) {
                    CitySortModel sortModel = new CitySortModel();
                    sortModel.setName(city.getLabel());
                    // Han-Latin turns characters into pinyin and Latin-ASCII strips tone marks, so
                    // a label like 北京 becomes "bei jing" and yields "B". Any first character that
                    // is not A-Z after this, such as a digit, is filed under "#".
                    String letter = pinyin.transliterate(city.getLabel()).substring(0, 1).toUpperCase(Locale.ROOT);
                    sortModel.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
                    sourceDateList.add(sortModel);
                }
            }
        } catch (Exception e) {
            // Any failure ends the loop early, whether reading the asset, parsing the JSON, or an
            // empty label making substring throw. Cities added so far are still sorted and shown,
            // and with none the list is empty.
            e.printStackTrace();
        }
        // 根据a-z进行排序源数据
        Collections.sort(sourceDateList, new PinyinComparator());

        CommonAdapter<CitySortModel> adapter = new CommonAdapter<CitySortModel>(getActivity(), R.layout.map_city_item, sourceDateList) {
            @Override
            protected void convert(ViewHolder holder, CitySortModel model, int position) {
                //每个字母的第一个城市上显示字母
                boolean first = position == 0 || !sourceDateList.get(position - 1).getSortLetters().equals(model.getSortLetters());
                // With letters A, A, B, headers show at positions 0 and 2; this relies on the sort
                // placing equal letters next to each other.
                holder.getView(R.id.catalog).setVisibility(first ? View.VISIBLE : View.GONE);
                holder.setText(R.id.catalog, model.getSortLetters());
                holder.setText(R.id.name, model.getName());
                // The listener is set again each time a row is bound, so it captures the model for
                // the current position and returns that name as the cityName extra with RESULT_OK.
                holder.setOnClickListener(R.id.name, v -> {
                    Intent intent = new Intent();
                    intent.putExtra("cityName", model.getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        sortListView.setAdapter(adapter);

        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Linear scan for the first city with the touched letter; since the list is sorted
                // that is the top of its group, and a letter with no cities leaves the list where
                // it is.
                for (int i = 0; i < sourceDateList.size(); i++) {
                    if (sourceDateList.get(i).getSortLetters().equals(s)) {
                        sortListView.setSelection(i);
                        break;
                    }
                }
            }
        });
    }
}
