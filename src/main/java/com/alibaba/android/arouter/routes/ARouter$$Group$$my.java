/*
 * Fills the map passed to loadInto with the screens of the "my" route group, one entry per
 * Activity class. Each entry is keyed by a mixed-case path, and the RouteMeta it holds stores the
 * same path in lower case. The method keeps no state of its own and only calls put on the map it
 * is given, so the same map can also take entries from other groups' loadInto calls. Calling it
 * again on the same map replaces each entry with a newly built one under the same key. All 41
 * entries are ACTIVITY routes with priority -1 and Integer.MIN_VALUE as the last argument, and
 * only PayPwdActivity declares a typed extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.my.collect.CollectActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionBillDetailsActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionIntroduceActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionShopActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionUserActivity;
import com.mitaza.runpay.ui.my.extension.ExtensionUserInfoActivity;
import com.mitaza.runpay.ui.my.extension.InviteShopDetailsActivity;
import com.mitaza.runpay.ui.my.extension.InviteUserDetailsActivity;
import com.mitaza.runpay.ui.my.order.MyOrderActivity;
import com.mitaza.runpay.ui.my.order.ReChargeOrderActivity;
import com.mitaza.runpay.ui.my.play.PlayActivity;
import com.mitaza.runpay.ui.my.play.ShareMapActivity;
import com.mitaza.runpay.ui.my.playcard.ServerCardActivity;
import com.mitaza.runpay.ui.my.set.CommonSetActivity;
import com.mitaza.runpay.ui.my.set.SetActivity;
import com.mitaza.runpay.ui.my.set.StartRunSettingActivity;
import com.mitaza.runpay.ui.my.set.about.AboutActivity;
import com.mitaza.runpay.ui.my.set.account.AccountActivity;
import com.mitaza.runpay.ui.my.set.account.EditUserCodectivity;
import com.mitaza.runpay.ui.my.set.account.EditUserNameActivity;
import com.mitaza.runpay.ui.my.set.account.EditUserSignActivity;
import com.mitaza.runpay.ui.my.set.account.OutLoginActivity;
import com.mitaza.runpay.ui.my.set.account.OutLoginNextActivity;
import com.mitaza.runpay.ui.my.set.account.OutLoginVerificationCodeActivity;
import com.mitaza.runpay.ui.my.set.account.PersonDataActivity;
import com.mitaza.runpay.ui.my.set.account.address.AddressActivity;
import com.mitaza.runpay.ui.my.set.account.address.EditAddressActivity;
import com.mitaza.runpay.ui.my.set.account.paypwd.PayPwdActivity;
import com.mitaza.runpay.ui.my.set.account.paypwd.PayPwdVerificationActivity;
import com.mitaza.runpay.ui.my.set.account.paypwd.PwdPhoneCodeActivity;
import com.mitaza.runpay.ui.my.set.commonset.ContentManageActivity;
import com.mitaza.runpay.ui.my.set.feedback.FeedBackActivity;
import com.mitaza.runpay.ui.my.set.idcard.IdCardInfoActivity;
import com.mitaza.runpay.ui.my.set.idcard.IdCardResultActivity;
import com.mitaza.runpay.ui.my.set.idcard.IdCardVerifyActivity;
import com.mitaza.runpay.ui.my.set.user.EditUserDataActivity;
import com.mitaza.runpay.ui.my.set.user.UserDataActivity;
import com.mitaza.runpay.ui.my.set.user.UserTapActivity;
import com.mitaza.runpay.ui.my.set.user.UserWeightHeightActivity;
import com.mitaza.runpay.ui.my.set.user.VipActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route group for the name "my". It declares no fields, so an instance carries nothing from one
 * loadInto call to the next.
 */
public class ARouter$$Group$$my implements IRouteGroup {
  /**
   * atlas must be non-null and must accept put. Each put replaces any value already stored under
   * that key, so if another group registers the same key string, the loadInto that runs last
   * decides the entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument differ only in case: the key is "/my/collectCollectActivity"
    // and RouteMeta records "/my/collectcollectactivity". String keys in a Map compare
    // case-sensitively, so a lookup in atlas needs the mixed-case key exactly, and the lower-case
    // form will not find this entry. The fourth argument, "my", matches the first path segment of
    // every key in this method.
    atlas.put("/my/collectCollectActivity", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/my/collectcollectactivity", "my", null, -1, -2147483648));
    // These keys have only one segment after "/my/": a lowercase word runs straight into the class
    // name with no slash between them, as in "extension" plus "ExtensionActivity".
    atlas.put("/my/extensionExtensionActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionActivity.class, "/my/extensionextensionactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionExtensionBillDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionBillDetailsActivity.class, "/my/extensionextensionbilldetailsactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionExtensionIntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionIntroduceActivity.class, "/my/extensionextensionintroduceactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionExtensionShopActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionShopActivity.class, "/my/extensionextensionshopactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionExtensionUserActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionUserActivity.class, "/my/extensionextensionuseractivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionExtensionUserInfoActivity", RouteMeta.build(RouteType.ACTIVITY, ExtensionUserInfoActivity.class, "/my/extensionextensionuserinfoactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionInviteShopDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, InviteShopDetailsActivity.class, "/my/extensioninviteshopdetailsactivity", "my", null, -1, -2147483648));
    atlas.put("/my/extensionInviteUserDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, InviteUserDetailsActivity.class, "/my/extensioninviteuserdetailsactivity", "my", null, -1, -2147483648));
    atlas.put("/my/orderMyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/my/ordermyorderactivity", "my", null, -1, -2147483648));
    atlas.put("/my/orderReChargeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ReChargeOrderActivity.class, "/my/orderrechargeorderactivity", "my", null, -1, -2147483648));
    atlas.put("/my/playPlayActivity", RouteMeta.build(RouteType.ACTIVITY, PlayActivity.class, "/my/playplayactivity", "my", null, -1, -2147483648));
    atlas.put("/my/playShareMapActivity", RouteMeta.build(RouteType.ACTIVITY, ShareMapActivity.class, "/my/playsharemapactivity", "my", null, -1, -2147483648));
    atlas.put("/my/playcardServerCardActivity", RouteMeta.build(RouteType.ACTIVITY, ServerCardActivity.class, "/my/playcardservercardactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setAboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/my/setaboutactivity", "my", null, -1, -2147483648));
    // A key does not have to spell its class name. "/my/setAccunotActivity" leads to
    // AccountActivity, so callers must copy the key exactly as written here rather than build it
    // from the class name. Changing this string would strand every caller that still uses the old
    // one.
    atlas.put("/my/setAccunotActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/my/setaccunotactivity", "my", null, -1, -2147483648));
    // Keys do not follow package depth either. AddressActivity lives in set.account.address, but
    // its key is just "/my/setAddressActivity".
    atlas.put("/my/setAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/my/setaddressactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setCommonSetActivity", RouteMeta.build(RouteType.ACTIVITY, CommonSetActivity.class, "/my/setcommonsetactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setContentManageActivity", RouteMeta.build(RouteType.ACTIVITY, ContentManageActivity.class, "/my/setcontentmanageactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setEditAddressActivity", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/my/seteditaddressactivity", "my", null, -1, -2147483648));
    // Here the key does match its class, EditUserCodectivity, letter for letter after the "set"
    // prefix.
    atlas.put("/my/setEditUserCodectivity", RouteMeta.build(RouteType.ACTIVITY, EditUserCodectivity.class, "/my/seteditusercodectivity", "my", null, -1, -2147483648));
    atlas.put("/my/setEditUserDataActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserDataActivity.class, "/my/setedituserdataactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setEditUserNameActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserNameActivity.class, "/my/seteditusernameactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setEditUserSignActivity", RouteMeta.build(RouteType.ACTIVITY, EditUserSignActivity.class, "/my/seteditusersignactivity", "my", null, -1, -2147483648));
    // Another key that differs from its class: FeedBackActivity is reached only through
    // "/my/setFeebBcakActivity", and the stored path is that text in lower case.
    atlas.put("/my/setFeebBcakActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/my/setfeebbcakactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setIdCardInfoActivity", RouteMeta.build(RouteType.ACTIVITY, IdCardInfoActivity.class, "/my/setidcardinfoactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setIdCardResultActivity", RouteMeta.build(RouteType.ACTIVITY, IdCardResultActivity.class, "/my/setidcardresultactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setIdCardVerifyActivity", RouteMeta.build(RouteType.ACTIVITY, IdCardVerifyActivity.class, "/my/setidcardverifyactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setOutLoginActivity", RouteMeta.build(RouteType.ACTIVITY, OutLoginActivity.class, "/my/setoutloginactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setOutLoginNextActivity", RouteMeta.build(RouteType.ACTIVITY, OutLoginNextActivity.class, "/my/setoutloginnextactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setOutLoginVerificationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, OutLoginVerificationCodeActivity.class, "/my/setoutloginverificationcodeactivity", "my", null, -1, -2147483648));
    // This is the only route in the group with a typed-extra map; every other entry passes null
    // instead. The double braces declare an anonymous subclass of HashMap whose instance
    // initializer puts one pair, "verificationCode" mapped to 8, before build receives it. To
    // declare another extra, add a further put inside that initializer.
    atlas.put("/my/setPayPwdActivity", RouteMeta.build(RouteType.ACTIVITY, PayPwdActivity.class, "/my/setpaypwdactivity", "my", new HashMap<String, Integer>() {{put("verificationCode", 8); }}, -1, -2147483648));
    atlas.put("/my/setPayPwdVerificationActivity", RouteMeta.build(RouteType.ACTIVITY, PayPwdVerificationActivity.class, "/my/setpaypwdverificationactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setPersonDataActivity", RouteMeta.build(RouteType.ACTIVITY, PersonDataActivity.class, "/my/setpersondataactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setPwdPhoneCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PwdPhoneCodeActivity.class, "/my/setpwdphonecodeactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setSetActivity", RouteMeta.build(RouteType.ACTIVITY, SetActivity.class, "/my/setsetactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setStartRunSettingActivity", RouteMeta.build(RouteType.ACTIVITY, StartRunSettingActivity.class, "/my/setstartrunsettingactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setUserDataActivity", RouteMeta.build(RouteType.ACTIVITY, UserDataActivity.class, "/my/setuserdataactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setUserTapActivity", RouteMeta.build(RouteType.ACTIVITY, UserTapActivity.class, "/my/setusertapactivity", "my", null, -1, -2147483648));
    atlas.put("/my/setUserWeightHeightActivity", RouteMeta.build(RouteType.ACTIVITY, UserWeightHeightActivity.class, "/my/setuserweightheightactivity", "my", null, -1, -2147483648));
    // The keys after "/my/" appear in alphabetical order, and all 41 are distinct, so the order of
    // the puts does not change the resulting map. A new route can be inserted anywhere, but a
    // repeated key would replace the earlier entry without any error.
    atlas.put("/my/setVipActivity", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/my/setvipactivity", "my", null, -1, -2147483648));
  }
}
