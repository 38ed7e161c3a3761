/* Stand-in for the JX (Jiaxin) customer-service chat SDK (not served here): holds the customer
 * set before the chat screen opens. */
package com.jxccp.im.chat.manager;

import com.jxccp.im.chat.common.entity.JXCustomerConfig;

public class JXImManager {
    private JXImManager() {
    }

    public static class Config {
        private static final Config instance = new Config();
        private JXCustomerConfig customerConfig;

        public static Config getInstance() {
            return instance;
        }

        public void setCustomerConfig(JXCustomerConfig customerConfig) {
            this.customerConfig = customerConfig;
        }

        public JXCustomerConfig getCustomerConfig() {
            return customerConfig;
        }
    }
}
