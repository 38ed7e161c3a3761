/*
 * A selectable recharge option tile. It inflates widget_recharge_check, fills the amount and bonus
 * texts from XML attributes or setters, and swaps the tile background between a highlighted
 * drawable and a plain one. A tap on the inner check_layout flips isCheck and goes through
 * setCheck, which repaints and reports the new state to the Call callback; setCheckColor repaints
 * without reporting. Child views are looked up only outside the layout editor, so most setters
 * guard against null views.
 */
package com.mitaza.runpay.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitaza.runpay.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 充值选择样式
 */
public class RechargeCheck extends AutoRelativeLayout {
    AutoRelativeLayout checkLayout;
    TextView checkTab, checkMoney, checkGrant;//选择,额度,赠送
    /**
     * Receives each state applied through setCheck, taps included; while null, nothing is told.
     */
    Call call;
    private boolean isCheck;//是否选中
    /**
     * Hold only the XML attribute values; setMoney and setGrant write the views without updating
     * these.
     */
    private String money, grant;
    /**
     * Copy of the last setId value; getId still answers from View itself.
     */
    private int id;
    /**
     * Caller-supplied key carried with the tile; null until setSettingId is called.
     */
    private Integer settingId;//设置id

    //回调
    public interface Call {
        /**
         * Gets the state just applied: true when the tile became selected, false when it was
         * cleared.
         */
        void Aciton(boolean isCheck);
    }

    public RechargeCheck(Context context) {
        this(context, null);
    }

    public RechargeCheck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RechargeCheck(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context ctx, AttributeSet attrs) {
        // Without XML attributes (the one-argument constructor) the defaults are kept and the
        // layout is still inflated, so the child views exist.
        if (attrs != null) {
            TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.RechargeCheck);
            isCheck = typedArray.getBoolean(R.styleable.RechargeCheck_rechargeCheck, false);//属性0---是否选中
            money = typedArray.getString(R.styleable.RechargeCheck_rechargeMoney);//属性2--额度
            grant = typedArray.getString(R.styleable.RechargeCheck_rechargeGrant);//属性1--赠送
            typedArray.recycle();
        }

        // Inflated with no parent, so the root's own layout params are not kept; full width and
        // wrapped height are set below before addView.
        View view = RelativeLayout.inflate(ctx, R.layout.widget_recharge_check, null);
        AutoUtils.auto(view);
        if (!isInEditMode()) {
            checkLayout =  view.findViewById(R.id.check_layout);
            checkTab = view.findViewById(R.id.check_tab);
            checkMoney = view.findViewById(R.id.check_money);
            checkGrant = view.findViewById(R.id.check_grant);
            // Flips the field first and passes the new value on, so taps alternate selected and
            // unselected and fire Call once each.
            checkLayout.setOnClickListener(v -> setCheck(isCheck = !isCheck));
        }

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        addView(view);
        // Applies the XML initial selection by painting only; no callback can be set yet inside
        // the constructor.
        if (isCheck) {
            checkLayout.setBackgroundResource(R.drawable.draw_4_round_line_ff6010_bg_ffece3_9);
        }
        checkMoney.setText(money);//额度
        // An absent or empty bonus hides its view; setGrant shows it again later.
        if (TextUtils.isEmpty(grant)) {
            checkGrant.setVisibility(GONE);//赠送
        }
        checkGrant.setText(grant);
    }

    @Override
    public void setId(int id) {
        this.id = id;
        super.setId(id);
    }

    @Override
    public int getId() {
        return super.getId();
    }

    public void setSettingId(Integer settingId) {
        this.settingId = settingId;
    }

    public Integer getSettingId() {
        return settingId;
    }

    //充值额度
    public void setMoney(String money) {
        if (null != checkMoney) {
            checkMoney.setText(money);
        }
    }

    /**
     * Reads the displayed text, so it reflects setMoney as well as the XML value.
     */
    public String getMoney() {
        return checkMoney.getText().toString();
    }

    //充值赠送
    public void setGrant(String grant) {
        if (null != checkGrant) {
            // Unhides the view hidden when the XML bonus was empty, even if this grant is empty
            // too.
            checkGrant.setVisibility(VISIBLE);
            checkGrant.setText(grant);
        }
    }

    public String getGrant() {
        return checkGrant.getText().toString();
    }

    //标签
    public void showTab(int visibility) {
        if (null != checkTab) {
            checkTab.setVisibility(visibility);
        }
    }

    public void showTabText(String txt) {
        checkTab.setText(txt);
    }

    //点击回调
    public void setCall(Call call) {
        this.call = call;
    }

    //设置选中状态,并改变背景颜色
    public void setCheck(boolean check) {
        isCheck = check;
        // Only the repaint depends on checkLayout; when Call is set it hears every state passed
        // in, selected or not.
        if (null != checkLayout && check) {
            checkLayout.setBackgroundResource(R.drawable.draw_4_round_line_ff6010_bg_ffece3_9);
            if (null != call) {
                call.Aciton(check);
            }
        } else {
            if (null != checkLayout) {
                checkLayout.setBackgroundResource(R.drawable.draw_4_round_line_e5e5e5_9);
            }
            if (null != call) {
                call.Aciton(check);
            }
        }
    }

    //设置选中效果
    public void setCheckColor(boolean check) {
        // Same repaint as setCheck, but Call is not invoked, so the look changes without reporting
        // a change.
        isCheck = check;
        if (null != checkLayout && check) {
            checkLayout.setBackgroundResource(R.drawable.draw_4_round_line_ff6010_bg_ffece3_9);
        } else if (null != checkLayout) {
            checkLayout.setBackgroundResource(R.drawable.draw_4_round_line_e5e5e5_9);
        }
    }

    //获取是否选中
    public boolean getCheck() {
        return isCheck;
    }
}
