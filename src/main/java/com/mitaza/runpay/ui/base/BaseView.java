/*
 * Callbacks a view offers its presenter: show content, show loading, and show a toast message.
 */
package com.mitaza.runpay.ui.base;

public interface BaseView {

    void showContent();
    void loading();
    void  toastShow(String message);

}
