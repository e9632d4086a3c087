/*
 * Lists the setup and teardown calls that a screen's presenter must answer.
 */
package com.nornerix.microbanking.base;

public interface BasePresenter {
    void initViews();

    void initToolbar();

    void onDestroy();
}
