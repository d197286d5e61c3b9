/*
 * Holds an XML string value checked against the enumeration of the given schema type, exposing it
 * as OfficeStringEnumType through the XmlBeans enumeration holder.
 */
package xmlbeans.vmlofficetypes;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

import office.xmlbeans.vml.office.office.OfficeStringEnumType;

public class OfficeStringEnum extends JavaStringEnumerationHolderEx implements OfficeStringEnumType{
    private static final long serialVersionUID = 1L;

	public OfficeStringEnum(SchemaType sType)
    {
        super(sType, false);
    }

    /**
     * Lets subclasses pass their own flag to the superclass, while the public constructor passes
     * false.
     */
    protected OfficeStringEnum(SchemaType sType, boolean b)
    {
        super(sType, b);
    }

}
