package weblogic.diagnostics.descriptor;

/**
 * A configuration property holding a string array.
 */
public interface WLDFArrayPropertyBean extends WLDFConfigurationPropertyBean
{

    /**
     * The default Value as a comma-separated list; null, as no default is known, gives an empty
     * array.
     */
    public static final String DEFAULT_VALUE = null;
}
