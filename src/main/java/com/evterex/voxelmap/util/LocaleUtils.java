package com.evterex.voxelmap.util;

import java.text.Collator;
import java.util.Locale;

import unnamed.bcf;
import unnamed.di;

/**
 * Collection of String-related utils.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameReturnValue"})
public final class LocaleUtils
{
    /**
     * Translates the String, calls I18n internally.
     *
     * @param key Key to translate
     * @return Translated string
     */
    public static String translate(final String key)
    {
        return di.a(key);
    }

    // Builds a collator from the game language, such as "en_US" to en and US.
    public static Collator getCollator() {
        String lang = "en_US";
        try {
            // Falls back to en_US when the client or its language settings are not ready.
            lang = bcf.z().Q().c().a();
        } catch (NullPointerException ignored) {

        }
        String[] split = lang.split("_");
        // A code with no underscore leaves the country empty.
        return Collator.getInstance(new Locale(split[0], split.length > 1 ? split[1] : ""));
    }
}
