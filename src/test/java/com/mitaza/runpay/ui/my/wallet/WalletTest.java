/*
 * Covers the wallet screen and the cash-out flow, both through the screens and by posting straight
 * to the server. The UI cases check the balances and the verify banner, and a ¥100 cash-out paid
 * out to an Alipay account, followed to its bill page and its bill record. They also check the
 * order of the refusals: identity check first, then pay password, then balance. The last case
 * posts requests through NetworkDP to show the server makes the same checks itself and leaves the
 * balance alone when it refuses.
 */
package com.mitaza.runpay.ui.my.wallet;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.ui.my.wallet.bill.details.CashOutBillDetailsActivity;
import com.mitaza.runpay.ui.my.wallet.recharge.DrawActivity;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

import org.junit.Test;

import server.User;

import static org.junit.Assert.assertEquals;

/** The wallet's balances and banner, and cash-out with each of its refusals. */
public class WalletTest extends MySteps {
    /**
     * The cash-out endpoint the server case posts to. The method name in each post selects the
     * cash-out kind.
     */
    private static final String CASH_OUT = "https://api.example/api/v2/user/1/paofuUserCashoutSetting/";

    @Test
    public void theWalletShowsBothBalancesAndTheBannerUntilVerified() {
        User u = user("13700000021");
        WalletActivity w = open("/wallet/WalletActivity", WalletActivity.class);
        // A fresh unverified phone shows a zero balance and the verify banner.
        assertEquals("0.00", text(w, R.id.wallet_unlock_money));
        assertEquals(View.VISIBLE, w.findViewById(R.id.wallet_to_autonym_layout).getVisibility());

        u.certified = true;
        user(DEMO);
        w = open("/wallet/WalletActivity", WalletActivity.class);
        // The DEMO user is verified, so both balances show and the banner is hidden.
        assertEquals("285.30", text(w, R.id.wallet_unlock_money));
        assertEquals("114.80", text(w, R.id.wallet_blockMoney));
        assertEquals(View.GONE, w.findViewById(R.id.wallet_to_autonym_layout).getVisibility());
    }

    @Test
    public void cashOutTakesTheAmountAndShowsItsBill() {
        User u = user(DEMO);
        DrawActivity d = tap(open("/wallet/WalletActivity", WalletActivity.class), R.id.bt_cash, DrawActivity.class);
        assertEquals("285.30", text(d, R.id.recharge_allmoney));
        // The fifth preset is 100; the Alipay method then needs the account filled in before
        // paying.
        click(d.findViewById(R.id.recharge_checkout_5).findViewById(R.id.check_layout));
        click(d.findViewById(R.id.recharge_alipay_pay_layout));
        ((EditText) d.findViewById(R.id.draw_phone_et)).setText("runner@example.com");
        click(d.findViewById(R.id.meka_agreement_img));
        click(d.findViewById(R.id.recharge_btn));
        // Before the password is asked for, the confirm dialog shows a ¥0.60 fee for the ¥100.00
        // cash-out.
        assertEquals("¥0.60", text(dialog().findViewById(R.id.fee), R.id.fee));
        typePayPassword(PAY_PWD);

        CashOutBillDetailsActivity bill = next(CashOutBillDetailsActivity.class);
        assertEquals("¥100.00", text(bill, R.id.amount));
        assertEquals("¥0.60", text(bill, R.id.serviceFee));
        assertEquals("支付宝", text(bill, R.id.cashType));
        // The full 100 leaves the unblocked balance (285.30 to 185.30), and the last bill records
        // it as type 6 with -100.
        assertEquals(185.30, u.unBlockMoney, 0.001);
        JsonObject last = u.bills.get(u.bills.size() - 1);
        assertEquals(6, last.get("billType").getAsInt());
        assertEquals(-100, last.get("billMoney").getAsDouble(), 0.001);
    }

    @Test
    public void cashOutAsksForVerificationThenAPayPasswordThenEnoughBalance() {
        User u = user("13700000022");
        WalletActivity w = open("/wallet/WalletActivity", WalletActivity.class);
        click(w.findViewById(R.id.bt_cash));
        // With no identity check done, the cash button only opens a dialog asking for it.
        assertEquals("您的账户未实名认证，请先实名。", text(dialog().findViewById(R.id.id_toastDialog_content), R.id.id_toastDialog_content));

        u.certified = true;
        click(w.findViewById(R.id.bt_cash));
        // Once verified but without a pay password, the dialog asks for one instead.
        assertEquals("您未设置支付密码，请先去设置。", text(dialog().findViewById(R.id.id_toastDialog_content), R.id.id_toastDialog_content));

        // The server keeps the pay password as its MD5, matching what the app sends, so the draw
        // page now opens.
        u.payPassword = Md5Algorithm.getInstance().getMD5Str(PAY_PWD);
        u.unBlockMoney = 5;
        DrawActivity d = tap(w, R.id.bt_cash, DrawActivity.class);
        click(d.findViewById(R.id.recharge_checkout_2).findViewById(R.id.check_layout));
        click(d.findViewById(R.id.recharge_alipay_pay_layout));
        ((EditText) d.findViewById(R.id.draw_phone_et)).setText("runner@example.com");
        click(d.findViewById(R.id.meka_agreement_img));
        click(d.findViewById(R.id.recharge_btn));
        // A balance of 5 is not enough for the second preset, so a toast refuses it and nothing is
        // taken.
        assertToast("可提现余额不足");
        assertEquals(5, u.unBlockMoney, 0.001);
    }

    /** The server's checks on a cash-out request, whatever the screen let through. */
    @Test
    public void theServerChecksEveryCashOutRequest() {
        User u = payer("13700000023", 50);
        // Requests carry the MD5 of the pay password. Prefixing it with "0" makes it wrong, which
        // the server answers with code 108.
        String pwd = Md5Algorithm.getInstance().getMD5Str(PAY_PWD);
        NetworkDP dp = NetworkDP.newInstance();
        // The first argument of cashOut is not the amount itself: "2" takes 10 from 50, while "5"
        // is refused on a balance of 50.
        assertEquals(108, reply(dp.post(CASH_OUT, "aliPayCashOut", ParamValue.cashOut("2", "a@example.com", "0" + pwd))).get("code").getAsInt());
        assertEquals("可提现余额不足", reply(dp.post(CASH_OUT, "aliPayCashOut", ParamValue.cashOut("5", "a@example.com", pwd))).get("message").getAsString());
        assertEquals("请输入收款账号", reply(dp.post(CASH_OUT, "aliPayCashOut", ParamValue.cashOut("2", "", pwd))).get("message").getAsString());
        assertEquals("暂不支持该提现方式", reply(dp.post(CASH_OUT, "weixinCashOut", ParamValue.cashOut("2", "13700000023", pwd))).get("message").getAsString());
        // None of the four refused requests touched the balance or added a bill.
        assertEquals(50, u.unBlockMoney, 0.001);
        assertEquals(0, u.bills.size());

        u.certified = false;
        // The server checks the verified flag on each request, not only when the screen opens.
        assertEquals("您的账户未实名认证，请先实名", reply(dp.post(CASH_OUT, "aliPayCashOut", ParamValue.cashOut("2", "a@example.com", pwd))).get("message").getAsString());
        u.certified = true;
        assertEquals(200, reply(dp.post(CASH_OUT, "aliPayCashOut", ParamValue.cashOut("2", "a@example.com", pwd))).get("code").getAsInt());
        // The accepted request moves 10 out, from 50 to 40.
        assertEquals(40, u.unBlockMoney, 0.001);
    }
}
