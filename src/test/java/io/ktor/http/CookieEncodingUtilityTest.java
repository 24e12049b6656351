package io.ktor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class CookieEncodingUtilityTest {
    @Test
    public void mapsCodesAndNamesBothWays() {
        assertEquals("URI_ENCODING", CookieEncoding$EnumUnboxingLocalUtility.name(3));
        assertEquals("BASE64_ENCODING", CookieEncoding$EnumUnboxingLocalUtility.stringValueOf(4));
        assertEquals(2, CookieEncoding$EnumUnboxingLocalUtility.valueOf("DQUOTES"));

        assertThrows(NullPointerException.class, () -> CookieEncoding$EnumUnboxingLocalUtility.name(0));
        assertEquals("null", CookieEncoding$EnumUnboxingLocalUtility.stringValueOf(5));
        assertThrows(IllegalArgumentException.class,
                () -> CookieEncoding$EnumUnboxingLocalUtility.valueOf("raw"));
        assertThrows(NullPointerException.class, () -> CookieEncoding$EnumUnboxingLocalUtility.valueOf(null));
    }
}
