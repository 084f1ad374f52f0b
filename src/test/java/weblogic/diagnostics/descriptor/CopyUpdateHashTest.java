/*
 * Tests copying, diffing, updating and hashing of array property beans through the
 * AbstractDescriptorBean entry points. Each case gives its beans a named parent, so an unset child
 * Name has something to inherit. The cases check which properties a copy carries, which kind of
 * update computeDiff records, that nothing is left to diff after applying, and that hashes follow
 * the set values.
 */
package weblogic.diagnostics.descriptor;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import weblogic.descriptor.BeanUpdateEvent;

public class CopyUpdateHashTest
{

    private static WLDFBeanImpl parent(String name)
    {
        WLDFBeanImpl parent = new WLDFBeanImpl();
        parent.setName(name);
        return parent;
    }

    @Test
    public void copyTakesSetPropertiesButNotIdOrExcluded() throws Exception
    {
        WLDFBeanImpl parent = parent("p");
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl(parent, 0);
        bean.setName("n");
        bean.setId(5L);
        bean.setValue(new String[] {"a"});

        // The copy keeps the parent and the set Name and Value, but its Value must be a separate
        // array, and the set Id is not carried over.
        WLDFArrayPropertyBeanImpl copy = (WLDFArrayPropertyBeanImpl)bean._createCopy(false, null);
        assertSame(parent, copy.getParentBean());
        assertEquals("n", copy.getName());
        assertArrayEquals(new String[] {"a"}, copy.getValue());
        assertNotSame(bean.getValue(), copy.getValue());
        assertFalse(copy.isIdSet());

        // Excluding Name and Value by property name leaves both unset in the copy, so Name falls
        // back to the parent's.
        WLDFArrayPropertyBeanImpl partial = (WLDFArrayPropertyBeanImpl)bean._createCopy(false, Arrays.asList("Name", "Value"));
        assertFalse(partial.isNameSet());
        assertEquals("p", partial.getName());
        assertFalse(partial.isValueSet());
    }

    @Test
    public void updateTakesChangesAndUnsets() throws Exception
    {
        WLDFBeanImpl parent = parent("p");
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl(parent, 0);
        bean.setId(1L);
        bean.setName("old");
        bean.setValue(new String[] {"x"});
        WLDFArrayPropertyBeanImpl proposed = new WLDFArrayPropertyBeanImpl(parent, 0);
        proposed.setName("new");

        // bean sets Id, Name and Value while proposed sets only Name, so Id and Value are expected
        // as unset updates and Name as a plain change, in the order Id, Name, Value.
        BeanUpdateEvent event = bean._computeUpdate(proposed);
        assertSame(bean, event.getSourceBean());
        assertSame(proposed, event.getProposedBean());
        BeanUpdateEvent.PropertyUpdate updates[] = event.getUpdateList();
        assertEquals(3, updates.length);
        assertEquals("Id", updates[0].getPropertyName());
        assertTrue(updates[0].isUnsetUpdate());
        assertEquals("Name", updates[1].getPropertyName());
        assertFalse(updates[1].isUnsetUpdate());
        assertFalse(updates[1].isDerivedUpdate());
        assertEquals("Value", updates[2].getPropertyName());
        assertTrue(updates[2].isUnsetUpdate());

        bean._applyUpdate(event);
        assertEquals("new", bean.getName());
        assertTrue(bean.isNameSet());
        assertFalse(bean.isIdSet());
        assertEquals(0L, bean.getId());
        assertFalse(bean.isValueSet());
        assertArrayEquals(new String[0], bean.getValue());
        // A second diff against the same proposed bean must find nothing once every update has
        // been applied.
        assertEquals(0, bean._computeUpdate(proposed).getUpdateList().length);
    }

    @Test
    public void derivedUpdateChangesNothingAndEqualArraysNeedNone()
    {
        WLDFArrayPropertyBeanImpl bean = new WLDFArrayPropertyBeanImpl(parent("one"), 0);
        bean.setValue(new String[] {"x"});
        WLDFArrayPropertyBeanImpl proposed = new WLDFArrayPropertyBeanImpl(parent("two"), 0);
        proposed.setValue(new String[] {"x"});

        // Neither bean sets Name but their parents differ, so the inherited Names differ and a
        // derived update is recorded; the equal Value arrays give none.
        BeanUpdateEvent event = bean._computeUpdate(proposed);
        BeanUpdateEvent.PropertyUpdate updates[] = event.getUpdateList();
        assertEquals(1, updates.length);
        assertEquals("Name", updates[0].getPropertyName());
        assertTrue(updates[0].isDerivedUpdate());
        assertFalse(updates[0].isUnsetUpdate());

        bean._applyUpdate(event);
        assertEquals("one", bean.getName());
        assertFalse(bean.isNameSet());
    }

    @Test
    public void hashFollowsSetValuesNotOrder() throws Exception
    {
        WLDFArrayPropertyBeanImpl a = new WLDFArrayPropertyBeanImpl();
        a.setValue(new String[] {"b", "a"});
        WLDFArrayPropertyBeanImpl b = new WLDFArrayPropertyBeanImpl(parent("p"), 0);
        b.setValue(new String[] {"a", "b"});
        // One bean has no parent and the other holds the same elements in another order, yet the
        // hashes must match.
        assertEquals(a._getHashValue(), b._getHashValue());

        b.setValue(new String[] {"a", "c"});
        assertNotEquals(a._getHashValue(), b._getHashValue());
        // With Id set, a must hash differently from c, which holds the same Value.
        a.setId(2L);
        WLDFArrayPropertyBeanImpl c = new WLDFArrayPropertyBeanImpl();
        c.setValue(new String[] {"a", "b"});
        assertNotEquals(a._getHashValue(), c._getHashValue());
        assertEquals(new WLDFArrayPropertyBeanImpl()._getHashValue(), new WLDFArrayPropertyBeanImpl(parent("q"), 0)._getHashValue());
    }
}
