package com.gartevik.slingshotsanta.util;

/**
 * Reads values from configuration text written "key=value;key=value".
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    /**
     * Returns the value of key, or null when the text has none.
     */
    public static String read(String variables, String key) {
        for (String pair : variables.split(";")) {
            int equals = pair.indexOf('=');
            if (equals > 0 && pair.substring(0, equals).trim().equals(key)) return pair.substring(equals + 1).trim();
        }
        return null;
    }
}
