/*
 * Holds one album photo parsed by Gson from server JSON, with its URL, sort value and id; isEmpty
 * marks the local add-photo placeholder slot, which has no URL.
 */
package com.mitaza.runpay.ui.my.set.user;

public class ImageData {
    private String photoUrl;
    private String sort;
    private String id;
    private boolean isEmpty = false;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSort() {
        return sort;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
