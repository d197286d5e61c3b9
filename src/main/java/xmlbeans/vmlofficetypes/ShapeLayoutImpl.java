/*
 * Backs a complex XML element whose shapelayout child, in the Office namespace, is read, replaced
 * or appended through the XmlBeans store. The getter and the adder take the monitor() lock and
 * call check_orphaned() before touching the store.
 */
package xmlbeans.vmlofficetypes;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import office.xmlbeans.vml.office.office.ShapeLayoutType;

public class ShapeLayoutImpl extends XmlComplexContentImpl implements ShapeLayoutType{
    /**
     * A single QName, used at index 0 by every accessor below.
     */
    private static final QName[] PROPERTY_QNAME =
        {
            new QName("urn:schemas-microsoft-com:office:office", "shapelayout")
        };

    private static final long serialVersionUID = 1L;

    public ShapeLayoutImpl(SchemaType sType)
    {
        super(sType);
    }

    @Override
    public office.xmlbeans.vml.office.office.ShapeLayoutElementType getShapelayout()
    {
        synchronized (monitor()) {
            check_orphaned();
            // Index 0 selects the first matching child; when none exists the lookup yields null,
            // which is returned to the caller.
            office.xmlbeans.vml.office.office.ShapeLayoutElementType target = (office.xmlbeans.vml.office.office.ShapeLayoutElementType)get_store().find_element_user(PROPERTY_QNAME[0], 0);
            if(target == null) {
                target = null;
            }
            return target;
        }
    }

    @Override
    public void setShapelayout(office.xmlbeans.vml.office.office.ShapeLayoutElementType shapelayout)
    {
        // Hands the value, the QName and position 0 to the base-class helper, which writes it as
        // the first shapelayout child.
        generatedSetterHelperImpl(
                shapelayout, PROPERTY_QNAME[0], 0,
                (short)1);
    }

    @Override
    public office.xmlbeans.vml.office.office.ShapeLayoutElementType addNewShapelayout()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Appends a new shapelayout child and returns it for the caller to fill in.
            return (office.xmlbeans.vml.office.office.ShapeLayoutElementType)get_store()
                    .add_element_user(PROPERTY_QNAME[0]);
        }
    }
}
