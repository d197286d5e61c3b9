/*
 * Round-trips one JSON request through Base64DES under a TrackerManager config installed before
 * each test. It checks that both encrypt2/decrypt2 and encrypt/decrypt restore the text only with
 * the key string used to encrypt it.
 */
package com.welretix.pptczd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.fenvero.common.TrackerManager;
import com.fenvero.common.bean.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base64DESTest {

    private static final String JSON = "{\"cmd\":\"pptRecordJson\",\"param\":{\"topic\":\"年终总结\"}}";

    /**
     * A new BaseConfig with this appid and sha1 is installed before every test, ahead of any
     * Base64DES call.
     */
    @Before
    public void setUp() {
        BaseConfig config = new BaseConfig();
        config.setAppid("andpptczd");
        config.setSha1("94d7a67a2834ae236992ad1fc3f7ab8d3d494528");
        TrackerManager.getInstance().setConfig(config);
    }

    @Test
    public void streamTextOpensOnlyWithItsCommandKey() {
        String cipher = Base64DES.encrypt2(JSON, "1053");
        assertNotEquals(JSON, cipher);
        assertEquals(JSON, Base64DES.decrypt2(cipher, "1053"));
        // Decrypting with a different key string must not give back the JSON; assertNotEquals also
        // passes if decrypt2 returns null or empty text here.
        assertNotEquals(JSON, Base64DES.decrypt2(cipher, "1078"));
    }

    @Test
    public void gatewayAndChargeTextOpenOnlyWithTheirKey() {
        String cipher = Base64DES.encrypt(JSON, "charge");
        assertEquals(JSON, Base64DES.decrypt(cipher, "charge"));
        // The same rule holds for the encrypt/decrypt pair, and the next line shows that pair also
        // round-trips under the second key string.
        assertNotEquals(JSON, Base64DES.decrypt(cipher, "1106"));
        assertEquals(JSON, Base64DES.decrypt(Base64DES.encrypt(JSON, "1106"), "1106"));
    }
}
