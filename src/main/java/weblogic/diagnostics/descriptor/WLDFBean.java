package weblogic.diagnostics.descriptor;

/**
 * A diagnostics bean with a Name, which a child bean inherits while its own Name is unset.
 */
public interface WLDFBean
{

    /**
     * Null for a bean with no parent and no Name set.
     */
    public String getName();
}
