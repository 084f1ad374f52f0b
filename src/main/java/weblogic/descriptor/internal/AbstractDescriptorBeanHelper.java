package weblogic.descriptor.internal;

import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;

/**
 * Base of the bean helpers. Each hook here is where a subclass's chain of super calls ends.
 */
public abstract class AbstractDescriptorBeanHelper
{

    public AbstractDescriptorBeanHelper(AbstractDescriptorBean bean)
    {
        this.bean = bean;
    }

    public String getPropertyName(int propIndex)
    {
        return null;
    }

    public int getPropertyIndex(String propName)
    {
        return -1;
    }

    public String[] _trimElements(String values[])
    {
        // A new array; the argument is left as given, and a null element throws
        // NullPointerException.
        String trimmed[] = new String[values.length];
        for(int i = 0; i < values.length; i++)
            trimmed[i] = values[i].trim();
        return trimmed;
    }

    protected long computeHashValue(CRC32 crc)
    {
        return 0L;
    }

    protected void computeDiff(AbstractDescriptorBean proposedBean)
    {
    }

    /**
     * Adds an update to the event being computed when the values differ (arrays by content), or
     * when the bean sets the property and the proposed bean does not. derivable is not read.
     */
    protected void computeDiff(String propName, Object oldVal, Object newVal, boolean derivable)
    {
        // The base returns -1, so a subclass must map every name it diffs to an index of 0 or
        // more.
        int idx = getPropertyIndex(propName);
        boolean isSet = bean._isSet(idx);
        // The proposed bean must be an AbstractDescriptorBean, or this cast fails.
        boolean proposedSet = ((AbstractDescriptorBean)event.getProposedBean())._isSet(idx);
        // deepEquals compares arrays by content and order: {"a","b"} equals {"a","b"} but not
        // {"b","a"}. Equal values need no update unless only the source sets the property.
        if(Objects.deepEquals(oldVal, newVal) && (!isSet || proposedSet))
            return;
        event.addUpdate(new BeanUpdateEvent.PropertyUpdate(propName, isSet && !proposedSet, !isSet && !proposedSet));
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
    {
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
    {
        return initialCopy;
    }

    protected void inferSubTree(Class clazz, Object currentAnnotation)
    {
    }

    private AbstractDescriptorBean bean;
    /**
     * Left package-private so _computeUpdate can set it.
     */
    BeanUpdateEvent event;
}
