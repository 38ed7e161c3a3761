/*
 * Describes one tab by display name and id, plus a flag that only setFlag changes.
 */
package com.mitaza.runpay.ui.yuepao.data;

public class TabData {
    private String tabName; //tab标签名称
    private String tabId; // tab标签id
    /**
     * Starts false, so a newly built tab reads as unflagged until setFlag(true) is called.
     */
    private boolean isFlag=false;


    public TabData( String tabName,String tabId) {
        this.tabName = tabName;
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean getFlag() {
        return isFlag;
    }
}
