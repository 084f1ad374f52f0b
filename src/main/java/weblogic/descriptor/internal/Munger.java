package weblogic.descriptor.internal;

/**
 * What the reader of a descriptor's XML form hands to its beans.
 */
public class Munger
{

    /**
     * An empty interface, a different type from weblogic.descriptor.internal.SchemaHelper despite
     * the shared name.
     */
    public static interface SchemaHelper
    {
    }

    /**
     * The element being read, and its xpath from the bean that holds it.
     */
    public static class ReaderEventInfo
    {

        public ReaderEventInfo(String elementName, String xpath)
        {
            this.elementName = elementName;
            this.xpath = xpath;
        }

        public String getElementName()
        {
            return elementName;
        }

        public boolean compareXpaths(String xpath)
        {
            // Exact string comparison: "/name" matches "/name" but not "/other/name". A null xpath
            // given to the constructor throws NullPointerException here.
            return this.xpath.equals(xpath);
        }

        private String elementName;
        private String xpath;
    }

}
