/*
 * Holds one job entry's id and name; it has only getters and no setters.
 */
package com.mitaza.runpay.ui.my.set.user;

/**
 * 职业（sysProfessionInfo 列表的一项），id 作为下一级的上级职业 id
 */
public class JobData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
