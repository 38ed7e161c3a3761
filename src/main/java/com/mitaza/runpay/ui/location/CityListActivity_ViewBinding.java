/*
 * Binds the city picker activity's title and two list views into its fields, either from a given
 * view or, through the one-argument constructor, from the activity window's decor view; unbind
 * nulls them and may be called only once.
 */
package com.mitaza.runpay.ui.location;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.group.TitleView;

/**
 * Binds the city picker's title and its province and city lists (city_view).
 */
public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Searches the whole activity layout, since the decor view is the window's root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    target.cityTitle = Utils.findRequiredViewAsType(source, R.id.city_title, "field 'cityTitle'", TitleView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", ListView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // Throws on a repeat call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTitle = null;
    target.list1 = null;
    target.list2 = null;
  }
}
