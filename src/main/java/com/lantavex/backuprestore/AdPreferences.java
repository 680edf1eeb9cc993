package com.lantavex.backuprestore;

/**
 * The ad personalization choice sent with each ad request: "0" personalized, "1" not.
 */
public class AdPreferences {
    /**
     * Null until a choice is stored. Being static, every screen reads the same value.
     */
    public static String adPersonalization;
}
