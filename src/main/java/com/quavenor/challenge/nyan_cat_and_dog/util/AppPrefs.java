/*
 * Reads and writes a few counters and flags in one private SharedPreferences file. The editor is
 * created once in the constructor and reused. Each setter puts a single value and commits it
 * synchronously, so the write reaches storage before the setter returns. Getters fall back to
 * defaults when a key is absent: 0 for most counters, 1 for getIncUsePubInterFb, and true for
 * isLargeText.
 */
package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    int mode = Context.MODE_PRIVATE;

    public AppPrefs(Context context) {

        this.context = context;
        prefs = this.context.getSharedPreferences("com.quavenor.challenge.nyan_cat_and_dog.pref", mode);
        editor = prefs.edit();
    }


    public int getLastVideo() {

        // Stored under the key last_audio, the same key setLastVideo writes.
        return prefs.getInt("last_audio", 0);
    }

    public void setLastVideo(int i) {

        editor.putInt("last_audio", i);
        editor.commit();
    }

    public void setLargeText(boolean bool) {

        editor.putBoolean("large_text", bool);
        editor.commit();
    }

    public int getIncUseSplash() {

        return prefs.getInt("inc_use_splash", 0);
    }

    public void setIncUseSplash(int i) {

        editor.putInt("inc_use_splash", i);
        editor.commit();
    }

    public int getIncUsePubInterFb() {

        return prefs.getInt("inc_use_pub_inter_fb", 1);
    }

    public void setIncUsePubInterFb(int i) {

        editor.putInt("inc_use_pub_inter_fb", i);
        editor.commit();
    }

    public int getIncUseMainClick() {

        return prefs.getInt("inc_use_main_click", 0);
    }

    public void setIncUseMainClick(int i) {

        editor.putInt("inc_use_main_click", i);
        editor.commit();
    }

    public boolean isLargeText() {

        return prefs.getBoolean("large_text", true);
    }

}
