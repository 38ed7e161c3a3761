/*
 * Registers ten activity routes of the "login" group, covering phone binding, password and phone
 * login, password reset and verification code screens. Three classes come from a password
 * subpackage, but their paths still sit directly under /login/. A class's package therefore gives
 * no hint of its key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitaza.runpay.ui.login.BindPhoneActivity;
import com.mitaza.runpay.ui.login.ForgetPasswordActivity;
import com.mitaza.runpay.ui.login.LoginMainActivity;
import com.mitaza.runpay.ui.login.PasswordLoginActivity;
import com.mitaza.runpay.ui.login.PhoneCodeActivity;
import com.mitaza.runpay.ui.login.PhoneLoginActivity;
import com.mitaza.runpay.ui.login.SettingLoginPasswordActivity;
import com.mitaza.runpay.ui.login.password.ChangePasswordActivity;
import com.mitaza.runpay.ui.login.password.SettingPasswordActivity;
import com.mitaza.runpay.ui.login.password.VerificationCodeActivity;

import java.util.Map;

/**
 * Route table for the "login" group, keyed by each exact mixed-case path.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  /**
   * loadInto only adds entries. It reads nothing from the map and returns nothing, so the caller
   * decides when the group is loaded.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first argument RouteType.ACTIVITY marks every entry in this group as an activity
    // destination.
    atlas.put("/login/BindPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, BindPhoneActivity.class, "/login/bindphoneactivity", "login", null, -1, -2147483648));
    // ChangePasswordActivity is imported from ui.login.password, yet its key is
    // /login/ChangePasswordActivity, without the subpackage.
    atlas.put("/login/ChangePasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/login/changepasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/ForgetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPasswordActivity.class, "/login/forgetpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/LoginMainActivity", RouteMeta.build(RouteType.ACTIVITY, LoginMainActivity.class, "/login/loginmainactivity", "login", null, -1, -2147483648));
    atlas.put("/login/PasswordLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PasswordLoginActivity.class, "/login/passwordloginactivity", "login", null, -1, -2147483648));
    atlas.put("/login/PhoneCodeActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeActivity.class, "/login/phonecodeactivity", "login", null, -1, -2147483648));
    atlas.put("/login/PhoneLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/login/phoneloginactivity", "login", null, -1, -2147483648));
    // SettingLoginPasswordActivity and SettingPasswordActivity are two distinct classes with
    // distinct keys. Using one key in place of the other opens a different screen.
    atlas.put("/login/SettingLoginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SettingLoginPasswordActivity.class, "/login/settingloginpasswordactivity", "login", null, -1, -2147483648));
    atlas.put("/login/SettingPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SettingPasswordActivity.class, "/login/settingpasswordactivity", "login", null, -1, -2147483648));
    // Entries are listed alphabetically by key. The order has no effect on lookups.
    atlas.put("/login/VerificationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, VerificationCodeActivity.class, "/login/verificationcodeactivity", "login", null, -1, -2147483648));
  }
}
