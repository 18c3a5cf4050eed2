/*
 * Pins the exact strings expected from the s.a overloads. Inputs go in through a StringBuilder,
 * through a PrintWriter with a field width, and through a PrintWriter with a second long argument.
 */
package android.support.v4.h;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class DurationFormatTest {

    /**
     * Returns everything the call wrote through the PrintWriter to the StringWriter.
     */
    private static String format(long duration, int fieldLength) {
        StringWriter out = new StringWriter();
        s.a(duration, new PrintWriter(out, true), fieldLength);
        return out.toString();
    }

    @Test
    public void formatsEachUnitWithItsSuffix() {
        StringBuilder out = new StringBuilder();
        // 93784005 = 86400000 + 7200000 + 180000 + 4000 + 5. These parts match the 1d, 2h, 3m, 4s
        // and 5ms of the expected text.
        s.a(93784005L, out);
        assertEquals("+1d2h3m4s5ms", out.toString());
        assertEquals("-1s500ms", format(-1500L, 0));
        // a hundreds digit keeps its tens digit
        assertEquals("+105ms", format(105L, 0));
    }

    @Test
    public void paddingRightAlignsAndZeroPadsTheInnerUnits() {
        // 3723004 = 3600000 + 120000 + 3000 + 4. The expected text after the space is 14
        // characters, so width 15 adds one leading space.
        assertEquals(" +1h02m03s004ms", format(3723004L, 15));
        assertEquals("  0", format(0L, 3));
        assertEquals("0", format(0L, 0));
        // wider than the shared buffer
        assertEquals(30, format(1L, 30).length());
    }

    @Test
    public void unitLimitsAreStrictAndLaterUnitsAreForced() {
        // 86400000 is exactly one day, yet the expected text reads 24h. Likewise 3600005 reads 60m
        // rather than 1h, and 60000 reads 60s.
        assertEquals("+24h0m0s0ms", format(86400000L, 0));
        assertEquals("+60m0s5ms", format(3600005L, 0));
        assertEquals("+60s0ms", format(60000L, 0));
        assertEquals("+1h0m5s0ms", format(3605000L, 0));
    }

    @Test
    public void timeIsShownRelativeToNowOrAsDashes() {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out, true);
        // The first call, with 0, is expected to write dashes. The second, 2500 against 1000, is
        // expected to show their 1500 difference as +1s500ms.
        s.a(0L, 1000L, writer);
        writer.print(' ');
        s.a(2500L, 1000L, writer);
        writer.flush();
        assertEquals("-- +1s500ms", out.toString());
    }
}
