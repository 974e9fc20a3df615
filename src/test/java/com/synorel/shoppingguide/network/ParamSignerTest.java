/*
 * Robolectric test of ParamSigner.signParams: the sign must ignore insertion order, change when a
 * value changes and be 32 characters long, and app_id must equal the application package.
 */
package com.synorel.shoppingguide.network;

import com.dtk.lib_net.params.ParamSigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ParamSignerTest {

    /**
     * Pairs consecutive varargs into an insertion-ordered map, so the two calls below really pass
     * keys in different orders; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, String> params(String... kv) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        return params;
    }

    @Test
    public void signDependsOnValuesNotOnOrder() {
        Map<String, String> first;
        Map<String, String> second;
        Map<String, String> changed;
        // Signs again until first and changed share a timestamp, so their signs differ only
        // because of cid; second's timestamp is not compared.
        do {
            first = ParamSigner.signParams(params("r", "goods/list", "cid", "2"), RuntimeEnvironment.getApplication());
            second = ParamSigner.signParams(params("cid", "2", "r", "goods/list"), RuntimeEnvironment.getApplication());
            changed = ParamSigner.signParams(params("cid", "3", "r", "goods/list"), RuntimeEnvironment.getApplication());
        } while (!first.get("timestamp").equals(changed.get("timestamp")));
        assertEquals("com.dataoke.shoppingguide.app469506", first.get("app_id"));
        // Same keys and values in reverse insertion order must give the same sign.
        assertEquals(first.get("sign"), second.get("sign"));
        // Only cid differs, 2 against 3, so the sign must differ.
        assertNotEquals(first.get("sign"), changed.get("sign"));
        assertEquals(32, first.get("sign").length());
    }
}
