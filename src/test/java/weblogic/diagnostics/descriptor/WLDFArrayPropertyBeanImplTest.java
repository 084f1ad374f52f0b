/*
 * Tests the Value property that the array bean adds: its empty default, trimming on set, and its
 * schema index after Name and Id.
 */
package weblogic.diagnostics.descriptor;

import static org.junit.Assert.*;

import org.junit.Test;

import weblogic.descriptor.internal.SchemaHelper;

public class WLDFArrayPropertyBeanImplTest
{

    @Test
    public void valueDefaultsEmptyAndIsTrimmed()
    {
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl();
        assertArrayEquals(new String[0], bean.getValue());
        assertFalse(bean.isValueSet());

        String given[] = {" a", "b "};
        bean.setValue(given);
        assertArrayEquals(new String[] {"a", "b"}, bean.getValue());
        // The trimmed elements go into a new array, and the caller's array keeps its spaces.
        assertArrayEquals(new String[] {" a", "b "}, given);
        assertTrue(bean.isValueSet());

        // Null still counts as set, yet reads back as an empty array.
        bean.setValue(null);
        assertArrayEquals(new String[0], bean.getValue());
        assertTrue(bean.isValueSet());
    }

    @Test
    public void schemaAddsValueArray()
    {
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl();
        SchemaHelper schema = bean._getSchemaHelper2();
        // Value takes index 2, after the inherited Name at 0 and Id at 1, and only Name is a key.
        assertEquals(2, schema.getPropertyIndex("value"));
        assertEquals(0, schema.getPropertyIndex("name"));
        assertEquals(-1, schema.getPropertyIndex("other"));
        assertEquals("value", bean._getElementName(2));
        assertEquals("name", bean._getElementName(0));
        assertTrue(schema.isArray(2));
        assertFalse(schema.isArray(0));
        assertTrue(schema.isKey(0));
        assertTrue(schema.hasKey());
        assertArrayEquals(new String[] {"name"}, schema.getKeyElementNames());
    }
}
