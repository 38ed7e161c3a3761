/*
 * Plain data holder for version information: a version number, a hide flag, a last-force value, a
 * description and an update URL. Each field is read and written only through its getter and
 * setter, and no value is checked or converted.
 */
package com.mitaza.runpay.ui.load;

public class DownLoadData {
    private String version_number;
    /**
     * Boxed Integer, so it stays null until set, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer is_hide;
    private String last_force;
    private String version_desc;
    private String update_url;

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public void setIs_hide(Integer is_hide) {
        this.is_hide = is_hide;
    }

    public Integer getIs_hide() {
        return is_hide;
    }

    public void setLast_force(String last_force) {
        this.last_force = last_force;
    }

    public String getLast_force() {
        return last_force;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getUpdate_url() {
        return update_url;
    }
}
