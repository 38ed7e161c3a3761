/*
 * A plain holder pairing a parameter name with its content. Both are null until set, and neither
 * setter checks its value.
 */
package com.mitaza.runpay.ui.make.data;

/**
 * 商品参数：参数名与参数内容。
 */
public class ParameterData {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
