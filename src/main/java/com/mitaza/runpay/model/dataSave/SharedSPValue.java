/*
 * Gives shortcut reads of two stored strings and keeps two process-wide RunData slots.
 */
package com.mitaza.runpay.model.dataSave;

import com.mitaza.runpay.ui.runplay.data.RunData;

import static com.mitaza.runpay.model.dataSave.SharedSPConfig.LOGIN;
import static com.mitaza.runpay.model.dataSave.SharedSPConfig.LOGIN_TOKEN_STR;
import static com.mitaza.runpay.model.dataSave.SharedSPConfig.MOBILE;
import static com.mitaza.runpay.model.dataSave.SharedSPConfig.MOBILE_PAGEINDEX_STR;

public class SharedSPValue {

    /**
     * Static and mutable, shared across the whole process, null until assigned, and not persisted
     * by this class.
     */
    public static RunData RunSaveData;
    public static RunData RunYuePaoSaveData;

    public static String getToken() {
        return SharedSP.getSPStr(LOGIN, LOGIN_TOKEN_STR);
    }

    /**
     * Returns "" when no page index has been saved.
     */
    public static String getPageStutas() {
        return SharedSP.getSPStr(MOBILE, MOBILE_PAGEINDEX_STR);
    }
}
