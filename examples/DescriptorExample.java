/*
 * Walks a child array-property bean through its life under a named parent, printing each result:
 * the Name it inherits, a refused blank Name, a trimmed Value, a copy, an update computed from a
 * second child and applied, then both hashes. The steps depend on their order, because the update
 * is computed only after first holds its trimmed Value and second has its own Name and Value.
 */
import java.util.Arrays;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.diagnostics.descriptor.WLDFArrayPropertyBeanImpl;
import weblogic.diagnostics.descriptor.WLDFBeanImpl;

/**
 * Builds a parent bean with two array property children, then copies, updates and hashes them.
 * Run after the build: java -cp target/classes examples/DescriptorExample.java
 */
public class DescriptorExample
{

    public static void main(String args[])
    {
        WLDFBeanImpl parent = new WLDFBeanImpl();
        parent.setName("  harvester ");
        WLDFArrayPropertyBeanImpl first = new WLDFArrayPropertyBeanImpl(parent, 0);
        WLDFArrayPropertyBeanImpl second = new WLDFArrayPropertyBeanImpl(parent, 0);
        System.out.println("inherited name: " + first.getName() + " (set: " + first.isNameSet() + ")");
        try
        {
            // Three spaces is blank, so this call is expected to throw, and the catch lets the run
            // go on.
            first.setName("   ");
        }
        catch(IllegalArgumentException e)
        {
            System.out.println("blank name refused: " + e.getMessage());
        }

        first.setValue(new String[] {" heap ", "threads", " gc"});
        System.out.println("trimmed value: " + Arrays.toString(first.getValue()));

        WLDFArrayPropertyBeanImpl copy = (WLDFArrayPropertyBeanImpl)first._createCopy(false, null);
        System.out.println("copy: name " + copy.getName() + ", value " + Arrays.toString(copy.getValue()));

        second.setName("metrics");
        second.setValue(new String[] {"gc", "heap", "threads"});
        // The two Value arrays differ only in element order, and computeDiff compares arrays
        // element by element, so order alone can produce a Value update.
        BeanUpdateEvent event = first._computeUpdate(second);
        BeanUpdateEvent.PropertyUpdate updates[] = event.getUpdateList();
        for(int i = 0; i < updates.length; i++)
            System.out.println("update: " + updates[i].getPropertyName() + (updates[i].isUnsetUpdate() ? " (unset)" : ""));
        first._applyUpdate(event);
        System.out.println("after update: name " + first.getName() + ", value " + Arrays.toString(first.getValue()));

        System.out.println("hashes: " + first._getHashValue() + " and " + second._getHashValue());
    }
}
