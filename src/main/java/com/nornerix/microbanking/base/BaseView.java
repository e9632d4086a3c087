/*
 * Lists the calls a presenter makes back into its screen: progress, error and success messages,
 * clearing input, and a rejected access token.
 */
package com.nornerix.microbanking.base;

public interface BaseView<P> {
    void setPresenter(P presenter);

    void initViews();

    void initToolbar();

    void showProgress(String title, String message);

    void hideProgress();

    void showErrorMsg(String title, String message);

    void showSuccessSms(String msg);

    void clearFields();

    void accessTokenFailed(boolean isExpired);
}
