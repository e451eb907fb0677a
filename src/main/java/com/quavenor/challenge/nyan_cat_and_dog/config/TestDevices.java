package com.quavenor.challenge.nyan_cat_and_dog.config;

/**
 * Ids of the devices that the ad SDKs treat as test devices. Empty: no device is registered.
 */
public class TestDevices {

    /**
     * An empty array rather than null, so looping over it registers nothing.
     */
    public static final String[] IDS = new String[]{};
}
