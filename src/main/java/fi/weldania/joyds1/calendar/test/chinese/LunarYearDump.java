/*
 * Fills a LunarYear for year 1648 and prints each vmonth entry beside the vmoons entry at the same
 * index.
 */
package fi.weldania.joyds1.calendar.test.chinese;

import fi.weldania.joyds1.calendar.chinese.LunarYear;

class LunarYearDump {

	private final LunarYear lunar;
	public LunarYearDump() {
		lunar = new LunarYear();

		int year = 1648;
		lunar.lunarYear(year);
		for(int i=0;i<lunar.vmonth.size();i++) {
			System.out.println(lunar.vmonth.get(i)+" "+lunar.vmoons.get(i));
		}
	}



	public static void main(String[] args) {
		LunarYearDump dump = new LunarYearDump();
	}
}
