package com.quavenor.challenge.nyan_cat_and_dog.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static typefaces (DEFAULT, SERIF, ...) by a font from the assets.
 */
public final class FontOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // The asset is loaded before the field is looked up.
        final Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The target is null because the field is static.
            staticField.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name or a refused write is only printed. The typeface keeps its old
            // value and the caller isn't told.
            e.printStackTrace();
        }
    }
}
