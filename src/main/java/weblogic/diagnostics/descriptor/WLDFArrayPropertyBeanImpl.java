/*
 * Implements a descriptor bean that adds one string-array property, Value, at index 2 to the
 * configuration-property bean it extends, and passes every other index to the parent class's
 * helpers. setValue stores a cleaned array and reports the change through _postSet.
 * _initializeProperty loads the default both at construction and when _unSet clears index 2. The
 * nested Helper links the property name "Value" to index 2 and handles hashing, diffing, applying
 * updates and copying. SchemaHelper2 links the XML element "value" to the same index and marks it
 * as an array.
 */
package weblogic.diagnostics.descriptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.StringHelper;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

public class WLDFArrayPropertyBeanImpl extends WLDFConfigurationPropertyBeanImpl
    implements WLDFArrayPropertyBean, Serializable
{

    public WLDFArrayPropertyBeanImpl()
    {
        // Assigns the default straight to the field without going through setValue or _postSet.
        _initializeProperty(-1);
    }

    public WLDFArrayPropertyBeanImpl(DescriptorBean parent, int initialGeneration)
    {
        super(parent, initialGeneration);
        _initializeProperty(-1);
    }

    public WLDFArrayPropertyBeanImpl(DescriptorBean parent, int initialGeneration, boolean isRoot)
    {
        super(parent, initialGeneration);
        _setTransient(isRoot);
        _initializeProperty(-1);
    }

    public String[] getValue()
    {
        return _Value;
    }

    public boolean isValueInherited()
    {
        return false;
    }

    public boolean isValueSet()
    {
        return _isSet(2);
    }

    public void setValue(String value[])
    {
        // A null argument becomes an empty array, so the field holds an array after any set. The
        // elements are then trimmed through the helper before the old array is captured for
        // _postSet.
        value = value != null ? value : new String[0];
        value = _getHelper()._trimElements(value);
        String[] _oldVal = _Value;
        _Value = value;
        // Index 2 here must match the index used by isValueSet, _initializeProperty, Helper and
        // SchemaHelper2.
        _postSet(2, _oldVal, value);
    }

    public Object _getKey()
    {
        return super._getKey();
    }

    public void _validate()
        throws IllegalArgumentException
    {
        super._validate();
    }

    protected void _unSet(int idx)
    {
        // _initializeProperty returns true only for an index it handles, which here is only 2. In
        // that case the default is reloaded and just the set flag is cleared. Other indices, such
        // as 0, are passed to the parent's _unSet.
        if(!_initializeProperty(idx))
            super._unSet(idx);
        else
            _markSet(idx, false);
    }

    protected AbstractDescriptorBeanHelper _createHelper()
    {
        return new Helper(this);
    }

    public boolean _isAnythingSet()
    {
        return super._isAnythingSet();
    }

    private boolean _initializeProperty(int idx)
    {
        // An idx of -1 initializes every property of this class, and any idx above -1 initializes
        // only that one. With -1 the switch starts at 2, the only case here, and returns true
        // after the loop. For example, _unSet(2) reloads the default and gets true, while idx 0
        // hits default and gets false.
        boolean initOne = idx > -1;
        if(!initOne)
            idx = 2;
        try
        {
            switch(idx)
            {
            default:
                break;

            case 2:
                // The default is made by splitting the interface's DEFAULT_VALUE constant into an
                // array.
                _Value = StringHelper.split(WLDFArrayPropertyBean.DEFAULT_VALUE);
                if(initOne)
                    return true;
                break;
            }
            if(!initOne)
                return true;
            else
                return false;
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // The body throws no checked exceptions, so any that appears is wrapped in an
            // AssertionError. Runtime exceptions are rethrown unchanged.
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    protected static class Helper extends WLDFConfigurationPropertyBeanImpl.Helper
    {

        public String getPropertyName(int propIndex)
        {
            switch(propIndex)
            {
            case 2:
                return "Value";
            }
            return super.getPropertyName(propIndex);
        }

        public int getPropertyIndex(String propName)
        {
            if(propName.equals("Value"))
                return 2;
            else
                return super.getPropertyIndex(propName);
        }

        public Iterator getChildren()
        {
            // The bean has no child beans, so the combined iterator is built over an empty list.
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc)
        {
            try
            {
                StringBuffer buf = new StringBuffer();
                // The parent's CRC is added as text only when it is non-zero. Value is then
                // appended only if it is set, with its elements run through copyAndSort first, so
                // arrays holding the same strings in a different order give the same text.
                long superValue = super.computeHashValue(crc);
                if(superValue != 0L)
                    buf.append(String.valueOf(superValue));
                if(bean.isValueSet())
                {
                    buf.append("Value");
                    buf.append(Arrays.toString(ArrayUtils.copyAndSort(bean.getValue())));
                }
                crc.update(buf.toString().getBytes());
                return crc.getValue();
            }
            catch(Exception e)
            {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void computeDiff(AbstractDescriptorBean proposedBean)
        {
            try
            {
                super.computeDiff(proposedBean);
                WLDFArrayPropertyBeanImpl otherTyped = (WLDFArrayPropertyBeanImpl)proposedBean;
                // Compares this bean's array with the proposed one under the name "Value", the
                // same string that applyPropertyUpdate checks.
                computeDiff("Value", bean.getValue(), otherTyped.getValue(), true);
            }
            catch(Exception e)
            {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
        {
            try
            {
                WLDFArrayPropertyBeanImpl original = (WLDFArrayPropertyBeanImpl)event.getSourceBean();
                WLDFArrayPropertyBeanImpl proposed = (WLDFArrayPropertyBeanImpl)event.getProposedBean();
                String prop = update.getPropertyName();
                // Derived updates are skipped, so neither this class nor the parent applies them.
                if(update.isDerivedUpdate())
                    return;
                if(prop.equals("Value"))
                {
                    // The proposed array goes through setValue, so it is null-replaced and trimmed
                    // again. _conditionalUnset on index 2 then receives the update's unset flag.
                    original.setValue(proposed.getValue());
                    original._conditionalUnset(update.isUnsetUpdate(), 2);
                } else
                {
                    super.applyPropertyUpdate(event, update);
                }
            }
            catch(RuntimeException e)
            {
                throw e;
            }
            catch(Exception e)
            {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps)
        {
            try
            {
                WLDFArrayPropertyBeanImpl copy = (WLDFArrayPropertyBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                // Value is copied only when it is set and not named in excludeProps, and a null
                // excludeProps excludes nothing. The array is cloned, so the copy and this bean do
                // not share one array.
                if((excludeProps == null || !excludeProps.contains("Value")) && bean.isValueSet())
                {
                    String value[] = bean.getValue();
                    copy.setValue(value == null ? null : value.clone());
                }
                return copy;
            }
            catch(RuntimeException e)
            {
                throw e;
            }
            catch(Exception e)
            {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        protected void inferSubTree(Class clazz, Object currentAnnotation)
        {
            super.inferSubTree(clazz, currentAnnotation);
        }

        private WLDFArrayPropertyBeanImpl bean;

        protected Helper(WLDFArrayPropertyBeanImpl bean)
        {
            super(bean);
            this.bean = bean;
        }
    }


    public SchemaHelper _getSchemaHelper2()
    {
        // One schema helper is kept in a static field, shared by all instances and created on
        // first use.
        if(_schemaHelper == null)
            _schemaHelper = new SchemaHelper2();
        return _schemaHelper;
    }

    public Munger.SchemaHelper _getSchemaHelper()
    {
        // Element lookups go through _getSchemaHelper2 instead, as _getElementName does.
        return null;
    }

    public String _getElementName(int propIndex)
    {
        return _getSchemaHelper2().getElementName(propIndex);
    }

    protected String getSchemaLocation()
    {
        return "http://xmlns.oracle.com/weblogic/weblogic-diagnostics/1.0/weblogic-diagnostics.xsd";
    }

    protected String getTargetNamespace()
    {
        return "http://xmlns.oracle.com/weblogic/weblogic-diagnostics";
    }

    /**
     * Holds the trimmed array after setValue, or the split default after construction or an unset.
     */
    private String _Value[];
    private static SchemaHelper2 _schemaHelper;

    public static class SchemaHelper2
        extends WLDFConfigurationPropertyBeanImpl.SchemaHelper2
        implements SchemaHelper
    {

        public int getPropertyIndex(String elementName)
        {
            // Dispatches on length before comparing text. For example, "value" has length 5 and
            // maps to 2, while any other name goes to the parent helper.
            switch(elementName.length())
            {
            case 5:
                if(elementName.equals("value"))
                    return 2;
                break;
            }
            return super.getPropertyIndex(elementName);
        }

        public SchemaHelper getSchemaHelper(int propIndex)
        {
            switch(propIndex)
            {
            default:
                return super.getSchemaHelper(propIndex);
            }
        }

        public String getElementName(int propIndex)
        {
            switch(propIndex)
            {
            case 2:
                return "value";
            }
            return super.getElementName(propIndex);
        }

        public boolean isArray(int propIndex)
        {
            switch(propIndex)
            {
            case 2:
                // Index 2 is array-valued, matching the String[] field.
                return true;
            }
            return super.isArray(propIndex);
        }

        public boolean isKey(int propIndex)
        {
            switch(propIndex)
            {
            // Index 0 is reported as the key, and getKeyElementNames names it "name", which is the
            // element WLDFBeanImpl maps to index 0.
            case 0:
                return true;
            }
            return super.isKey(propIndex);
        }

        public String[] getKeyElementNames()
        {
            // Builds a new one-element array on every call.
            List indices = new ArrayList();
            indices.add("name");
            return (String[])indices.toArray(new String[0]);
        }

        public SchemaHelper2()
        {
        }
    }

}
