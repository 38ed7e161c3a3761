/*
 * Holds a city's name and its sort letter as two unchecked strings.
 */
package com.mitaza.runpay.widget.custom.selectcity;

/**
 * 城市及其拼音首字母（A～Z，"@" 排在最前，"#" 排在最后）
 */
public class CitySortModel {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
