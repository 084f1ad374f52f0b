/*
 * Implements the base diagnostics descriptor bean with two properties, Name at index 0 and Id at
 * index 1. Name also serves as the bean's key. Setters store fields and report through _postSet,
 * and _initializeProperty resets the fields at construction and on _unSet. When Name is not set
 * locally, it is read from the parent bean. The nested Helper links property names to indices and
 * drives hashing, diffing, update application and copying, while SchemaHelper2 links the XML
 * elements "name" and "id" to the same indices.
 */
package weblogic.diagnostics.descriptor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;
import weblogic.management.configuration.ConfigurationValidator;
import weblogic.utils.collections.CombinedIterator;

public class WLDFBeanImpl extends AbstractDescriptorBean
    implements WLDFBean, Serializable
{

    public WLDFBeanImpl()
    {
        _initializeProperty(-1);
    }

    public WLDFBeanImpl(DescriptorBean parent, int initialGeneration)
    {
        super(parent, initialGeneration);
        _initializeProperty(-1);
    }

    public WLDFBeanImpl(DescriptorBean parent, int initialGeneration, boolean isRoot)
    {
        super(parent, initialGeneration);
        _setTransient(isRoot);
        _initializeProperty(-1);
    }

    public String getName()
    {
        // When Name is not set here, it is read from the parent bean cast to WLDFBean. With no
        // parent the result is null, and a NullPointerException during that lookup falls through
        // to the local field.
        if(!_isSet(0))
        {
            try
            {
                return getParentBean() != null ? ((WLDFBean)getParentBean()).getName() : null;
            }
            catch(NullPointerException e) { }
        }
        return _Name;
    }

    public boolean isNameInherited()
    {
        return false;
    }

    public boolean isNameSet()
    {
        return _isSet(0);
    }

    public void setName(String name)
    {
        // Trims before validating, so " a " is checked and stored as "a", and null is passed to
        // validateName as null. Validation runs before the field is assigned, so if it throws, the
        // old name is kept.
        name = name != null ? name.trim() : null;
        ConfigurationValidator.validateName(name);
        String _oldVal = _Name;
        _Name = name;
        _postSet(0, _oldVal, name);
    }

    public long getId()
    {
        return _Id;
    }

    public boolean isIdInherited()
    {
        return false;
    }

    public boolean isIdSet()
    {
        return _isSet(1);
    }

    public void setId(long id)
        throws InvalidAttributeValueException
    {
        // Any long is accepted, and the old value goes to _postSet under index 1.
        long _oldVal = _Id;
        _Id = id;
        _postSet(1, _oldVal, id);
    }

    public Object _getKey()
    {
        // Because the key is getName(), an unset name can resolve to the parent's name.
        return getName();
    }

    public void _validate()
        throws IllegalArgumentException
    {
        super._validate();
    }

    public boolean _hasKey()
    {
        return true;
    }

    public boolean _isPropertyAKey(Munger.ReaderEventInfo info)
    {
        // Only an element named "name" is checked as a key, and only if its xpath matches this
        // bean's name property. Any other element defers to the parent class.
        String elementName = info.getElementName();
        switch(elementName.length())
        {
        case 4:
            if(elementName.equals("name"))
                return info.compareXpaths(_getPropertyXpath("name"));
            break;
        }
        return super._isPropertyAKey(info);
    }

    protected void _unSet(int idx)
    {
        // Indices 0 and 1 are reset here and have only their set flag cleared. Any other index
        // goes to the parent.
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
        // With -1 the switch starts at case 1 and falls through to case 0, setting Id to 0 and
        // Name to null. With one index, the matching case returns right after its own reset, so
        // _unSet(1) leaves Name as it is.
        boolean initOne = idx > -1;
        if(!initOne)
            idx = 1;
        try
        {
            switch(idx)
            {
            default:
                break;

            case 1:
                _Id = 0L;
                if(initOne)
                    return true;
                // fall through

            case 0:
                _Name = null;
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
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    protected static class Helper extends AbstractDescriptorBeanHelper
    {

        public String getPropertyName(int propIndex)
        {
            switch(propIndex)
            {
            case 0:
                return "Name";

            case 1:
                return "Id";
            }
            return super.getPropertyName(propIndex);
        }

        public int getPropertyIndex(String propName)
        {
            // Matching is case-sensitive: "Name" gives 0, but the XML spelling "name" falls to the
            // parent. Element names are resolved by SchemaHelper2 instead.
            if(propName.equals("Id"))
                return 1;
            if(propName.equals("Name"))
                return 0;
            else
                return super.getPropertyIndex(propName);
        }

        public Iterator getChildren()
        {
            List iterators = new ArrayList();
            return new CombinedIterator(iterators);
        }

        protected long computeHashValue(CRC32 crc)
        {
            try
            {
                StringBuffer buf = new StringBuffer();
                // The parent's CRC is added as text first if it is non-zero, then Id, then Name,
                // each only when set. Because Name is hashed only when set, a name inherited from
                // the parent never enters the hash.
                long superValue = super.computeHashValue(crc);
                if(superValue != 0L)
                    buf.append(String.valueOf(superValue));
                if(bean.isIdSet())
                {
                    buf.append("Id");
                    buf.append(String.valueOf(bean.getId()));
                }
                if(bean.isNameSet())
                {
                    buf.append("Name");
                    buf.append(String.valueOf(bean.getName()));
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
                WLDFBeanImpl otherTyped = (WLDFBeanImpl)proposedBean;
                // Id is diffed with the flag false and Name with true. Both property names must
                // match the strings applyPropertyUpdate compares.
                computeDiff("Id", bean.getId(), otherTyped.getId(), false);
                computeDiff("Name", bean.getName(), otherTyped.getName(), true);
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
                WLDFBeanImpl original = (WLDFBeanImpl)event.getSourceBean();
                WLDFBeanImpl proposed = (WLDFBeanImpl)event.getProposedBean();
                String prop = update.getPropertyName();
                if(update.isDerivedUpdate())
                    return;
                if(prop.equals("Id"))
                    original._conditionalUnset(update.isUnsetUpdate(), 1);
                else
                if(prop.equals("Name"))
                {
                    // Name is copied through setName, so it is trimmed and validated again before
                    // _conditionalUnset on index 0 receives the update's unset flag.
                    original.setName(proposed.getName());
                    original._conditionalUnset(update.isUnsetUpdate(), 0);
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
                WLDFBeanImpl copy = (WLDFBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                // Name is copied only when set and not listed in excludeProps, where null lists
                // nothing. It goes through setName, so validation runs again on the copy.
                if((excludeProps == null || !excludeProps.contains("Name")) && bean.isNameSet())
                    copy.setName(bean.getName());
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

        private WLDFBeanImpl bean;

        protected Helper(WLDFBeanImpl bean)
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
     * The getters read these fields directly, so only the set flags tell a default 0 or null apart
     * from an explicit one.
     */
    private long _Id;
    private String _Name;
    private static SchemaHelper2 _schemaHelper;

    public static class SchemaHelper2 extends AbstractSchemaHelper2
        implements SchemaHelper
    {

        public int getPropertyIndex(String elementName)
        {
            // Dispatches on length first. For example, "id" has length 2 and gives 1, and "name"
            // has length 4 and gives 0. Other lengths or spellings go to AbstractSchemaHelper2.
            switch(elementName.length())
            {
            case 2:
                if(elementName.equals("id"))
                    return 1;
                break;

            case 4:
                if(elementName.equals("name"))
                    return 0;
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
            case 0:
                return "name";

            case 1:
                return "id";
            }
            return super.getElementName(propIndex);
        }

        public boolean isKey(int propIndex)
        {
            switch(propIndex)
            {
            // Index 0 (name) is the key, which agrees with _getKey, _hasKey and
            // getKeyElementNames.
            case 0:
                return true;
            }
            return super.isKey(propIndex);
        }

        public boolean hasKey()
        {
            return true;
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
