/* Stand-in for the AMap search SDK (not served here): the text typed so far and its city. */
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
    }

    public void setCityLimit(boolean cityLimit) {
    }
}
