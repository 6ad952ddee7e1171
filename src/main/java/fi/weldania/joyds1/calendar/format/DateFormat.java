package fi.weldania.joyds1.calendar.format;

import fi.weldania.joyds1.calendar.Calendar;

/**
 * Turns the date of a calendar into text.
 */
public abstract class DateFormat {
    /**
     * Formats the date the calendar holds now, so a later set changes what the same calendar
     * gives.
     */
    public abstract String format(Calendar calendar);
}
