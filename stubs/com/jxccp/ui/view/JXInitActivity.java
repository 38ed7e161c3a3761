/* Stand-in for the JX (Jiaxin) customer-service chat SDK (not served here): its chat screen. The
 * service can't be reached here, so the screen names the customer and says so. */
package com.jxccp.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;
import com.jxccp.im.chat.manager.JXImManager;

public class JXInitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JXCustomerConfig customer = JXImManager.Config.getInstance().getCustomerConfig();
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服\n" + (customer == null ? "" : customer.getPhone() + "\n") + "客服暂时无法连接，请稍后再试");
        setContentView(text);
    }
}
