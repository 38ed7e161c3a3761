/*
 * Offers nearby places as route destinations. initData wires the list adapter and then requests
 * one location fix. On success it records the current position and address and starts an
 * asynchronous POI search around that point, and onPoiSearched turns the results into Location
 * items for the adapter. Tapping an item opens the route-setting screen with the current point as
 * start, the item as end and the incoming type, then closes this screen.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.app.Activity;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mitaza.runpay.R;
import com.mitaza.runpay.entity.Location;
import com.mitaza.runpay.ui.base.BaseActivity;
import com.mitaza.runpay.ui.yuepao.adapter.YuePaoMapLocationAdapter;
import com.mitaza.runpay.ui.map.location.LocationManagement;
import com.mitaza.runpay.widget.group.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统路线：以当前位置为起点，列出附近的地点作为终点；选中后带着路线回到设置路线页面（type 同来时）。
 */
@Route(path = "/yuepao/SystemLineActivity")
public class SystemLineActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.bt_back)
    TitleView bt_back;
    @BindView(R.id.item_list)
    ListView item_list;

    private YuePaoMapLocationAdapter adapter;
    private List<Location> locations = new ArrayList<>();
    /**
     * Passed through unchanged to the next screen; it defaults to 1 when the intent has no type
     * extra.
     */
    private int type = 1;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Set only when the location fix succeeds, which is also the only path that starts the search,
     * so listed items always have a start to pair with.
     */
    private String currentAddress = "";

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_line_view;
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 1);
        bt_back.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        adapter = new YuePaoMapLocationAdapter(getActivity(), locations, location -> {
            ARouter.getInstance()
                    .build("/yuepao/UserSettingLineActivity")
                    .withInt("type", type)
                    .withString("startAddressName", currentAddress)
                    .withDouble("startLatitude", currentLatitude)
                    .withDouble("startLongitude", currentLongitude)
                    .withString("endAddressName", location.getLocationName())
                    .withDouble("endLatitude", location.getLatitude())
                    .withDouble("endLongitude", location.getLongitude())
                    .navigation();
            // Finishing after navigation keeps this picker off the back stack.
            finish();
        });
        item_list.setAdapter(adapter);

        LocationManagement.getOneLocation(getActivity(), aMapLocation -> {
            // A non-zero error code ends here: no search runs and the list stays empty.
            if (aMapLocation.getErrorCode() == 0) {
                currentLatitude = aMapLocation.getLatitude();
                currentLongitude = aMapLocation.getLongitude();
                // A null or empty address falls back to a fixed label, so the next screen always
                // gets a start name.
                currentAddress = aMapLocation.getAddress() == null || aMapLocation.getAddress().isEmpty() ? "当前位置" : aMapLocation.getAddress();
                // The keyword and type are empty and the city comes from the fix; the bound below
                // does the spatial filtering, and a page holds at most 20 results.
                PoiSearch.Query query = new PoiSearch.Query("", "", aMapLocation.getCity());
                query.setPageSize(20);
                PoiSearch poiSearch = new PoiSearch(getActivity(), query);
                // The search area is a circle of radius 3000 m centred on the fix.
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLatitude, currentLongitude), 3000));
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
        });
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Any result code other than 1000, or a missing result or POI list, leaves the current
        // list as it is.
        if (i != 1000 || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        List<Location> list = new ArrayList<>();
        for (PoiItem item : poiResult.getPois()) {
            LatLonPoint point = item.getLatLonPoint();
            // The longer name joins province, city, district and title with no separators; the
            // title alone is passed as the last argument.
            list.add(new Location(point.getLatitude(), point.getLongitude(),
                    item.getProvinceName() + item.getCityName() + item.getAdName() + item.getTitle(), item.getTitle()));
        }
        adapter.close();
        adapter.setData(list);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
