package weblogic.descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The difference between a bean (the source) and a proposed bean of the same class, as one
 * PropertyUpdate for each property that differs.
 */
public class BeanUpdateEvent
{

    public BeanUpdateEvent(DescriptorBean sourceBean, DescriptorBean proposedBean)
    {
        this.sourceBean = sourceBean;
        this.proposedBean = proposedBean;
    }

    public DescriptorBean getSourceBean()
    {
        return sourceBean;
    }

    public DescriptorBean getProposedBean()
    {
        return proposedBean;
    }

    public void addUpdate(PropertyUpdate update)
    {
        updates.add(update);
    }

    public PropertyUpdate[] getUpdateList()
    {
        // A new array on each call, in the order the updates were added; changing it leaves the
        // event's list as it was.
        return (PropertyUpdate[])updates.toArray(new PropertyUpdate[0]);
    }

    private DescriptorBean sourceBean;
    private DescriptorBean proposedBean;
    /**
     * This order is the order _applyUpdate applies them in.
     */
    private List updates = new ArrayList();

    /**
     * As AbstractDescriptorBeanHelper.computeDiff builds them, unset and derived are never both
     * true.
     */
    public static class PropertyUpdate
    {

        /**
         * An unset update is one where the source sets the property and the proposed bean does
         * not; a derived update one where neither sets it.
         */
        public PropertyUpdate(String propertyName, boolean unsetUpdate, boolean derivedUpdate)
        {
            this.propertyName = propertyName;
            this.unsetUpdate = unsetUpdate;
            this.derivedUpdate = derivedUpdate;
        }

        public String getPropertyName()
        {
            return propertyName;
        }

        public boolean isUnsetUpdate()
        {
            return unsetUpdate;
        }

        public boolean isDerivedUpdate()
        {
            return derivedUpdate;
        }

        private String propertyName;
        private boolean unsetUpdate;
        private boolean derivedUpdate;
    }

}
