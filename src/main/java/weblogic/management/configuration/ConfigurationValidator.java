package weblogic.management.configuration;

public class ConfigurationValidator
{

    /**
     * Null passes, as an unset name is applied as null by an update; an empty name is refused.
     */
    public static void validateName(String name)
        throws IllegalArgumentException
    {
        // Only a zero-length name is refused here; "   " has length 3 and passes.
        if(name != null && name.length() == 0)
            throw new IllegalArgumentException("A name may not be empty");
    }
}
