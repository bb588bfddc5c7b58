package com.lorrotra.fund.utils;

/**
 * Character rules of the registration and password pages. The user name rule is 4-20 characters,
 * a letter first, at least one digit and no special characters (the page checks the length and
 * combines isFristLetter, hasSpecial and hasNub); the password rule is 8-20 letters and digits.
 */
public class CharLimit {

    /**
     * True for 8 to 20 characters, each an ASCII letter or digit.
     */
    public static boolean isLetterDigit(String text) {
        return text.matches("[A-Za-z0-9]{8,20}");
    }

    /**
     * True when the first character is an ASCII letter.
     */
    public static boolean isFristLetter(String text) {
        return text.matches("[A-Za-z].*");
    }

    /**
     * True when any character is neither an ASCII letter nor a digit.
     */
    public static boolean hasSpecial(String text) {
        return !text.matches("[A-Za-z0-9]*");
    }

    /**
     * True when the text contains at least one digit.
     */
    public static boolean hasNub(String text) {
        return text.matches("(?s).*[0-9].*");
    }
}
