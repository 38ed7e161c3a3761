/*
 * ButterKnife binding for the picker activity. The constructor looks up four views into the
 * activity's fields and routes clicks on bt_onLocation to onLocation through a debouncing
 * listener. unbind clears those fields and the click listener.
 */
package com.mitaza.runpay.ui.yuepao.nearplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

public class YuePaoMapLocationActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second unbind call is detected.
	 */
	private YuePaoMapLocationActivity target;
	
	/**
	 * Kept so unbind can remove the click listener it installed.
	 */
	private View viewBtOnLocation;
	
	@UiThread
	public YuePaoMapLocationActivity_ViewBinding(YuePaoMapLocationActivity target) {
		// With no source view given, the window's decor view is searched.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public YuePaoMapLocationActivity_ViewBinding(YuePaoMapLocationActivity target, View source) {
		this.target = target;
		
		target.title = Utils.findRequiredViewAsType(source,
				R.id.shop_register_data_title,
				"field 'title'",
				TitleView.class);
		target.shopRegisterMv = Utils.findRequiredViewAsType(source,
				R.id.shop_register_mv,
				"field 'shopRegisterMv'",
				MapView.class);
		target.poiLv = Utils.findRequiredViewAsType(source,
				R.id.poi_lv,
				"field 'poiLv'",
				ListView.class);
		target.locationImg = Utils.findRequiredViewAsType(source,
				R.id.locationImg,
				"field 'locationImg'",
				ImageView.class);
		View view;
		view = Utils.findRequiredView(source,
				R.id.bt_onLocation,
				"method 'onLocation'");
		viewBtOnLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onLocation();
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		YuePaoMapLocationActivity target = this.target;
		// A second call throws instead of clearing fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.title = null;
		target.shopRegisterMv = null;
		target.poiLv = null;
		target.locationImg = null;
		
		viewBtOnLocation.setOnClickListener(null);
		viewBtOnLocation = null;
		
	}
}
