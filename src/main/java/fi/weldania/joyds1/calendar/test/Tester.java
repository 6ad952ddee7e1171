/*
 * Runs TestCalendar's test1, test2 and test3 against EgyptianCalendar, starting at its
 * FIRST_JULIAN_DAY.
 */
package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.EgyptianCalendar;

class Tester {
    public static void main(String[] args) {
        System.out.println("EgyptianCalendar");
        int jdn = EgyptianCalendar.FIRST_JULIAN_DAY;
        Calendar a = new EgyptianCalendar(jdn);
        EgyptianCalendar b = new EgyptianCalendar(jdn);
        int year = a.getYear();
        // 10 × 365250 = 3652500 days, which is 10000 years of 365.25 days.
        int daysInPeriod = 10 * 365250;
        System.out.println("test1");
        TestCalendar.test1(a, b, daysInPeriod);
        System.out.println("test2");
        TestCalendar.test2(a, b, 10000, year);
        int k = jdn;
        System.out.println("test3");
        // test3 gets a freshly built pair for each day number in the period.
        while (k < jdn + daysInPeriod) {
            a = new EgyptianCalendar(k);
            b = new EgyptianCalendar(k);
            TestCalendar.test3(a, b);
            k++;
        }
    }
}
