/*
 * Signs request parameters by copying the caller's map and adding the package name as app_id and
 * the Unix time in seconds as timestamp. It then stores the MD5 of the sorted key=value pairs as
 * sign and returns the new map.
 */
package com.dtk.lib_net.params;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名：加上 app_id、timestamp，sign 为其余参数按名排序后 k=v 以 & 连接的 MD5（小写十六进制）
 */
public class ParamSigner {

    public static Map<String, String> signParams(Map<String, String> params, Context context) {
        // TreeMap orders entries by key, so the joined string does not depend on the caller's map
        // order; the caller's map itself is not modified.
        TreeMap<String, String> signed = new TreeMap<>(params);
        signed.put("app_id", context.getPackageName());
        signed.put("timestamp", "" + System.currentTimeMillis() / 1000);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            // app_id and timestamp are added before joining, so they are part of the signed
            // string; for example {token=t, r=collect/list} joins as
            // app_id=…&r=collect/list&timestamp=…&token=t.
            builder.append(builder.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes("UTF-8"));
            // %032x zero-pads the positive 16-byte digest, so sign is always 32 lowercase hex
            // characters.
            signed.put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return signed;
    }
}
