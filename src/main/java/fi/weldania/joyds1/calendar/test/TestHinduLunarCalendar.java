package fi.weldania.joyds1.calendar.test;

import fi.weldania.joyds1.calendar.Calendar;
import fi.weldania.joyds1.calendar.GregorianCalendar;
import fi.weldania.joyds1.calendar.HinduLunarCalendar;
import fi.weldania.joyds1.calendar.format.DateFormat;
import fi.weldania.joyds1.calendar.format.SimpleDateFormat;

/**
 * Test driver that builds the same Hindu lunar date in several ways and requires every route to
 * agree on all fields.
 */
public class TestHinduLunarCalendar {
	private final static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd DDD J L");
	
	private TestHinduLunarCalendar() {
		testJdn();
	}
	
	/**
	 * Throws on the first field that differs, including the leap month flag, so one mismatch stops
	 * the whole run.
	 */
	private final static void compare(Calendar a,Calendar b) {
		if(a.getYear() != b.getYear() || a.getMonth() != b.getMonth() ||
				a.getDay() != b.getDay() || a.getDayOfYear() != b.getDayOfYear() ||
				a.getJulianDayNumber() != b.getJulianDayNumber() || a.isLeapMonth() != b.isLeapMonth()) {

			System.out.println("Hups "+dateFormat.format(a)+" "+a.isLeapMonth()+" "+dateFormat.format(b)+" "+b.isLeapMonth());
			throw new IllegalArgumentException();
		}
	}
	
	public static void main(String[] args) {
		try {
			testMonthCalculations();
			// Exiting here means only testMonthCalculations runs; everything below in this try
			// block is never reached.
			System.exit(0);
			Calendar a = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			Calendar b = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			final int COUNT = 36525;
			System.out.println("test1");
			test1(a,b,COUNT);
			a = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			b = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
			System.out.println("test2");
			test2(a,b,100,0);
			int year = HinduLunarCalendar.FIRST_JULIAN_DAY;
			int count = COUNT;
			System.out.println("test3");
			// Despite its name, year holds a julian day number, so this covers COUNT consecutive
			// days from FIRST_JULIAN_DAY.
			while(year < HinduLunarCalendar.FIRST_JULIAN_DAY+count) {
				a = new HinduLunarCalendar(year);
				b = new HinduLunarCalendar(year);
				test3(a,b);
				year++;
			}
		} catch(Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
		
		
	}
	
	private void test() {
		Calendar calendar = new HinduLunarCalendar(HinduLunarCalendar.FIRST_JULIAN_DAY);
		Calendar a = new GregorianCalendar(calendar);
		for(int i=0;i<=366000;i++) {
			System.out.println(calendar.toString()+" "+a.toString());
			calendar.addDays(1);
			a.set(calendar);
		}
	}
	
	
	/**
	 * Walks COUNT days forward from a's start, and each day rebuilds b from year plus day of year,
	 * from the julian day and from a Gregorian copy.
	 */
	private final static void test1(Calendar a,Calendar b,final int COUNT) {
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
				a.addDays(1);
				index++;

			} catch(Throwable e) {
				e.printStackTrace();
				System.exit(1);
				break;
			}
			
		}
	}
	
	/**
	 * Tries every year, month, day and leap flag combination and only sets those that isDate
	 * accepts, so absent leap months and 30th days are skipped.
	 */
	private final static void test2(Calendar a,Calendar b,final int COUNT, int year0) {
		int year = year0;
		final int DAY_COUNT = 30;
		final int MONTH_COUNT = 12;
		// The bound is inclusive, so COUNT + 1 years are covered.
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

							// Checking isDate first keeps set from being called on dates that do
							// not exist.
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

	/**
	 * Checks one date, with no julian day round trip, unlike test1 and test2.
	 */
	private final static void test3(Calendar a,Calendar b) {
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
	
	private void testDoy() {
		/*
		 * Check that setting with doy values work as expected.
		 */
		Calendar a = new HinduLunarCalendar();
		for(int year = 0;year<=10;year++) {
			System.out.println(year);

			for(int i=1;i<=a.getLengthOfYear(year);i++) {
				Calendar b = new HinduLunarCalendar(year,i);
				Calendar c = new HinduLunarCalendar(b.getYear(),b.getDayOfYear());
				compare(b,c);
			}
		}
	}
	
	private void testIsDate() {
		Calendar a = new HinduLunarCalendar();
		
		for(int year=0;year<=100;year++) {
			for(int month=1;month<=12;month++) {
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
		final int COUNT = 3652500;
		//1. check that there are enough days to construct
		//2. check that a new calendar using same Y-M-D values gives an equal date.
		for(int i=HinduLunarCalendar.FIRST_JULIAN_DAY;i<=HinduLunarCalendar.FIRST_JULIAN_DAY+COUNT;i++) {
			// Prints a progress line every 10000 days, because the loop covers about 3.65 million
			// days.
			if(i % 10000 == 0) {
				System.out.println(i);
			}
			Calendar a = new HinduLunarCalendar(i);
			Calendar b = new HinduLunarCalendar(a.getYear(),a.getMonth(),a.getDay(),a.isLeapMonth());
			compare(a,b);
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
	
	/**
	 * Scans years 0 to 1000000 and prints any month that starts after day 2, ends before day 29 or
	 * is shorter than 29 days.
	 */
	private static void testMonthCalculations() {
		HinduLunarCalendar a = new HinduLunarCalendar();
		int year = 0;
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
					// Months that do not exist in a given year throw IllegalArgumentException and
					// are skipped without being reported.
					try{
						fdom = a.getFirstDayOfMonth(year,month,leap);
						ldom = a.getLastDayOfMonth(year,month,leap);
						lengthOfMonth = a.getLengthOfMonth(year,month,leap);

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
