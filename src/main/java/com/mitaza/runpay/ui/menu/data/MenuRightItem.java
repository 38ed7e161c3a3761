/*
 * A read-only row model with no setters or constructor. Its name, tag and mailList stay null, 0
 * and null unless reflection-based parsing such as Gson fills them.
 */
package com.mitaza.runpay.ui.menu.data;

import java.util.List;

/**
 * 右侧分组列表的一行：tag 为 11 时是分组标题（只显示 name），否则是该组的分类网格（mailList）。
 */
public class MenuRightItem {
    private String name;
    private int tag;
    private List<MenuCategory> mailList;

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }

    public List<MenuCategory> getMailList() {
        return mailList;
    }
}
