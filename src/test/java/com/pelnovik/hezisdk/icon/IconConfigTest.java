/*
 * Checks IconConfig.parse under Robolectric with the plain Application class: defaults for absent
 * keys, how the icon's extension is cut from its URL, and null for text that does not parse.
 */
package com.pelnovik.hezisdk.icon;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** IconConfig.parse: defaults for missing keys and the icon extension rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IconConfigTest {

    @Test
    public void missingKeysGiveEmptyOrZeroButModesDefaultToTwo() {
        // beside is given as 0, showing that a given mode beats the default of 2, which
        // transparent takes because it is absent.
        IconConfig config = IconConfig.parse("{\"beside\":0,\"hidden\":1}");
        assertEquals("", config.action);
        assertEquals("", config.icon);
        assertEquals(0, config.iconSize);
        assertEquals(0, config.iconTop);
        assertEquals(0, config.besideMode);
        assertEquals(2, config.transparentMode);
        assertEquals(1, config.hiddenMode);
        assertNull(config.extension);
    }

    @Test
    public void extensionIsTextAfterLastDot() {
        // Only the last dot counts, so the dot in the a.b segment is passed over and the result is
        // gif.
        assertEquals("gif", IconConfig.parse("{\"icon\":\"http://h.example/a.b/icon.gif\"}").extension);
        // A trailing dot gives an empty string, while no dot at all gives null.
        assertEquals("", IconConfig.parse("{\"icon\":\"icon.\"}").extension);
        assertNull(IconConfig.parse("{\"icon\":\"icon\"}").extension);
    }

    @Test
    public void emptyOrMalformedJsonGivesNull() {
        assertNull(IconConfig.parse(""));
        assertNull(IconConfig.parse("<html>502</html>"));
    }
}
