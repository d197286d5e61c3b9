/*
 * DES-encrypts strings under three key-derivation schemes, converts files to and from Android's
 * URL-safe Base64, and has its own standard-alphabet Base64 codec. Each encrypt method builds a
 * raw key string, turns it into a DES key, encrypts the default-charset bytes and returns Base64
 * text. Its decrypt twin must rebuild the same raw string from the same Ta. Key derivation reads
 * TrackerManager's config, which must be ready before any cipher call. base64Encode and
 * base64Decode are paired: the spaces the encoder puts between groups are exactly what the decoder
 * skips.
 */
package com.fenvero.common.util;

import android.util.Base64;

import com.fenvero.common.TrackerManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CryptoUtils {
    /**
     * 说明：des加密
     */
    public static String encryptDes(String data, String Ta) {
        // The raw key is Ta followed by buildKeySuffix(Ta), which doubles its length. DESKeySpec
        // uses only the first 8 bytes, so Ta needs at least four digits, or key creation fails and
        // null is returned. Example: Ta "2051" gives "2051" plus the sha1 characters at indexes 2,
        // 0, 5 and 1.
        String encryptedData = null;
        try {
            String raw = Ta + buildKeySuffix(Ta);
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            // decryptDes uses the same "DES" transformation string, so mode and padding match on
            // both sides whatever the provider's default is.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes());
            // Any exception above, including one rethrown by buildKeySuffix, leaves the result
            // null.
            encryptedData = new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * 说明：des解密
     */
    public static String decryptDes(String data, String Ta) {
        // Needs encryptDes output and the same Ta; a different Ta builds a different key, so the
        // result is null or unreadable text.
        String decryptedData = null;
        try {
            String raw = Ta + buildKeySuffix(Ta);
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            decryptedData = new String(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    /**
     * Subtracts '0' from each character, so only digits yield 0-9: "2051" gives {2,0,5,1}, while
     * 'a' gives 49 and '-' gives -3. Empty input gives an empty array.
     */
    public static int[] digitsOf(String strNumber) {
        int[] intArray = new int[strNumber.length()];
        for (int i = 0; i < strNumber.length(); i++) {
            intArray[i] = strNumber.charAt(i) - '0';
        }
        return intArray;
    }

    /**
     * Indexes the configured sha1 string by each digit of Ta, so the suffix is as long as Ta; an
     * index outside sha1 is rethrown as RuntimeException.
     */
    public static String buildKeySuffix(String Ta){
        StringBuilder sb = new StringBuilder();
        int[] rs = CryptoUtils.digitsOf(Ta);
        try {
            String sha1 = TrackerManager.getInstance().getConfig().getSha1();
            for (int i = 0; i < rs.length; i++) {
                sb.append(sha1.charAt(rs[i]));
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    //    加密
    public static String encryptSqx(String pwd, String Ta) {
        String encryptedData = null;
        try {
            // The raw key is "sqx" + Ta + appid, of which DES keeps 8 bytes. Ta "ab" gives "sqxab"
            // plus three appid bytes, and a Ta of five or more single-byte characters leaves the
            // appid out of the key entirely.
            String raw = "sqx"+Ta+ TrackerManager.getInstance().getConfig().getAppid();
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(pwd.getBytes());
            encryptedData = new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    //解密
    public static String decryptSqx(String encryptedPwd, String Ta) {
        // Must get the same Ta as encryptSqx to rebuild the identical key.
        String decryptedData = null;
        try {
            String raw = "sqx"+Ta+ TrackerManager.getInstance().getConfig().getAppid();
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(Base64.decode(encryptedPwd, Base64.DEFAULT));
            decryptedData = new String(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    //    加密
    public static String encryptMy(String pwd, String Ta) {
        String encryptedData = null;
        try {
            // Same scheme as encryptSqx with the prefix "my", so six key bytes come from Ta and
            // appid. Failures here and in decryptMy return null without printing anything.
            String raw = "my"+Ta+TrackerManager.getInstance().getConfig().getAppid();
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(pwd.getBytes());
            encryptedData = new String(Base64.encode(encrypted, Base64.NO_WRAP));
        } catch (Exception e) {

        }
        return encryptedData;
    }

    //解密
    public static String decryptMy(String encryptedPwd, String Ta) {
        String decryptedData = null;
        try {
            String raw = "my"+Ta+TrackerManager.getInstance().getConfig().getAppid();
            DESKeySpec dks = new DESKeySpec(raw.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(Base64.decode(encryptedPwd, Base64.DEFAULT));
            decryptedData = new String(encrypted);
        } catch (Exception e) {
        }
        return decryptedData;
    }

    /**
     * Reads the whole file into a buffer sized by file.length() and encodes it with the URL-safe
     * alphabet ('-' and '_'), which keeps '=' padding and line breaks. It then overwrites
     * newFileName with that text. Returns the text, or "" if opening or reading the source failed.
     */
    public static String encodeFileBase64(String fileName,String newFileName){
        File file = new File(fileName);
        String base64 = "";
        try {
            FileInputStream inputFile = new FileInputStream(file);
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            base64 = Base64.encodeToString(buffer, Base64.URL_SAFE);
            File newFile = new File(newFileName);
            if (!newFile.exists()) {
               newFile.createNewFile();
            }
            FileOutputStream outputStream = new FileOutputStream(newFileName,false);
            outputStream.write(base64.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  base64;
    }

    /**
     * Concatenates lines without separators, which strips the line breaks of wrapped Base64. On
     * error it returns what was read so far, possibly "".
     */
    private static String readFileText(String fileName){
        StringBuffer sb = new StringBuffer();
        String line;
        try{
            FileInputStream input = new FileInputStream(fileName);
            InputStreamReader streamReader = new InputStreamReader(input, "UTF-8");
            BufferedReader reader = new BufferedReader(streamReader);
            while((line = reader.readLine()) != null){
                sb.append(line);
            }
            reader.close();
            streamReader.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return sb.toString();
    }
    /**
     * The first argument is the path of a file holding URL-safe Base64 text, such as
     * encodeFileBase64 writes, not the Base64 itself. The decoded bytes overwrite newFileName.
     */
    public static void decodeFileBase64(String base64,String newFileName){
        String base64String = readFileText(base64);
        // This decode is outside the try, so malformed text throws IllegalArgumentException before
        // the output file is opened.
        byte[] bytes = Base64.decode(base64String,Base64.URL_SAFE);
        try {
            FileOutputStream outputStream = new FileOutputStream(newFileName);
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static final char[] BASE64_ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    /**
     * Invalid characters, or a group cut short by the end of the string, escape from here as
     * unchecked exceptions.
     */
    public static byte[] base64Decode(String in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeBase64To(in, out);
        } catch (IOException e) {
            throw new RuntimeException();
        }
        byte[] result = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }

    /**
     * Whitespace and control characters are skipped only before a four-character group. Each group
     * packs four 6-bit values into 24 bits and emits one byte, a second unless the third character
     * is '=', and a third unless the fourth is '='. Example: "TWE=" gives 19, 22, 4, 0, so tri =
     * 5071104, which yields bytes 77 and 97 ("Ma"), and decoding stops there. Text after a padded
     * group is ignored.
     */
    private static void decodeBase64To(String base64, OutputStream os) throws IOException {
        int i = 0, len = base64.length();
        while (true) {
            while (i < len && base64.charAt(i) <= ' ') i++;
            if (i == len) break;
            int tri =
                    (base64Value(base64.charAt(i)) << 18)
                            + (base64Value(base64.charAt(i + 1)) << 12)
                            + (base64Value(base64.charAt(i + 2)) << 6)
                            + (base64Value(base64.charAt(i + 3)));
            os.write((tri >> 16) & 255);
            if (base64.charAt(i + 2) == '=') break;
            os.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=') break;
            os.write(tri & 255);
            i += 4;
        }
    }

    /**
     * Letters map to 0-51, digits to 52-61, and '+' and '/' to 62 and 63. '=' adds zero bits, and
     * any other character, including '-' and '_', throws.
     */
    private static int base64Value(char ch) {
        if (ch >= 'A' && ch <= 'Z') return ch - 'A';
        if (ch >= 'a' && ch <= 'z') return ch - 'a' + 26;
        if (ch >= '0' && ch <= '9') return ch - '0' + 26 + 26;
        switch (ch) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + ch);
        }
    }

    /**
     * Turns each full 3-byte group into four characters, then pads a one- or two-byte remainder
     * with "==" or "=". Empty input gives "". Example: {0x4D, 0x61} skips the loop, and d =
     * 0x4D6100 yields indexes 19, 22 and 4, so the output is "TWE=".
     */
    public static String base64Encode(byte[] bytes) {
        int inputLength = bytes.length;
        StringBuffer out = new StringBuffer((inputLength * 3) / 2);
        int end = inputLength - 3;
        int i = 0;
        int  n = 0;
        // Map from bytes to base64
        while (i <= end) {
            // & 0xFF undoes sign extension, so byte -1 contributes 255 instead of a negative int.
            int d = (((((int) bytes[i]) & 0xFF) << 16) |
                    ((((int) bytes[i + 1]) & 0xFF) << 8) |
                    (((int) bytes[i + 2]) & 0xFF));
            out.append(BASE64_ALPHABET[(d >> 18) & 63]);
            out.append(BASE64_ALPHABET[(d >> 12) & 63]);
            out.append(BASE64_ALPHABET[(d >> 6) & 63]);
            out.append(BASE64_ALPHABET[d & 63]);
            i += 3;
            ++n;
            // A space follows every 15 groups (60 characters). When the input length is a multiple
            // of 45 bytes the output ends in a space, which base64Decode skips before it reaches
            // the end.
            if (n >= 15) {
                n = 0;
                out.append(" ");
            }
        }
        if (i == inputLength - 2) {
            int d = ((((int) bytes[i]) & 0xFF) << 16) |
                    ((((int) bytes[i + 1]) & 0xFF) << 8);
            out.append(BASE64_ALPHABET[(d >> 18) & 63]);
            out.append(BASE64_ALPHABET[(d >> 12) & 63]);
            out.append(BASE64_ALPHABET[(d >> 6) & 63]);
            out.append("=");
        } else if (i == inputLength - 1) {
            int d = (((int) bytes[i]) & 0xFF) << 16;
            out.append(BASE64_ALPHABET[(d >> 18) & 63]);
            out.append(BASE64_ALPHABET[(d >> 12) & 63]);
            out.append("==");
        }
        return out.toString();
    }
}
