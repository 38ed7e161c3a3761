/*
 * Two-level city picker built from the citys.json asset. The JSON is parsed into top-level City
 * entries, each with child entries. The left list shows the top-level labels, and the right list
 * shows the children of the tapped entry, starting with the first. Tapping a child returns its
 * label as the "cityName" extra with RESULT_OK and closes the picker. If loading or parsing
 * throws, the exception is only printed and no adapters are attached.
 */
package com.mitaza.runpay.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.City;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.location.adapter.CityAdapter;
import com.mitaza.runpay.ui.location.data.CityData;
import com.mitaza.runpay.utils.general.CityUtils;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 选择城市
 **/
@Route(path = "/location/CityListActivity")
public class CityListActivity extends BaseActivity {
    public static final int MAPCITY_CODE = 1012;
    @BindView(R.id.city_title)
    TitleView cityTitle;
    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.list2)
    ListView list2;
    private CityAdapter cityAdapter1;
    private CityAdapter cityAdapter2;
    private List<CityData> cityDataList1 = new ArrayList<>();
    private List<CityData> cityDataList2 = new ArrayList<>();
    private List<City> provincesListData=new ArrayList<>();

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.city_view;
    }


    @Override
    protected void initData() {
        cityTitle.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        try{
            String jsonStr = CityUtils.getFromAssets(getActivity(), "citys.json");
            Gson gson = new Gson();
            provincesListData= gson.fromJson(jsonStr,
                    new TypeToken<List<City>>() {
                    }.getType());

            // Guards selectCity(0), which would throw on an empty list. With no entries both lists
            // stay empty.
            if(provincesListData.size()>0){
                for(City city:provincesListData){
                    CityData cityData1=new CityData();
                    cityData1.setName(city.getLabel());
                    cityDataList1.add(cityData1);
                }

                //默认选第一个
                cityDataList2=selectCity(0);
            }

            cityAdapter1=new CityAdapter(getActivity(), 1, cityDataList1, new CityAdapter.Call() {
                @Override
                public void action(CityData cityData, int position) {
                    // The right list's items are rebuilt from the tapped entry's children,
                    // replaced in the second adapter, and the list is scrolled back to the top.
                    List<CityData> cityDataList=selectCity(position);
                    cityAdapter2.close();
                    cityAdapter2.setData(cityDataList);
                    list2.setSelection(0);
                }
            });
            list1.setAdapter(cityAdapter1);

            cityAdapter2=new CityAdapter(getActivity(), 2, cityDataList2, new CityAdapter.Call() {
                @Override
                public void action(CityData cityData, int position) {
                    // The caller reads the chosen label from the "cityName" extra in its activity
                    // result.
                    Intent intent = new Intent();
                    intent.putExtra("cityName",cityData.getName());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
            list2.setAdapter(cityAdapter2);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Maps each child City's label into a new CityData list. postion must be a valid index into
     * provincesListData, otherwise get() throws IndexOutOfBoundsException.
     */
    private List<CityData> selectCity(int postion){
        List<CityData> cityDataList=new ArrayList<>();
        List<City> citiesList= provincesListData.get(postion).getChildren();
        for(City city :citiesList){
            CityData cityData=new CityData();
            cityData.setName(city.getLabel());
            cityDataList.add(cityData);
        }
        return cityDataList;
    }
}
