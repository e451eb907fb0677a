/*
 * Plain data holder for one entry in the app list: title, description, image URL and package name,
 * each with a getter and a setter and no validation. AppAdapter reads the title and image URL; a
 * null or empty image URL makes it clear the image instead of loading one.
 */
package com.quavenor.challenge.nyan_cat_and_dog.model;

public class AppInfo {

    private String title;
    private String description;
    private String imageUrl;
    private String packageName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
