package com.mitaza.runpay.ui.my.playcard;

import android.view.View;

import com.google.gson.JsonObject;
import com.mitaza.runpay.R;
import com.mitaza.runpay.model.network.NetworkDP;
import com.mitaza.runpay.model.network.ParamValue;
import com.mitaza.runpay.ui.my.MySteps;
import com.mitaza.runpay.utils.lianlianpay.Md5Algorithm;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The service card: a buy button until a combo with a card is paid, then the card and its days. */
public class ServerCardTest extends MySteps {
    private static final String ORDER = "https://api.service.example/api/v2/ssgoods/1/order/";

    @Test
    public void theCardAPaidComboGivesIsShown() {
        payer("13700000051", 200);
        ServerCardActivity card = open("/my/playcardServerCardActivity", ServerCardActivity.class);
        assertEquals(View.VISIBLE, card.findViewById(R.id.bt_buy).getVisibility());
        click(card.findViewById(R.id.bt_buy));
        assertEquals("com.mitaza.runpay.ui.my.wallet.recharge.DeLockRechargeActivity", started());

        // the bronze combo (a 30-day card), ordered and paid as the order and pay screens send it
        NetworkDP dp = NetworkDP.newInstance();
        JsonObject order = reply(dp.post(ORDER, "submitOrder", ParamValue.getComboOrderData(1, 1, "301", new ArrayList<>(), "")));
        String orderId = order.getAsJsonObject("data").get("orderId").getAsString();
        assertEquals(200, reply(dp.post(ORDER, "payOrder", ParamValue.getPayOrder("127.0.0.1", orderId,
                Md5Algorithm.getInstance().getMD5Str(PAY_PWD), 99, 0))).get("code").getAsInt());

        card = open("/my/playcardServerCardActivity", ServerCardActivity.class);
        assertEquals(View.GONE, card.findViewById(R.id.bt_buy).getVisibility());
        assertEquals("(剩余30天)", text(card, R.id.dateCount));
    }
}
