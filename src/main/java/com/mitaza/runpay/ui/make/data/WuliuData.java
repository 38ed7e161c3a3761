/*
 * Holds a logistics tracking result: a callback value, a reason, a shipper code, a logistic code,
 * a state and an ordered list of OrderWuliuData trace entries. The fields start with a capital
 * letter while the accessors follow the usual bean naming. As a result, each setter assigns its
 * lowercase parameter to the capitalized field without needing this.
 */
package com.mitaza.runpay.ui.make.data;

import com.mitaza.runpay.entity.OrderWuliuData;

import java.util.List;

public class WuliuData {
    private String CallBack;

    private String Reason;
    private List<OrderWuliuData> Traces;
    private String ShipperCode;
    private String LogisticCode;
    private String State;

    public void setCallBack(String callBack) {
        CallBack = callBack;
    }

    public String getCallBack() {
        return CallBack;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getReason() {
        return Reason;
    }

    public void setTraces(List<OrderWuliuData> traces) {
        Traces = traces;
    }

    public List<OrderWuliuData> getTraces() {
        return Traces;
    }

    public void setShipperCode(String shipperCode) {
        ShipperCode = shipperCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setLogisticCode(String logisticCode) {
        LogisticCode = logisticCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setState(String state) {
        State = state;
    }

    public String getState() {
        return State;
    }
}
