package weblogic.descriptor.internal;

import java.io.Serializable;
import java.util.BitSet;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;

/**
 * Base of the descriptor beans: keeps the parent bean and which property indexes are set.
 */
public abstract class AbstractDescriptorBean
    implements DescriptorBean, Serializable
{

    public AbstractDescriptorBean()
    {
    }

    /**
     * initialGeneration is not kept.
     */
    public AbstractDescriptorBean(DescriptorBean parent, int initialGeneration)
    {
        this.parent = parent;
    }

    public DescriptorBean getParentBean()
    {
        return parent;
    }

    protected void _setTransient(boolean isTransient)
    {
        this.isTransient = isTransient;
    }

    protected boolean _isSet(int idx)
    {
        // BitSet throws IndexOutOfBoundsException for a negative idx, so -1 from an unknown
        // property name fails here.
        return setProperties.get(idx);
    }

    protected void _markSet(int idx, boolean set)
    {
        setProperties.set(idx, set);
    }

    /**
     * oldVal and newVal are not read: any set, even to the old value or null, marks the property
     * set.
     */
    protected void _postSet(int idx, Object oldVal, Object newVal)
    {
        _markSet(idx, true);
    }

    /**
     * Subclasses reset the indexes they own; an index that reaches here has nothing to reset.
     */
    protected void _unSet(int idx)
    {
    }

    protected void _conditionalUnset(boolean unset, int idx)
    {
        if(unset)
            _unSet(idx);
    }

    public boolean _isAnythingSet()
    {
        // True while any index is marked; _markSet(idx, false) clears one.
        return !setProperties.isEmpty();
    }

    public Object _getKey()
    {
        return null;
    }

    public boolean _hasKey()
    {
        return false;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info)
    {
        return false;
    }

    protected String _getPropertyXpath(String elementName)
    {
        // For "name" this gives "/name", which ReaderEventInfo.compareXpaths matches only exactly.
        return "/" + elementName;
    }

    public void _validate()
        throws IllegalArgumentException
    {
    }

    protected abstract AbstractDescriptorBeanHelper _createHelper();

    /**
     * The helper is made once, on first use; it is not serialized.
     */
    protected AbstractDescriptorBeanHelper _getHelper()
    {
        if(helper == null)
            helper = _createHelper();
        return helper;
    }

    /**
     * A new bean of this class with the same parent, made through its (parent, generation)
     * constructor, into which the helper copies what this bean sets and excludeProps does not
     * name.
     */
    public AbstractDescriptorBean _createCopy(boolean includeObsolete, List excludeProps)
    {
        AbstractDescriptorBean copy;
        try
        {
            // getConstructor finds only public constructors, so each subclass needs a public
            // (DescriptorBean, int) one; the copy gets generation 0.
            copy = (AbstractDescriptorBean)getClass()
                .getConstructor(new Class[] {DescriptorBean.class, Integer.TYPE})
                .newInstance(new Object[] {parent, Integer.valueOf(0)});
        }
        catch(Exception e)
        {
            // Any reflection failure reaches the caller as an AssertionError carrying the cause,
            // with no checked exception.
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
        return _getHelper().finishCopy(copy, includeObsolete, excludeProps);
    }

    /**
     * The updates that would bring this bean to the proposed one, as the helper's computeDiff
     * finds them.
     */
    public BeanUpdateEvent _computeUpdate(AbstractDescriptorBean proposed)
    {
        AbstractDescriptorBeanHelper helper = _getHelper();
        // Must be set before computeDiff, because computeDiff(propName, ...) reads the proposed
        // bean from helper.event; a later call replaces it.
        helper.event = new BeanUpdateEvent(this, proposed);
        helper.computeDiff(proposed);
        return helper.event;
    }

    public void _applyUpdate(BeanUpdateEvent event)
    {
        BeanUpdateEvent.PropertyUpdate updates[] = event.getUpdateList();
        for(int i = 0; i < updates.length; i++)
            _getHelper().applyPropertyUpdate(event, updates[i]);
    }

    public long _getHashValue()
    {
        // A fresh CRC32 each call, so the hash depends only on the bean's state at that moment.
        return _getHelper().computeHashValue(new CRC32());
    }

    private DescriptorBean parent;
    private boolean isTransient;
    /**
     * Serialized with the bean, so set flags survive writing and reading.
     */
    private BitSet setProperties = new BitSet();
    /**
     * Null after deserialization; _getHelper builds a new one on next use.
     */
    private transient AbstractDescriptorBeanHelper helper;
}
