/*
 * Carries the descriptive fields of one course entry as a mutable bean: strings for the id, names,
 * remark, threshold and cover image, plus two boxed integers. Every setter stores its argument as
 * given and every getter returns it unchanged, so nothing is validated or defaulted.
 */
package com.mitaza.runpay.ui.playvideo.data;

public class TeachingVideoItemData {

    private String id;     /*课程id*/
    private String courseName;     /*课程名称*/
    private String categoryName;           /*分类名称*/
    private String courseRemark;     /*课程描述*/
    /**
     * Kept as a String rather than a number, so any numeric use of it needs a parse step first.
     */
    private String openThreshold;/*开放额度*/
    private Integer rechargeSettingId;/*充值配置id*/
    private String coverPictureUrl; /*封面图片地址*/
    /**
     * Boxed Integer: it stays null until set, so unboxing it before the setter is called throws
     * NullPointerException.
     */
    private Integer lockedFlag;/*锁定标记*/

    public void setLockedFlag(Integer lockedFlag) {
        this.lockedFlag = lockedFlag;
    }

    public Integer getLockedFlag() {
        return lockedFlag;
    }

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    public void setRechargeSettingId(Integer rechargeSettingId) {
        this.rechargeSettingId = rechargeSettingId;
    }

    public Integer getRechargeSettingId() {
        return rechargeSettingId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCourseRemark(String courseRemark) {
        this.courseRemark = courseRemark;
    }

    public String getCourseRemark() {
        return courseRemark;
    }

    public void setOpenThreshold(String openThreshold) {
        this.openThreshold = openThreshold;
    }

    public String getOpenThreshold() {
        return openThreshold;
    }
}
