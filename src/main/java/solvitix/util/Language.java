package solvitix.util;

import java.util.ResourceBundle;

/**
 * Texts of the designer, from texts.properties.
 */
public class Language {

    private static final ResourceBundle texts = ResourceBundle.getBundle("solvitix.util.texts");

    public static String getText(String key) {
        // A key missing from the bundle throws MissingResourceException.
        return texts.getString(key);
    }

}
