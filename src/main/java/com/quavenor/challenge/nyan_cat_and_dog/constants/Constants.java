/*
 * Holds shared values: the app's tag string and the address of the app list JSON.
 */
package com.quavenor.challenge.nyan_cat_and_dog.constants;

public class Constants {

    public static String appTag = "nyan";
    public static String appsUrl = "http://apps.example/android/kids_apps/json/apps.json";

    public static final String[] emptyValues = new String[]{""};
}
