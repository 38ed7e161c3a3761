/*
 * Binds the title, list, dialog text view and side bar of MapCityListActivity to their layout
 * views by id. The fields are filled once in the constructor and cleared in unbind(). Each lookup
 * requires the view to exist with the expected type; otherwise the binding fails.
 */
package com.mitaza.runpay.ui.location;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.selectcity.SideBar;
import com.mitaza.runpay.widget.group.TitleView;

public class MapCityListActivity_ViewBinding implements Unbinder {
  private MapCityListActivity target;

  @UiThread
  public MapCityListActivity_ViewBinding(MapCityListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapCityListActivity_ViewBinding(MapCityListActivity target, View source) {
    this.target = target;

    target.cityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'cityTitle'", TitleView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.city_lv, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapCityListActivity target = this.target;
    // A second unbind() throws. The target reference is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTitle = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
