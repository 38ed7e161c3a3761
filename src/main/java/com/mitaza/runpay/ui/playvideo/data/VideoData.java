/*
 * Describes one course for playback: name, remark, duration, cover, permission and recharge
 * setting, with a section count and a list of chapter items. The class only stores and returns
 * values, and the list passed to setCourseChapterDtoList is kept by reference, so later changes to
 * that list show through the getter.
 */
package com.mitaza.runpay.ui.playvideo.data;

import java.util.List;

public class VideoData {
    private String id;     /*课程id*/
    private String courseName;     /*课程名称*/
    private String courseRemark;     /*课程描述*/
    /**
     * Boxed Integer, so it reads back null when never set, and unboxing it then throws.
     */
    private Integer lengthInMinutes; /*课程时长*/
    private String coverPictureUrl; /*课程封面*/
    private String coursePermission;
    /**
     * Held here as a String, while TeachingVideoItemData stores its rechargeSettingId as an
     * Integer, so values moving between the two need converting.
     */
    private String rechargeSettingId;
    private Integer countOfSections;
    private List<VideoItemData> courseChapterDtoList;/*章集合*/

    public void setCoverPictureUrl(String coverPictureUrl) {
        this.coverPictureUrl = coverPictureUrl;
    }

    public String getCoverPictureUrl() {
        return coverPictureUrl;
    }

    /**
     * The count is stored on its own and is never derived from courseChapterDtoList, so nothing
     * here keeps the two in step.
     */
    public void setCountOfSections(Integer countOfSections) {
        this.countOfSections = countOfSections;
    }

    public Integer getCountOfSections() {
        return countOfSections;
    }

    public void setLengthInMinutes(Integer lengthInMinutes) {
        this.lengthInMinutes = lengthInMinutes;
    }

    public Integer getLengthInMinutes() {
        return lengthInMinutes;
    }

    public void setCoursePermission(String coursePermission) {
        this.coursePermission = coursePermission;
    }

    public String getCoursePermission() {
        return coursePermission;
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

    public void setCourseRemark(String courseRemark) {
        this.courseRemark = courseRemark;
    }

    public String getCourseRemark() {
        return courseRemark;
    }

    public void setRechargeSettingId(String rechargeSettingId) {
        this.rechargeSettingId = rechargeSettingId;
    }

    public String getRechargeSettingId() {
        return rechargeSettingId;
    }

    public void setCourseChapterDtoList(List<VideoItemData> courseChapterDtoList) {
        this.courseChapterDtoList = courseChapterDtoList;
    }

    public List<VideoItemData> getCourseChapterDtoList() {
        return courseChapterDtoList;
    }
}
