/*
 * Static helpers convert between signed bytes, unsigned 0–255 ints, hex text and multi-byte
 * integers, and frame NMEA-style sentences with a checksum. barr2int relies on barr2iarr to read
 * each byte as an unsigned digit before combining them. hex2byte reverses bytesToHexString2 for
 * well-formed input. calCheckedNMEAData XORs the given values into one byte and appends it as two
 * uppercase hex digits plus CR LF.
 */
package com.renlanex.btbd;

import android.util.Log;

import java.util.Calendar;
import java.util.Formatter;

public class Utils {

    public Utils() {

    }
    /**
     * Keeps only the low 24 bits, most significant byte first; e.g. 0x012345 gives {0x01, 0x23,
     * 0x45}, and any higher bits are dropped.
     */
    public static final byte[] int2barr(int integer) {
        return new byte[] { (byte)(integer >>> 16),(byte)(integer >>> 8) , (byte)(integer)};
    }
    /**
     * Reads the bytes as unsigned big-endian base-256 digits; e.g. {0x01, 0xFF} gives 1*256+255 =
     * 511, while more than four bytes overflow the int.
     */
    public static final int barr2int(byte[] byteArray) {
        int tmp = 0;
        int[] iarr = barr2iarr(byteArray);
        for (int i = 0, j = iarr.length;i < j;i++) 
            tmp = tmp * 256 + iarr[i];
        
        return tmp;
    }
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            formatter.format("%02x", b);
            sb.append(" ");
        }
        formatter.close();
       return sb.toString();
    }
    /**
     * Same as bytesToHexString but with no space between pairs, e.g. {0x0A, 0xFF} gives "0aff".
     */
    public static String bytesToHexString2(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            formatter.format("%02x", b);
        }
        formatter.close();
       return sb.toString();
    }
    
    
    /**
     * Zero-pads hour and minute from the local clock, so 9:05 gives "(09:05)".
     */
    public static String whattime(){
        String tmp;
        Calendar today = Calendar.getInstance();
        int k = today.get(Calendar.HOUR_OF_DAY);
        if (k < 10)
            tmp = "0" + k;
        else
            tmp =  k+"";
        k = today.get(Calendar.MINUTE);
        if (k < 10)
            tmp += ":0" + k;
        else
            tmp +=  ":" + k;
        
        return "(" + tmp + ")";
    }
    
    public static byte[] iarr2barr(int[] iarr) {
        byte barr[] = new byte[iarr.length];
        
        for (int i=0,j=iarr.length;i<j;i++) {
            // Values from 128 to 255 wrap to -128..-1; e.g. 200 becomes -56.
            if (iarr[i] < 128) {
                barr[i] = (byte) iarr[i] ;
            } else {
                barr[i] = (byte)(iarr[i] - 256) ;
            }
        }
        return barr;
    }
    
    public static int[] barr2iarr(byte[] barr) {
        int iarr[] = new int[barr.length];
        
        for (int i=0,j=barr.length;i<j;i++) {
            // Negative bytes map back into 128..255; e.g. -56 becomes 200.
            if (barr[i] > -1) {
                iarr[i] = barr[i];
            } else {
                iarr[i] = barr[i] + 256;
            }
        }
        return iarr;
    }


    public static byte[] hex2byte(String hex) {
        byte[] bts = null;

        if (hex == null) {
            return null;
        } else {
            String trimmed = hex.trim();
            int size = trimmed.length();

            // Empty or odd-length input after trimming gives null, and any pair that is not valid
            // hex gives null through the catch.
            if ((size == 0) || ((size % 2) == 1)) {
                return null;
            } else {
                bts = new byte[size / 2];

                try {
                    for (int i = 0; i < trimmed.length(); i += 2) {
                        bts[i / 2] = (byte) Integer
                                .decode("0x" + trimmed.substring(i, i + 2))
                                .intValue();
                    }
                } catch (Exception e) {
                    return null;
                }

                return bts;
            }
        }
    }

    public static String calCheckedNMEAData(int[] strData, String orgMsg) {
        char CR = '\r';
        char LF = '\n';

        int len = strData.length;
        byte checkedData = 0;
        byte dataH = 0;
        byte dataL = 0;
        String strNMEAData = "";

        Log.d("utils", " calCheckedNMEAData: orgMsg " + orgMsg);

        // Each value is XORed in and the compound assignment keeps only the low 8 bits.
        for (int i = 0; i < len; i++) {
            checkedData ^= strData[i];
        }

        // Masking with 0x0f undoes sign extension; nibbles 0–9 add '0' and 10–15 add 'A'-10, so
        // 0x4B gives '4' and 'B'.
        dataH = (byte) (checkedData >> 4 & 0x0f);
        dataL = (byte) (checkedData & 0x0f);

        if (dataH < 10) {
            dataH += 0x30;
        } else {
            dataH += ('A' - 10);
        }

        if (dataL < 10) {
            dataL += 0x30;
        } else {
            dataL += ('A' - 10);
        }

        // The checksum comes from strData while orgMsg is what is framed, giving "$" + orgMsg +
        // "*HH\r\n".
        strNMEAData = '$' + orgMsg + '*' + (char) dataH + (char) dataL + CR
                + LF;

        Log.d("utils", " strNMEAData = " + strNMEAData);

        return strNMEAData;
    }
}
