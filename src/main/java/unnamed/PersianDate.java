/*
 * Converts a Gregorian date into the Iranian calendar, along with the Julian calendar date and a
 * Persian weekday name, and keeps all of them in fields. setDate turns the Gregorian date into a
 * day count with javaToJulian, finds the March day that starts the Iranian year from a table of
 * leap-cycle break years, then splits the days since that start into month and day. The
 * no-argument constructor applies this to the current date taken from Calendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class PersianDate {
    private int nowruzGregorianDay;
    public int iranDay;
    public int iranMonth;
    public int iranYear;
    private int gregDay;
    private int gregMonth;
    private int gregYear;
    private int julianDay;
    private int julianMonth;
    private int julianYear;
    private int julianDayNumber;
    private int leapPhase;
    private Date date;

    public PersianDate() {
        final Calendar instance = Calendar.getInstance();
        this.date = new Date();
        instance.setTime(this.date);
        // Calendar.MONTH is zero-based, hence the +1.
        this.setDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
    }

    public final String formatIranianDate() {
        return this.iranYear + "/" + this.iranMonth + "/" + this.iranDay;
    }

    public final String getWeekdayName() {
        // The day count mod 7 picks the name; index 0 holds Monday's Persian name, running in
        // order through Sunday.
        return new String[] { "دوشنبه", "سه شنبه", "چهارشنبه", "پنج شنبه", "جمعه", "شنبه", "یکشنبه" }[this.julianDayNumber % 7];
    }

    @Override
    public final String toString() {
        final String weekdayName = this.getWeekdayName();
        final String gregorianDate = this.gregYear + "/" + this.gregMonth + "/" + this.gregDay;
        final String julianDate = this.julianYear + "/" + this.julianMonth + "/" + this.julianDay;
        final String formatIranianDate = this.formatIranianDate();
        final StringBuilder sb = new StringBuilder();
        sb.append(weekdayName);
        sb.append(", Gregorian:[");
        sb.append(gregorianDate);
        sb.append("], Julian:[");
        sb.append(julianDate);
        sb.append("], Iranian:[");
        sb.append(formatIranianDate);
        sb.append("]");
        return sb.toString();
    }

    public final void setDate(final int gregYear, final int gregMonth, final int gregDay) {
        this.gregYear = gregYear;
        this.gregMonth = gregMonth;
        this.gregDay = gregDay;
        this.julianDayNumber = javaToJulian(gregYear, gregMonth, gregDay);
        // Rebuilds the Gregorian fields from the day count, which also rolls out-of-range input
        // such as day 32 into the next month.
        this.julianToGregorian();
        this.iranYear = this.gregYear - 621;
        // Break years of the Jalali leap cycle
        final int[] breaks = { -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178 };
        this.gregYear = this.iranYear + 621;
        int prevBreak = breaks[0];
        int leapCount = -14;
        int index = 1;
        int nextBreak;
        int cycleLength;
        // Walks the break table up to the first break after iranYear, adding the leap years of
        // each segment passed: 8 per 33 years plus one per 4 leftover years, e.g. the 70 years
        // from -61 to 9 add 2*8 + 4/4 = 17.
        do {
            nextBreak = breaks[index];
            cycleLength = nextBreak - prevBreak;
            if (this.iranYear >= nextBreak) {
                leapCount += cycleLength / 33 * 8 + cycleLength % 33 / 4;
                prevBreak = nextBreak;
            }
        } while (++index < 20 && this.iranYear >= nextBreak);
        int yearsSinceBreak = this.iranYear - prevBreak;
        int leapsBefore = yearsSinceBreak / 33 * 8 + (yearsSinceBreak % 33 + 3) / 4 + leapCount;
        // A segment whose length is 4 more than a multiple of 33 gets one extra leap for the year
        // that lies 4 years before its end.
        if (cycleLength % 33 == 4 && cycleLength - yearsSinceBreak == 4) {
            leapsBefore++;
        }
        final int gregorianLeaps = this.gregYear / 4 - (this.gregYear / 100 + 1) * 3 / 4 - 150;
        leapsBefore += 20;
        // The day of March that starts the Iranian year within gregYear; the day-of-year count
        // below is measured from it.
        this.nowruzGregorianDay = leapsBefore - gregorianLeaps;
        // Near a segment end the count is rebased, e.g. cycleLength 37 and yearsSinceBreak 33
        // become 33 - 37 + 33 = 29, so the 4-year phase follows the next segment.
        if (cycleLength - yearsSinceBreak < 6) {
            yearsSinceBreak = yearsSinceBreak - cycleLength + (cycleLength + 4) / 33 * 33;
        }
        yearsSinceBreak++;
        // Java's remainder gives -1 when the count is a multiple of 33, and that -1 is mapped to
        // 4.
        this.leapPhase = (yearsSinceBreak % 33 - 1) % 4;
        if (this.leapPhase == -1) {
            this.leapPhase = 4;
        }
        final int nowruzDayNumber = javaToJulian(this.gregYear, 3, this.nowruzGregorianDay);
        int dayOfYear = this.julianDayNumber - nowruzDayNumber;
        if (dayOfYear >= 0) {
            // The first six months have 31 days (days 0 to 185) and the rest 30: day 40 gives
            // month 2 day 10, and day 200 becomes 14, month 7 day 15.
            if (dayOfYear <= 185) {
                this.iranMonth = dayOfYear / 31 + 1;
                this.iranDay = dayOfYear % 31 + 1;
            }
            else {
                dayOfYear -= 186;
                this.iranMonth = dayOfYear / 30 + 7;
                this.iranDay = dayOfYear % 30 + 1;
            }
        }
        else {
            // Dates before the year start belong to the previous Iranian year, counted from its
            // seventh month: day -1 becomes 178, month 12 day 29, or day 30 when leapPhase is 1.
            --this.iranYear;
            dayOfYear += 179;
            if (this.leapPhase == 1) {
                dayOfYear++;
            }
            this.iranMonth = dayOfYear / 30 + 7;
            this.iranDay = dayOfYear % 30 + 1;
        }
        // The same split as julianToGregorian but without its century correction, which gives the
        // Julian calendar date instead.
        final int julianBase = this.julianDayNumber * 4 + 139361631;
        final int julianDayPart = julianBase % 1461 / 4 * 5 + 308;
        this.julianDay = julianDayPart % 153 / 5 + 1;
        this.julianMonth = julianDayPart / 153 % 12 + 1;
        this.julianYear = julianBase / 1461 - 100100 + (8 - this.julianMonth) / 6;
        // Recomputes the Gregorian fields from the day count, since gregYear was reassigned from
        // iranYear above.
        this.julianToGregorian();
    }

    /**
     * Counts years from March: (month - 8)/6 is -1 only for January and February, moving them into
     * the previous year; (153*m + 2)/5 sums month lengths from March, e.g. April gives 31; the
     * century term removes the leap days the Gregorian rules skip.
     */
    private static int javaToJulian(final int year, final int month, final int day) {
        return ((month - 8) / 6 + year + 100100) * 1461 / 4 + ((month + 9) % 12 * 153 + 2) / 5 + day - 34840408
                - (year + 100100 + (month - 8) / 6) / 100 * 3 / 4 + 752;
    }

    // Converts the day number back to a Gregorian date
    private void julianToGregorian() {
        final int base = this.julianDayNumber * 4 + 139361631 + ((this.julianDayNumber * 4 + 183187720) / 146097 * 3 / 4 * 4 - 3908);
        final int dayPart = base % 1461 / 4 * 5 + 308;
        this.gregDay = dayPart % 153 / 5 + 1;
        this.gregMonth = dayPart / 153 % 12 + 1;
        // (8 - month)/6 is 1 only for January and February, which moves them back into the
        // following year of the March-based count.
        this.gregYear = base / 1461 - 100100 + (8 - this.gregMonth) / 6;
    }
}
