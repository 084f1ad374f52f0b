package weblogic.descriptor;

/**
 * A bean of a descriptor tree; a bean's parent is one too.
 */
public interface DescriptorBean
{
}
