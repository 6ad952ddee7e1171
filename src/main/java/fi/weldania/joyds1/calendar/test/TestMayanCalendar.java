/*
 * Builds four MayanCalendar instances that differ only in their last constructor argument and
 * checks that they format to the same string under one SimpleDateFormat pattern. All four advance
 * together one day at a time for a million days, and at the first mismatch all four strings are
 * printed and the process exits with status 1.
 */
package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.MayanCalendar;
import fi.weldania.joyds1.calendar.format.DateFormat;
import fi.weldania.joyds1.calendar.format.SimpleDateFormat;

class TestMayanCalendar {

    public static void main(String[] args) {
        DateFormat df = new SimpleDateFormat("A h HHH(HH) z ZZZ(ZZ)");
        MayanCalendar mc1 = new MayanCalendar(0, 0, 0, 0, 0, 584285);
        MayanCalendar mc2 = new MayanCalendar(0, 0, 0, 0, 0, 489384);
        MayanCalendar mc3 = new MayanCalendar(0, 0, 0, 0, 0, 584283);
        MayanCalendar mc4 = new MayanCalendar(0, 0, 0, 0, 0, 578585);
        System.out.println(df.format(mc1));
        System.out.println(df.format(mc2));
        System.out.println(df.format(mc3));
        System.out.println(df.format(mc4));
        int i = 0;
        while (i < 1000000) {
            String s = df.format(mc1);
            String s2 = df.format(mc2);
            String s3 = df.format(mc3);
            String s4 = df.format(mc4);
            // compareTo returns 0 only for equal strings, so any difference from mc1 stops the
            // run.
            if (s.compareTo(s2) != 0 || s.compareTo(s3) != 0 || s.compareTo(s4) != 0) {
                System.out.println(s);
                System.out.println(s2);
                System.out.println(s3);
                System.out.println(s4);
                System.exit(1);
            }
            mc1.addDays(1);
            mc2.addDays(1);
            mc3.addDays(1);
            mc4.addDays(1);
            i++;
        }
    }
}
