/*
 * Exercises HinduLunarCalendar by building dates from Julian day numbers, from year-month-day-leap
 * fields and from day-of-year values. Pairs built from the same input are checked through
 * TestCalendar's compare, test1, test2 and test3, and other routines print values for inspection.
 * The month scan prints any month whose first day, last day or length falls outside fixed limits.
 */
package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.GregorianCalendar;
import fi.weldania.joyds1.calendar.HinduLunarCalendar;

public class TestHinduLunarCalendar {
	
	private TestHinduLunarCalendar() {
		testJdn();
	}
	
	public static void main(String[] args) {
		try {
			testMonthCalculations();
			System.exit(0);
			Calendar a = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			Calendar b = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			// 36525 days is 100 years of 365.25 days.
			final int COUNT = 36525;
			System.out.println("test1");
			TestCalendar.test1(a,b,COUNT);
			a = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			b = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			System.out.println("test2");
			TestCalendar.test2(a,b,100,0);
			int jdn = HinduLunarCalendar.FIRST_JULIAN_DAY;
			System.out.println("test3");
			// A fresh pair is built for each day number, so test3 always receives two calendars
			// made from the same input.
			while(jdn < HinduLunarCalendar.FIRST_JULIAN_DAY+COUNT) {
				a = new HinduLunarCalendar(jdn);
				b = new HinduLunarCalendar(jdn);
				TestCalendar.test3(a,b);
				jdn++;
			}
		} catch(Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		
		
	}
	
	private void test() {
		Calendar calendar = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
		Calendar a = new GregorianCalendar(calendar);
		// The bound is inclusive, so the loop runs 366001 times, and set keeps the Gregorian date
		// on the same day as the Hindu one.
		for(int i=0;i<=366000;i++) {
			System.out.println(calendar.toString()+" "+a.toString());
			calendar.addDays(1);
			a.set(calendar);
		}
	}
	
	private void testDoy() {
		/*
		 * Check that setting with doy values work as expected.
		 */
		Calendar a = new HinduLunarCalendar();
		for(int year = 0;year<=10;year++) {
			System.out.println(year);

			// Each day of year from 1 to the year's length is turned into a date, and that date's
			// own year and day of year must rebuild an equal date.
			for(int i=1;i<=a.getLengthOfYear(year);i++) {
				Calendar b = new HinduLunarCalendar(year,i);
				Calendar c = new HinduLunarCalendar(b.getYear(),b.getDayOfYear());
				TestCalendar.compare(b,c);
			}
		}
	}
	
	private void testIsDate() {
		Calendar a = new HinduLunarCalendar();
		
		for(int year=0;year<=100;year++) {
			for(int month=1;month<=12;month++) {
				// l counts from 1 down to 0, so the leap form of each month is tried before the
				// ordinary one.
				for(int l=1;l>=0;l--) {
					boolean leap = false;
					if(l == 1) {
						leap = true;
					}
					for(int day=1;day<=30;day++) {
						if(a.isDate(year,month,day,leap)) {
							System.out.println(year+"-"+month+"-"+day+" "+leap);
						}
					}
				}
			}
		}
	}
	
	private void testJdn() {
		// 3652500 days is 10000 years of 365.25 days, and the inclusive bound checks COUNT + 1 day
		// numbers.
		final int COUNT = 3652500;
		//1. check that there are enough days to construct
		//2. check that a new calendar using same Y-M-D values gives an equal date.
		for(int i=HinduLunarCalendar.FIRST_JULIAN_DAY;i<=HinduLunarCalendar.FIRST_JULIAN_DAY+COUNT;i++) {
			if(i % 10000 == 0) {
				System.out.println(i);
			}
			Calendar a = new HinduLunarCalendar(i);
			Calendar b = new HinduLunarCalendar(a.getYear(),a.getMonth(),a.getDay(),a.isLeapMonth());
			TestCalendar.compare(a,b);
		}
	}
	
	private void testLengthOfYear() {
		/*
		 * Calculate lengthOfYear for several years.
		 */
		HinduLunarCalendar a = new HinduLunarCalendar();
		System.out.println(a.toString());
		for(int year = 0;year<=20000;year++) {
			System.out.println(year+" "+a.getLengthOfYear(year));
		}
	}
	
	private static void testMonthCalculations() {
		HinduLunarCalendar a = new HinduLunarCalendar();
		int year = 0;
		// A first day of 1 or 2 passes, while a first day of 3 or more is reported.
		final int EXPECT_FIRST_DAY = 2;
		
		/*
		 * Go through years 0..1000000 and on each year test
		 * months 1..12 and on each month test for leap months 0,1.
		 * Report months whose first day is after day 2, whose last day
		 * is before 29 or whose length is under 29 days.
		 */
		while(year <= 1000000) {
			if(year % 5000 == 0) {
				System.out.println(year);
			}
			for(int month=1;month<=12;month++) {
				for(int l = 1;l>=0;l--) {
					boolean leap = false;
					if(l == 1) {
						leap = true;
					}
					
					int fdom = -1;
					int ldom = -1;
					int lengthOfMonth = -1;
					// Month and leap combinations that the calendar rejects with
					// IllegalArgumentException are skipped without output.
					try{
						fdom = a.getFirstDayOfMonth(year,month,leap);
						ldom = a.getLastDayOfMonth(year,month,leap);
						lengthOfMonth = a.getLengthOfMonth(year,month,leap);

						// For example, fdom 1, ldom 30 and length 30 print nothing, but fdom 3, or
						// a length of 28, prints the line.
						if(fdom > EXPECT_FIRST_DAY || ldom < 29 || lengthOfMonth < 29) {

							System.out.println("year="+year+" month="+month+" leap="+leap+" "+fdom+" "+ldom+" "+lengthOfMonth);

						}
					} catch(IllegalArgumentException e) {
					}
				}
			}
			year++;
		}
	}

}
