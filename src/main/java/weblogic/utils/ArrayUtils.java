package weblogic.utils;

import java.util.Arrays;

public class ArrayUtils
{

    /**
     * A sorted copy of the array; the argument is left untouched.
     */
    public static Object[] copyAndSort(Object array[])
    {
        // The clone is shallow, so the elements are shared with the argument.
        Object copy[] = (Object[])array.clone();
        // Elements must be mutually Comparable; otherwise this throws ClassCastException, and a
        // null element throws NullPointerException.
        Arrays.sort(copy);
        return copy;
    }
}
