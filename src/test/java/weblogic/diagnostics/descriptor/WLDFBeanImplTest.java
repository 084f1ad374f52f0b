/*
 * Tests the base diagnostics bean: trimming of Name, its inheritance from the parent and its use
 * as key, refusal of a blank Name, storage of Id, the map from element names to indexes, and a
 * serialization round trip of a child bean. Each case builds fresh beans, so the cases share no
 * state.
 */
package weblogic.diagnostics.descriptor;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;

public class WLDFBeanImplTest
{

    @Test
    public void nameIsTrimmedInheritedAndKey()
    {
        WLDFBeanImpl parent = new WLDFBeanImpl();
        parent.setName("  diag ");
        assertEquals("diag", parent.getName());
        assertTrue(parent.isNameSet());

        WLDFBeanImpl child = new WLDFBeanImpl(parent, 0);
        assertFalse(child.isNameSet());
        // An unset child Name reads the parent's trimmed Name, and the key follows whichever Name
        // is read.
        assertEquals("diag", child.getName());
        assertEquals("diag", child._getKey());
        child.setName("own");
        assertEquals("own", child._getKey());
        // With neither its own Name nor a parent, Name reads null.
        assertNull(new WLDFBeanImpl().getName());
    }

    @Test
    public void blankNameIsRefusedAndBeanUnchanged()
    {
        WLDFBeanImpl bean = new WLDFBeanImpl();
        bean.setName("kept");
        try
        {
            bean.setName("   ");
            fail();
        }
        catch(IllegalArgumentException expected) { }
        // The refused call must change neither the value nor its set flag.
        assertEquals("kept", bean.getName());
        assertTrue(bean.isNameSet());
    }

    @Test
    public void idIsStoredAndMarkedSet() throws Exception
    {
        WLDFBeanImpl bean = new WLDFBeanImpl();
        assertFalse(bean.isIdSet());
        assertFalse(bean._isAnythingSet());
        bean.setId(42L);
        assertEquals(42L, bean.getId());
        assertTrue(bean.isIdSet());
        assertFalse(bean.isNameSet());
    }

    @Test
    public void schemaMapsElementsAndKey()
    {
        WLDFBeanImpl bean = new WLDFBeanImpl();
        SchemaHelper schema = bean._getSchemaHelper2();
        assertEquals(0, schema.getPropertyIndex("name"));
        assertEquals(1, schema.getPropertyIndex("id"));
        assertEquals(-1, schema.getPropertyIndex("nope"));
        assertEquals("id", bean._getElementName(1));
        // An index with no element gives null rather than throwing.
        assertNull(bean._getElementName(5));
        assertTrue(schema.isKey(0));
        assertFalse(schema.isKey(1));
        assertTrue(schema.hasKey());
        assertArrayEquals(new String[] {"name"}, schema.getKeyElementNames());

        // A name element counts as a key only at the xpath directly under the bean, here /name,
        // and id is not a key.
        assertTrue(bean._isPropertyAKey(new Munger.ReaderEventInfo("name", "/name")));
        assertFalse(bean._isPropertyAKey(new Munger.ReaderEventInfo("name", "/other/name")));
        assertFalse(bean._isPropertyAKey(new Munger.ReaderEventInfo("id", "/id")));
    }

    @Test
    public void serializationKeepsValuesAndSetFlags() throws Exception
    {
        WLDFBeanImpl parent = new WLDFBeanImpl();
        parent.setName("p");
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl(parent, 0);
        bean.setValue(new String[] {"a", "b"});
        bean.setId(3L);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(bean);
        out.close();
        // The round trip must keep Value, Id and their set flags, and Name still reads the
        // parent's, so the parent comes back as well.
        WLDFArrayPropertyBeanImpl read = (WLDFArrayPropertyBeanImpl)new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertArrayEquals(new String[] {"a", "b"}, read.getValue());
        assertTrue(read.isValueSet());
        assertEquals(3L, read.getId());
        assertTrue(read.isIdSet());
        assertFalse(read.isNameSet());
        assertEquals("p", read.getName());
        // A Value set on the deserialized bean must still be trimmed.
        read.setValue(new String[] {" c "});
        assertArrayEquals(new String[] {"c"}, read.getValue());
    }
}
