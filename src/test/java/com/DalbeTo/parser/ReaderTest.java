/*
 * Checks the path syntax shared by JsonReader and XmlReader. Segments are separated by slashes,
 * and bracket indexes count siblings from 1. In XML, @name selects an attribute. Paths that match
 * nothing return "" or a length of 0 instead of throwing.
 */
package com.DalbeTo.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderTest {

    @Test
    public void jsonPathsIndexesAndLengths() {
        JsonReader reader = new JsonReader();
        reader.setJson("{\"result\":{\"list\":[{\"name\":\"a\",\"tags\":[1,2,3]},{\"name\":\"b\"}],\"empty\":null}}");
        // Indexes start at 1, so list[2] is the second element, the one named "b".
        assertEquals("b", reader.getString("result/list[2]/name"));
        assertEquals(2, reader.getArrayLength("result/list"));
        assertEquals(3, reader.getArrayLength("result/list[1]/tags"));
        assertTrue(reader.hasPath("result/list[1]/name"));
        // A key that exists but holds JSON null counts as absent.
        assertFalse(reader.hasPath("result/empty"));
        assertFalse(reader.hasPath("result/none/name"));
        assertEquals("", reader.getString("result/none/name"));
        // A missing array reports length 0.
        assertEquals(0, reader.getArrayLength("result/none"));
    }

    @Test
    public void xmlPathsIndexesAndAttributes() {
        XmlReader reader = new XmlReader();
        reader.setXml("<config><market>official</market><item id=\"1\"><name>x</name></item>"
                + "<item id=\"2\"><name>y</name></item></config>");
        assertEquals("official", reader.getValue("config/market"));
        assertEquals("y", reader.getValue("config/item[2]/name"));
        assertEquals("2", reader.getValue("config/item[2]/@id"));
        // With no index, the first matching sibling is used, so the id is "1".
        assertEquals("1", reader.getValue("config/item/@id"));
        assertEquals("", reader.getValue("config/none"));
        // a missing middle element or a sibling index outside 1..count gives "" too
        assertEquals("", reader.getValue("config/none/name"));
        assertEquals("", reader.getValue("config/item[0]/name") + reader.getValue("config/item[3]/name"));
    }
}
