package weblogic.descriptor.internal;

/**
 * Maps a bean class's XML element names to its property indexes and back.
 */
public interface SchemaHelper
{

    /**
     * -1 for an element name the bean does not have.
     */
    public int getPropertyIndex(String elementName);

    public SchemaHelper getSchemaHelper(int propIndex);

    public String getElementName(int propIndex);

    public boolean isArray(int propIndex);

    public boolean isKey(int propIndex);

    public boolean hasKey();

    /**
     * For the WLDF beans this is {"name"}.
     */
    public String[] getKeyElementNames();
}
