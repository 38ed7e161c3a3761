/*
 * Looks up every view on the comment details screen by id and assigns each one to its field on a
 * ShopCommentDetailsActivity, casting it to the field's type. Taps on the collect icon are routed
 * to onCollect. All lookups happen in the constructor, which throws as soon as a required view is
 * missing or has the wrong type. unbind nulls every field and detaches the click listener, and a
 * second call throws.
 */
package com.mitaza.runpay.ui.shop.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaza.runpay.R;
import com.mitaza.runpay.widget.custom.MyGridView;
import com.mitaza.runpay.widget.group.TitleView;

public class ShopCommentDetailsActivity_ViewBinding implements Unbinder {
  private ShopCommentDetailsActivity target;

  /**
   * Keeps the collect icon view so its click listener can be removed in unbind after the
   * activity's field has been nulled.
   */
  private View view7f090125;

  @UiThread
  public ShopCommentDetailsActivity_ViewBinding(ShopCommentDetailsActivity target) {
    // Searching the decor view requires the activity's content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCommentDetailsActivity_ViewBinding(final ShopCommentDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", TitleView.class);
    target.userNick = Utils.findRequiredViewAsType(source, R.id.userNick, "field 'userNick'", TextView.class);
    target.appraiseDetail = Utils.findRequiredViewAsType(source, R.id.appraiseDetail, "field 'appraiseDetail'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.commentGridview = Utils.findRequiredViewAsType(source, R.id.commentGridview, "field 'commentGridview'", MyGridView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.start1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.businessIcon = Utils.findRequiredViewAsType(source, R.id.businessIcon, "field 'businessIcon'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, R.id.businessName, "field 'businessName'", TextView.class);
    target.shopAppraiseLevel = Utils.findRequiredViewAsType(source, R.id.shopAppraiseLevel, "field 'shopAppraiseLevel'", TextView.class);
    // One lookup gives both the bt_collect field and the view that receives the click listener.
    view = Utils.findRequiredView(source, R.id.bt_collect, "field 'bt_collect' and method 'onCollect'");
    target.bt_collect = Utils.castView(view, R.id.bt_collect, "field 'bt_collect'", ImageView.class);
    view7f090125 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not send both an add and a
    // cancel before checkCollect updates isCollect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    target.start11 = Utils.findRequiredViewAsType(source, R.id.start11, "field 'start11'", ImageView.class);
    target.start22 = Utils.findRequiredViewAsType(source, R.id.start22, "field 'start22'", ImageView.class);
    target.start33 = Utils.findRequiredViewAsType(source, R.id.start33, "field 'start33'", ImageView.class);
    target.start44 = Utils.findRequiredViewAsType(source, R.id.start44, "field 'start44'", ImageView.class);
    target.start55 = Utils.findRequiredViewAsType(source, R.id.start55, "field 'start55'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCommentDetailsActivity target = this.target;
    // Clearing target first means a repeated unbind always fails here instead of touching fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.userNick = null;
    target.appraiseDetail = null;
    target.userAvatar = null;
    target.commentGridview = null;
    target.createTime = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.businessIcon = null;
    target.businessName = null;
    target.shopAppraiseLevel = null;
    target.bt_collect = null;
    target.start11 = null;
    target.start22 = null;
    target.start33 = null;
    target.start44 = null;
    target.start55 = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
  }
}
