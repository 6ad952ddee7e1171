/*
 * Cross-checks a calendar against itself. The test methods rebuild b from a's fields, from its day
 * of year, from its julian day number and from a Gregorian copy, and call compare after each
 * route. test1 walks a forward day by day, test2 tries every candidate date year by year, and
 * test3 checks a single date. Any failure prints the stack trace and exits the process with status
 * 1.
 */
package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.GregorianCalendar;
import fi.weldania.joyds1.calendar.format.DateFormat;
import fi.weldania.joyds1.calendar.format.SimpleDateFormat;

/**
 * The checks that TestHinduLunarCalendar and Tester run on a calendar: every route to the same
 * date has to agree on all fields.
 */
class TestCalendar {
	private final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd DDD J L");
	
	/**
	 * getDayOfYear is called on both calendars, so a calendar whose getFirstDayOfYear throws
	 * cannot be compared.
	 */
	final static void compare(Calendar a,Calendar b) {
		if(a.getYear() != b.getYear() || a.getMonth() != b.getMonth() ||
				a.getDay() != b.getDay() || a.getDayOfYear() != b.getDayOfYear() ||
				a.getJulianDayNumber() != b.getJulianDayNumber() || a.isLeapMonth() != b.isLeapMonth()) {

			System.out.println("Hups "+dateFormat.format(a)+" "+a.isLeapMonth()+" "+dateFormat.format(b)+" "+b.isLeapMonth());
			throw new IllegalArgumentException();
		}
	}
	
	final static void test1(Calendar a,Calendar b,final int COUNT) {
		int index = 0;
		/*
		 * Test different ways to construct a Calendar.
		 * a and b should be equal.
		 */
		while(index<COUNT) {
			try {
				b.set(a.getYear(),a.getDayOfYear());
				compare(a,b);
				b.set(a.getJulianDayNumber());
				compare(a,b);
				b.set(new GregorianCalendar(a));
				compare(a,b);
				// After COUNT passes, a stands COUNT days after its starting date.
				a.addDays(1);
				index++;

			} catch(Throwable e) {
				e.printStackTrace();
				System.exit(1);
				break;
			}
			
		}
	}
	
	final static void test2(Calendar a,Calendar b,final int COUNT, int year0) {
		int year = year0;
		final int DAY_COUNT = 30;
		final int MONTH_COUNT = 12;
		// Runs from year0 to year0 + COUNT inclusive, which is COUNT + 1 years. Each year tries
		// months 1 to 12, plain and leap, and days 1 to 30.
		while(year <= year0 + COUNT) {
			for(int month=1;month<=MONTH_COUNT;month++) {
				for(int i=0;i<=1;i++) {
					boolean leap = false;
					if(i == 1) {
						leap = true;
					}
					int day=1;
					while(day <= DAY_COUNT) {
						/*
						 * Try to construct a HinduLunarCalendar using different variants of set method.
						 * All should give equal results.
						 */
						try {

							// isDate puts a back on its date afterwards. Combinations that don't
							// exist, such as an absent leap month or a skipped day, are passed
							// over without moving a.
							if(a.isDate(year,month,day,leap)) {

								a.set(year,month,day,leap);

								b.set(a.getYear(),a.getMonth(),a.getDay(),a.isLeapMonth());
								compare(a,b);
								b.set(a.getYear(),a.getDayOfYear());
								compare(a,b);
								b.set(a.getJulianDayNumber());
								compare(a,b);
								b.set(new GregorianCalendar(a));
								compare(a,b);
							}
							day++;
						} catch(Throwable e) {
							e.printStackTrace();
							System.exit(1);
							return;
						}
					}
				}

			}
			year++;
		}
	}

	final static void test3(Calendar a,Calendar b) {
		try {
			b.set(a.getYear(),a.getMonth(),a.getDay(),a.isLeapMonth());
			compare(a,b);
			b.set(a.getYear(),a.getDayOfYear());
			compare(a,b);
			b.set(new GregorianCalendar(a));
			compare(a,b);
		} catch(Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
}
