package weblogic.descriptor.internal;

/**
 * The answers for an element or property index that no subclass knows.
 */
public abstract class AbstractSchemaHelper2
    implements SchemaHelper
{

    /**
     * -1 marks an element no schema helper in the chain knows.
     */
    public int getPropertyIndex(String elementName)
    {
        return -1;
    }

    public SchemaHelper getSchemaHelper(int propIndex)
    {
        return null;
    }

    public String getElementName(int propIndex)
    {
        return null;
    }

    public boolean isArray(int propIndex)
    {
        return false;
    }

    public boolean isKey(int propIndex)
    {
        return false;
    }
}
