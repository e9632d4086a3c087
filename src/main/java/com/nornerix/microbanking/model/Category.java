/*
 * An unchangeable pair of a category's name and description, both set once in the constructor.
 */
package com.nornerix.microbanking.model;

public class Category {
    private String categoryName;
    private String categoryDesc;

    public Category(String categoryName, String categoryDesc) {
        this.categoryName = categoryName;
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
