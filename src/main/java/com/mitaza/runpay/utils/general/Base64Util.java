/*
 * Base64 helpers over android.util.Base64 with NO_WRAP, so the output has no line breaks. They
 * convert between String and bytes using the platform default charset. The count overloads repeat
 * the operation that many times: encode("a", 2) turns "a" into "YQ==" and then into "WVE9PQ==". A
 * count of zero or less returns the input unchanged.
 */
package com.mitaza.runpay.utils.general;

import android.util.Base64;

public class Base64Util {

    public static String encode(String src){
        byte[] bytes = src.getBytes();
        byte[] out = Base64.encode(bytes, Base64.NO_WRAP);
        return new String(out);
    }

    public static String encode(byte[] src){
        byte[] out = Base64.encode(src, Base64.NO_WRAP);
        return new String(out);
    }

    public static String encode(String src, int count){
        String s = src;
        for(int i=0; i< count; i++){
            byte[] bytes = s.getBytes();
            byte[] out = Base64.encode(bytes, Base64.NO_WRAP);
            s = new String(out);
        }
        return s;
    }

    public static byte[] decode(String src){
        byte[] data = src.getBytes();
        // Invalid input makes this throw, whereas decodeToString returns its input unchanged.
        return Base64.decode(data, 0, data.length, Base64.NO_WRAP);
    }

    public static String decodeToString(String src){
        try{
            byte[] data = src.getBytes();
            byte[] out = Base64.decode(data,0,data.length, Base64.NO_WRAP);
            return new String(out);
        }catch (Exception e){
            return src;
        }
    }

    /**
     * Each round falls back to its own input on failure, so a round that cannot decode passes the
     * string on as it was.
     */
    public static String decodeToString(String src, int count){
        String s = src;
        for(int i=0; i< count; i++){
            s = decodeToString(s);
        }
        return s;
    }

}
