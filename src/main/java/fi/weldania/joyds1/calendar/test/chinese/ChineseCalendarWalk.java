/*
 * Starts at the Julian day number of Gregorian 1950-01-01 and moves a ChineseCalendar forward one
 * day at a time until its cycle reaches 84. On each day it rebuilds a second calendar from the
 * first one's fields and prints both, with their day numbers and a running count.
 */
package fi.weldania.joyds1.calendar.test.chinese;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.ChineseCalendar;
import fi.weldania.joyds1.calendar.GregorianCalendar;

class ChineseCalendarWalk {
	public ChineseCalendarWalk() {
		/*
		 * Walk day by day from 1950-01-01 and rebuild each date from its fields.
		 */
		int startDay = new GregorianCalendar(1950,1,1).getJulianDayNumber();
		Calendar a = new ChineseCalendar(startDay);
		Calendar b = new ChineseCalendar(startDay);
		
		int count = 0;
		while(a.getCycle() < 84) {
			// Equal day numbers on a printed line show that the five fields map back to the same
			// day.
			b.set(a.getCycle(),a.getYear(),a.getMonth(),a.getDay(),a.isLeapMonth());
			System.out.println("B "+a.toString()+" "+b.toString()+" "+a.getJulianDayNumber()+" "+b.getJulianDayNumber()+" "+count);
			a.addDays(1);
			count++;
		}
		
	}

	public static void main(String[] args) {
		ChineseCalendarWalk chineseCalendarWalk = new ChineseCalendarWalk();
	}
}
