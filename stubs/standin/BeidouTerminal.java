/*
 * Stand-in for the Bluetooth Beidou terminal, a device: it speaks the terminal's side of the
 * serial link over a pair of streams. It answers the card request ($CCICA) with $BDICI and its
 * card number, the position request ($CCRMO,GGA) with a GGA sentence of the position it is
 * given ($GNGGA, or $BDGGA from a Beidou-only receiver), the signal request ($CCRMO,BSI) with $BDBSI, and keeps each $CCTXA short message it
 * receives, decoded from the hex of its GB2312 bytes as the app encodes it.
 */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class BeidouTerminal {
    private final String card;
    private final double latitude;
    private final double longitude;
    private final double height;
    private final List<String[]> messages = new CopyOnWriteArrayList<String[]>();
    private String talker = "GN";

    public BeidouTerminal(String card, double latitude, double longitude, double height) {
        this.card = card;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
    }

    /** Makes the terminal a Beidou-only receiver, whose position sentences are $BDGGA. */
    public void beidouOnly() {
        talker = "BD";
    }

    /** The short messages received so far: {receiver card, text}. */
    public List<String[]> getMessages() {
        return messages;
    }

    /** Starts answering the sentences read from the app on the stream to the app. */
    public void attach(final InputStream fromApp, final OutputStream toApp) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(fromApp, StandardCharsets.ISO_8859_1));
                    for (String line; (line = in.readLine()) != null; ) {
                        String answer = answer(line);
                        if (answer != null) {
                            toApp.write(sentence(answer).getBytes(StandardCharsets.ISO_8859_1));
                            toApp.flush();
                        }
                    }
                } catch (IOException e) {
                    // The link is closed.
                }
            }
        }, "BeidouTerminal");
        thread.setDaemon(true);
        thread.start();
    }

    /** The body of the answer to one sentence from the app, or null. */
    String answer(String line) {
        String body = line.substring(1, line.indexOf('*'));
        if (body.startsWith("CCICA")) {
            return "BDICI," + card + ",0,0,3,60,2,N,22";
        } else if (body.startsWith("CCRMO,GGA")) {
            return String.format(Locale.ROOT, "%sGGA,%s,%s,N,%s,E,1,08,1.0,%.1f,M,0,M,,", talker, "080000.00",
                    degreesMinutes(latitude, "%02d%07.4f"), degreesMinutes(longitude, "%03d%07.4f"), height);
        } else if (body.startsWith("CCRMO,BSI")) {
            return "BDBSI," + card + ",0,4,3,2,1,0,4";
        } else if (body.startsWith("CCTXA,")) {
            // CCTXA,<receiver>,1,2,A4<hex of the GB2312 text>
            String[] fields = body.split(",");
            String hex = fields[4].substring(2);
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            messages.add(new String[] { fields[1], new String(bytes, Charset.forName("GB2312")) });
        }
        return null;
    }

    /** Degrees as NMEA's degrees and minutes, e.g. 30.5 as 3030.0000. */
    static String degreesMinutes(double degrees, String format) {
        int whole = (int) degrees;
        return String.format(Locale.ROOT, format, whole, (degrees - whole) * 60);
    }

    /** $body*checksum, the checksum being the XOR of the body's characters. */
    static String sentence(String body) {
        int checksum = 0;
        for (char c : body.toCharArray()) {
            checksum ^= c;
        }
        return String.format("$%s*%02X\r\n", body, checksum);
    }
}
