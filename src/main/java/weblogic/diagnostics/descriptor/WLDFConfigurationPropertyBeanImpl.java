package weblogic.diagnostics.descriptor;

import java.io.Serializable;

import weblogic.descriptor.DescriptorBean;

/**
 * Base of the configuration property beans. It adds no property of its own: Name (index 0) and
 * Id (index 1) come from WLDFBeanImpl, and subclasses start at index 2.
 */
public class WLDFConfigurationPropertyBeanImpl extends WLDFBeanImpl
    implements WLDFConfigurationPropertyBean, Serializable
{

    public WLDFConfigurationPropertyBeanImpl()
    {
    }

    /**
     * _createCopy makes copies through this public (DescriptorBean, int) constructor.
     */
    public WLDFConfigurationPropertyBeanImpl(DescriptorBean parent, int initialGeneration)
    {
        super(parent, initialGeneration);
    }

    /**
     * Adds no hook of its own; every call goes on to WLDFBeanImpl.Helper.
     */
    protected static class Helper extends WLDFBeanImpl.Helper
    {

        protected Helper(WLDFConfigurationPropertyBeanImpl bean)
        {
            super(bean);
        }
    }


    /**
     * Adds no element; indexes 0 and 1 stay with WLDFBeanImpl and subclasses map from 2 up.
     */
    public static class SchemaHelper2 extends WLDFBeanImpl.SchemaHelper2
    {

        public SchemaHelper2()
        {
        }
    }

}
