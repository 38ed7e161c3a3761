/* Stand-in for the JX (Jiaxin) customer-service chat SDK (not served here): UI options. */
package com.jxccp.ui;

public class JXUiHelper {
    private static final JXUiHelper instance = new JXUiHelper();
    private boolean sendImgToRobotEnable;

    public static JXUiHelper getInstance() {
        return instance;
    }

    public void setSendImgToRobotEnable(boolean enable) {
        this.sendImgToRobotEnable = enable;
    }
}
