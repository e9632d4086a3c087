/*
 * An unchangeable notice with a title and a message, set once in the constructor.
 */
package com.nornerix.microbanking.notice;

public class NoticeDetail {
    private String title;
    private String message;

    public NoticeDetail(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
