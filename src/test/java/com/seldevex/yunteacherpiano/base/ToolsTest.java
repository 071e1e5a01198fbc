/*
 * Pins down several helpers in Tools. It checks how a time gap splits into days, hours, minutes
 * and total seconds, and weekday names for unpadded dates. It also checks that decimals shrink in
 * money strings and that parts of the current time are zero-padded.
 */
package com.seldevex.yunteacherpiano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.seldevex.yunteacherpiano.base.api.Tools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void distanceTimeSplitsTheGapAndCountsAllSeconds() throws Exception {
        JSONObject d = Tools.getDistanceTime("2019-03-01 10:00:00", "2019-03-03 12:30:30");
        assertEquals(2, d.getLong("days"));
        assertEquals(2, d.getLong("hours"));
        assertEquals(30, d.getLong("minutes"));
        // The seconds field is the whole gap, not the remainder: 2×86400 + 2×3600 + 30×60 + 30 =
        // 181830.
        assertEquals(2 * 86400 + 2 * 3600 + 30 * 60 + 30, d.getLong("seconds"));
        // over a year's end
        JSONObject newYear = Tools.getDistanceTime("2019-12-31 23:59:00", "2020-01-01 00:01:00");
        assertEquals(0, newYear.getLong("days"));
        assertEquals(2, newYear.getLong("minutes"));
        assertEquals(120, newYear.getLong("seconds"));
        // a start already passed is negative; no cached class time gives nothing
        assertEquals(-120, Tools.getDistanceTime("2019-03-03 12:32:00", "2019-03-03 12:30:00").getLong("seconds"));
        // A malformed time string yields an empty object with no keys, so length is 0.
        assertEquals(0, Tools.getDistanceTime("2019-03-03 12:30:00", ":00").length());
    }

    @Test
    public void dateToWeekReadsUnpaddedDates() {
        assertEquals("周日", Tools.dateToWeek("2019-3-3"));
        assertEquals("周四", Tools.dateToWeek("2024-02-29"));
        assertEquals("周六", Tools.dateToWeek("2022-12-31"));
    }

    @Test
    public void changTVsizeShrinksTheDecimals() {
        SpannableString money = Tools.changTVsize("425.00");
        assertEquals("425.00", money.toString());
        RelativeSizeSpan[] spans = money.getSpans(0, money.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0.6f, spans[0].getSizeChange(), 0f);
        // The 0.6 span covers the point and the decimals, characters 3 to 6 of 425.00; a string
        // with no point gets no span.
        assertEquals(3, money.getSpanStart(spans[0]));
        assertEquals(6, money.getSpanEnd(spans[0]));
        assertEquals(0, Tools.changTVsize("425").getSpans(0, 3, RelativeSizeSpan.class).length);
    }

    @Test
    public void nowPartsArePaddedForNumericComparison() {
        // Formatting the time just before and just after the Tools calls covers a minute rollover
        // during the test, so either string is accepted.
        String before = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        // The joined parts match yyyyMMddHHmm only if each one is zero-padded to its full width.
        String now = Tools.year() + Tools.mouch2() + Tools.day() + Tools.hour() + Tools.minute();
        String after = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        assertTrue(now, now.equals(before) || now.equals(after));
    }
}
