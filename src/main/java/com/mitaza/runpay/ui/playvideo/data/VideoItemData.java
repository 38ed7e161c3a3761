/*
 * Holds one course chapter's name and its section list as plain get/set fields; the setter keeps
 * the caller's list object, so later changes to that list show here too.
 */
package com.mitaza.runpay.ui.playvideo.data;

import java.util.List;

/**
 * One chapter of a course with its sections.
 */
public class VideoItemData {
    private String chapterName;     /*章名称*/
    private List<VideoItem2Data> paofuCourseSectionDtoList;/*小节集合*/

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setPaofuCourseSectionDtoList(List<VideoItem2Data> paofuCourseSectionDtoList) {
        this.paofuCourseSectionDtoList = paofuCourseSectionDtoList;
    }

    public List<VideoItem2Data> getPaofuCourseSectionDtoList() {
        return paofuCourseSectionDtoList;
    }
}
