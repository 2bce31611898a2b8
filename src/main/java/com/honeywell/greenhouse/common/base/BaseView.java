/*
 * Contract for screens that show toasts and a loading indicator.
 */
package com.honeywell.greenhouse.common.base;

/**
 * 展现Gui
 */
public interface BaseView {

    void showToast(String message);

    void showLoading(String message);

    void hideLoading();

}
