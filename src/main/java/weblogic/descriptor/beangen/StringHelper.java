package weblogic.descriptor.beangen;

/**
 * String conversions for bean property defaults.
 */
public class StringHelper
{

    /**
     * A comma-separated list into its trimmed elements; null or blank gives an empty array.
     */
    public static String[] split(String list)
    {
        if(list == null || list.trim().length() == 0)
            return new String[0];
        // String.split drops trailing empty elements but keeps inner ones: "a,b," gives [a, b],
        // "a,,b" gives [a, , b].
        String elements[] = list.split(",");
        for(int i = 0; i < elements.length; i++)
            elements[i] = elements[i].trim();
        return elements;
    }
}
