/*
 * Static checks for email addresses, email lists, numbers and phone numbers. getEmails normalises
 * comma- or semicolon-separated lists before isValidEmailList checks each part.
 */
package mmo.cashcube.moneycube.util;

import java.util.regex.Pattern;

public class ValidateUtils {
    /**
     * Accepts a local part of 1 to 256 allowed characters and a first domain label of 1 to 65
     * characters starting alphanumeric. It then needs one or more dot suffixes of 2 to 26 letters
     * or hyphens, each starting with a letter.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
            + "[a-zA-Z][a-zA-Z\\-]{1,25}"
            + ")+"
    );

    private static final int MIN_LENGTH_PHONE = 7;

    public static boolean isValidEmail(CharSequence email) {
        return EMAIL_PATTERN.matcher(email).matches();
    }

    public static boolean isEmail(CharSequence email) {
        return email.toString().contains("@");
    }

    public static boolean isValidEmailList(String emails) {
        String[] strings = getEmails(emails);
        boolean isValid = strings.length != 0;

        for (String string : strings) {
            if (!isValidEmail(string)) {
                isValid = false;
            }
        }

        return isValid;
    }

    public static boolean isNumeric(String str) {
        return str.matches("\\d+(\\.\\d+)?");  //match a number with an optional decimal part.
    }

    public static boolean isValidPhone(String phone) {
        return phone.length() >= MIN_LENGTH_PHONE;
    }

    public static String[] getEmails(String emails) {
        emails = emails.replaceAll("[,;]+", ";");
        if (emails.length() > 0 && emails.charAt(0) == ';')
            emails = emails.substring(1);
        if ((emails.length() - 1) > 0 && emails.charAt(emails.length() - 1) == ';')
            emails = emails.substring(0, emails.length() - 1);

        return emails.split(";");
    }
}
