/*
 * Stores one section's name, video address, permission type, lock and trial flags, and a local
 * playing flag. All fields are plain mutable values with no checks.
 */
package com.mitaza.runpay.ui.playvideo.data;

public class VideoItem2Data {
    private String id;               /*小节id*/
    private String sectionName;         /*小节名称*/
    private String videoUrl;       /*观看地址*/
    private String sectionPermission;/*权限类型*/
    private Integer sectionLockedFlag;/*锁定标记*/
    private Integer canTry;/*是否可以试看*/
    /**
     * Starts false and, being a primitive, can never be null, unlike the two boxed Integer flags
     * above.
     */
    private boolean isPlay = false;/*是否播放中*/

    /**
     * The accessors are named setPlay and isPlay rather than after the field, so bean-style tools
     * see the property as play.
     */
    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setCanTry(Integer canTry) {
        this.canTry = canTry;
    }

    public Integer getCanTry() {
        return canTry;
    }

    public void setSectionLockedFlag(Integer sectionLockedFlag) {
        this.sectionLockedFlag = sectionLockedFlag;
    }

    public Integer getSectionLockedFlag() {
        return sectionLockedFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setSectionPermission(String sectionPermission) {
        this.sectionPermission = sectionPermission;
    }

    public String getSectionPermission() {
        return sectionPermission;
    }
}
