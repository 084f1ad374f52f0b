package weblogic.descriptor.internal;

import java.io.Serializable;
import java.util.BitSet;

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
        return setProperties.get(idx);
    }

    protected void _markSet(int idx, boolean set)
    {
        setProperties.set(idx, set);
    }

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

    private DescriptorBean parent;
    private boolean isTransient;
    private BitSet setProperties = new BitSet();
    private transient AbstractDescriptorBeanHelper helper;
}
