/*
 * Read-only holder of one banking service: type, status and image URL. With no setters, the fields
 * are filled only by reflection, such as a JSON parser.
 */
package com.nornerix.microbanking.main.home.model;

public class BankingService {
    private String type;
    private String status;
    private String imageUrl;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
