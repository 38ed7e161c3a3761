/*
 * One progress row for VipAdapter: a title, a whole-number percent, a count text such as "3/10"
 * and a star level.
 */
package com.mitaza.runpay.ui.my.set.user;

public class VipData {
    private String title;
    private Integer progress;
    private String count;
    private Integer star;

    public VipData() {
        // Star starts at 0; selectTap sets 1 to 4 only for the untitled levels 5 to 8.
        star = 0;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public Integer getStar() {
        return star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }

}
