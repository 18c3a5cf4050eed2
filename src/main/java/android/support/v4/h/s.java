/*
 * Turns a signed millisecond duration into text such as "+1h2m3s4ms" for a StringBuilder or
 * PrintWriter. formatIntoBuffer splits the duration into days, hours, minutes, seconds and
 * milliseconds. It sizes the padded output with unitLength and emits each part with writeUnit into
 * the static buffer. The public a() overloads reach it under bufferLock, directly or by
 * delegating, and copy the result out before releasing the lock, because the next call reuses the
 * same array.
 */
package android.support.v4.h;

import java.io.PrintWriter;

// Formats durations given in milliseconds as e.g. "+1d2h3m4s5ms" into a shared buffer
public class s {
    /**
     * Lock for the shared buffer. Every public formatter holds it while filling and copying
     * from it.
     */
    private static final Object bufferLock = new Object();
    /**
     * Shared output array. formatIntoBuffer replaces it with a larger one when fieldLength exceeds
     * its size, and later calls keep using the larger array.
     */
    private static char[] buffer = new char[24];

    // Number of characters one unit takes, including its suffix
    private static int unitLength(int value, int suffixLength, boolean always, int zeroPad) {
        // The width is 3, 2 or 1 digits plus suffixLength, or 0 when the unit is skipped. For
        // example, value 5 with always true and zeroPad 2 gives 1 + 2 = 3, matching "05h".
        if (value > 99 || (always && zeroPad >= 3)) {
            return suffixLength + 3;
        } else if (value > 9 || (always && zeroPad >= 2)) {
            return suffixLength + 2;
        } else if (always || value > 0) {
            return suffixLength + 1;
        } else {
            return 0;
        }
    }

    // Writes one unit and its suffix at pos and returns the position after it
    private static int writeUnit(char[] out, int value, char suffix, int pos, boolean always, int zeroPad) {
        if (always || value > 0) {
            int next;
            if (always && zeroPad >= 3 || value > 99) {
                int digit = value / 100;
                out[pos] = (char) (digit + '0');
                next = pos + 1;
                value -= digit * 100;
            } else {
                next = pos;
            }
            // Once a hundreds digit is written (pos != next), the tens digit is forced, so 105
            // prints "105" and not "15".
            if (always && zeroPad >= 2 || value > 9 || pos != next) {
                int digit = value / 10;
                out[next] = (char) (digit + '0');
                next++;
                value -= digit * 10;
            }
            out[next] = (char) (value + '0');
            next++;
            out[next] = suffix;
            pos = next + 1;
        }
        return pos;
    }

    // Fills the shared buffer, padded on the left up to fieldLength, and returns the used length
    private static int formatIntoBuffer(long duration, int fieldLength) {
        if (buffer.length < fieldLength) {
            buffer = new char[fieldLength];
        }
        char[] buf = buffer;
        int length;
        // A zero duration has no sign and no suffix: it is fieldLength - 1 spaces followed by "0",
        // or just "0" when fieldLength is 0.
        if (duration == 0L) {
            int pos = 0;
            while (pos < fieldLength - 1) {
                buf[pos] = ' ';
                pos++;
            }
            buf[pos] = '0';
            length = pos + 1;
        } else {
            char sign;
            if (duration > 0L) {
                sign = '+';
            } else {
                duration = -duration;
                sign = '-';
            }
            int millis = (int) (duration % 1000L);
            int seconds = (int) Math.floor(duration / 1000L);
            int days = 0;
            if (seconds > 86400) {
                days = seconds / 86400;
                seconds -= 86400 * days;
            }
            int hours;
            if (seconds > 3600) {
                hours = seconds / 3600;
                seconds -= hours * 3600;
            } else {
                hours = 0;
            }
            int minutes;
            if (seconds > 60) {
                minutes = seconds / 60;
                seconds -= minutes * 60;
            } else {
                minutes = 0;
            }
            int pos;
            if (fieldLength != 0) {
                int size = unitLength(days, 1, false, 0);
                size += unitLength(hours, 1, size > 0, 2);
                size += unitLength(minutes, 1, size > 0, 2);
                size += unitLength(seconds, 1, size > 0, 2);
                // The extra 1 counts the sign. For 3723004 ms the padded parts are 2 + 3 + 3 + 5 +
                // 1 = 14 characters, so a fieldLength of 16 adds two leading spaces. A smaller
                // fieldLength adds no spaces and the text runs past it.
                size = unitLength(millis, 2, true, size > 0 ? 3 : 0) + 1 + size;
                pos = 0;
                while (size < fieldLength) {
                    buf[pos] = ' ';
                    size++;
                    pos++;
                }
            } else {
                pos = 0;
            }
            buf[pos] = sign;
            pos++;
            int start = pos;
            // With fieldLength 0 no zero padding is applied, so 3723004 ms prints "+1h2m3s4ms"
            // rather than "+1h02m03s004ms".
            boolean pad = fieldLength != 0;
            pos = writeUnit(buf, days, 'd', pos, false, 0);
            // A unit is forced once any earlier unit has been written (pos != start). So 3605000
            // ms keeps its zero minutes as "+1h0m5s0ms", while leading zero units are dropped.
            pos = writeUnit(buf, hours, 'h', pos, pos != start, pad ? 2 : 0);
            pos = writeUnit(buf, minutes, 'm', pos, pos != start, pad ? 2 : 0);
            pos = writeUnit(buf, seconds, 's', pos, pos != start, pad ? 2 : 0);
            // Milliseconds are always written with the suffix 'm', and the next line adds the 's',
            // so 3000 ms prints "+3s0ms".
            pos = writeUnit(buf, millis, 'm', pos, true, pad && pos != start ? 3 : 0);
            buf[pos] = 's';
            length = pos + 1;
        }
        return length;
    }

    public static void a(long duration, StringBuilder out) {
        synchronized (bufferLock) {
            int len = formatIntoBuffer(duration, 0);
            out.append(buffer, 0, len);
        }
    }

    public static void a(long duration, PrintWriter outPrintWriter, int fieldLen) {
        synchronized (bufferLock) {
            // formatIntoBuffer may replace buffer with a larger one, so it runs before buffer is
            // read.
            int len = formatIntoBuffer(duration, fieldLen);
            outPrintWriter.print(new String(buffer, 0, len));
        }
    }

    public static void a(long duration, PrintWriter outPrintWriter) {
        a(duration, outPrintWriter, 0);
    }

    public static void a(long time, long now, PrintWriter pw) {
        // A time of 0 prints "--". Otherwise the signed offset from now is printed, so time 5000
        // and now 2000 give "+3s0ms".
        if (time == 0L) {
            pw.print("--");
        } else {
            a(time - now, pw, 0);
        }
    }
}
