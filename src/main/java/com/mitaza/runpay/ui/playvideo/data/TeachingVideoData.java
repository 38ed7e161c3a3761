/*
 * Holds one topic title together with the list of course entries under it; both fields start null
 * and are stored and returned without checks or copying.
 */
package com.mitaza.runpay.ui.playvideo.data;

import java.util.List;

public class TeachingVideoData {

    private String courseTopic;/*课程话题*/
    private List<TeachingVideoItemData> coursesList; /*课程列表*/

    public void setCourseTopic(String courseTopic) {
        this.courseTopic = courseTopic;
    }

    public String getCourseTopic() {
        return courseTopic;
    }

    public void setCoursesList(List<TeachingVideoItemData> coursesList) {
        this.coursesList = coursesList;
    }

    public List<TeachingVideoItemData> getCoursesList() {
        return coursesList;
    }
}
