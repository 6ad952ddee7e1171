package fi.weldania.joyds1.calendar.format;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.MayanCalendar;

/**
 * Formats a date by a pattern. A run of one pattern letter is replaced by a field; every other
 * character is copied as it is. A run of n letters pads a number with zeros to n digits.
 * <ul>
 * <li>y year, M month, d day, D day of year, J julian day number, L leap month (true or false)</li>
 * <li>MayanCalendar only: A long count, h haab day, H haab month (HHH its name), z tzolkin
 * number, Z tzolkin name (ZZZ its name)</li>
 * </ul>
 */
public class SimpleDateFormat extends DateFormat {
    private static final String[] HAAB_MONTHS = {"Pop", "Uo", "Zip", "Zotz", "Tzec", "Xul", "Yaxkin", "Mol", "Chen", "Yax", "Zac", "Ceh", "Mac", "Kankin", "Muan", "Pax", "Kayab", "Cumku", "Uayeb"};
    private static final String[] TZOLKIN_NAMES = {"Imix", "Ik", "Akbal", "Kan", "Chicchan", "Cimi", "Manik", "Lamat", "Muluc", "Oc", "Chuen", "Eb", "Ben", "Ix", "Men", "Cib", "Caban", "Etznab", "Cauac", "Ahau"};
    private final String pattern;

    public SimpleDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(Calendar calendar) {
        StringBuilder text = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            int count = 1;
            // Splits the pattern into runs of one character. For example, "yyyy-MM" becomes yyyy,
            // -, MM.
            while (i + count < pattern.length() && pattern.charAt(i + count) == pattern.charAt(i)) {
                count++;
            }
            // There is no quoting, so any pattern letter in literal text is replaced too.
            text.append(format(calendar, pattern.substring(i, i + count)));
            i += count;
        }
        return text.toString();
    }

    private static String format(Calendar calendar, String run) {
        switch (run.charAt(0)) {
            case 'y':
                return pad(calendar.getYear(), run);
            case 'M':
                return pad(calendar.getMonth(), run);
            case 'd':
                return pad(calendar.getDay(), run);
            case 'D':
                return pad(calendar.getDayOfYear(), run);
            case 'J':
                return pad(calendar.getJulianDayNumber(), run);
            case 'L':
                // L and A ignore the run length.
                return String.valueOf(calendar.isLeapMonth());
            case 'A':
                // A, h, H, z and Z throw ClassCastException on other calendars.
                return ((MayanCalendar) calendar).getLongCount();
            case 'h':
                return pad(((MayanCalendar) calendar).getHaabDay(), run);
            case 'H':
                int haabMonth = ((MayanCalendar) calendar).getHaabMonth();
                // Exactly three letters give the name; any other length pads the number. Months
                // are 1 to 19, hence - 1.
                return run.length() == 3 ? HAAB_MONTHS[haabMonth - 1] : pad(haabMonth, run);
            case 'z':
                return pad(((MayanCalendar) calendar).getTzolkinNumber(), run);
            case 'Z':
                int tzolkinName = ((MayanCalendar) calendar).getTzolkinName();
                return run.length() == 3 ? TZOLKIN_NAMES[tzolkinName - 1] : pad(tzolkinName, run);
            default:
                // Unknown runs are copied whole, repeated characters included.
                return run;
        }
    }

    private static String pad(int value, String run) {
        // The width counts a minus sign, so -586 with yyyy stays "-586". String.format uses the
        // default locale.
        return String.format("%0" + run.length() + "d", value);
    }
}
