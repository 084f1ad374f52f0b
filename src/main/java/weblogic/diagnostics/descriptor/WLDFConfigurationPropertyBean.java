package weblogic.diagnostics.descriptor;

/**
 * A diagnostics bean that holds one configuration property.
 */
public interface WLDFConfigurationPropertyBean extends WLDFBean
{
}
