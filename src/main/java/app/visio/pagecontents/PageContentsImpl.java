/*
 * Exposes a single PageContents child element of an XMLBeans-backed XML node. Adding and reading
 * both lock the node's monitor and first check that the node is still attached, and only then
 * touch the underlying store. Setting passes the work to the XMLBeans setter helper with the same
 * element name and index 0.
 */
package app.visio.pagecontents;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

import schema.visio.model.schema.office.model.model.PageContentsType;
import schema.visio.model.schema.office.model.model.PageContentsHolder;

public class PageContentsImpl extends XmlComplexContentImpl implements PageContentsHolder {

    private static final long serialVersionUID = 1L;

    /**
     * This is the only element name used by the accessors below, and every accessor reads slot 0
     * of this array.
     */
    private static final QName[] pageContentsQNames = {
            new QName("http://schemas.microsoft.com/office/visio/2012/main", "PageContents") };

    public PageContentsImpl(final SchemaType type) {
        super(type);
    }

    @Override
    public PageContentsType addNewPageContents() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            // This appends a new PageContents child element and returns it typed as
            // PageContentsType.
            return (PageContentsType) this.get_store().add_element_user(PageContentsImpl.pageContentsQNames[0]);
        }
    }

    @Override
    public PageContentsType getPageContents() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            // Index 0 selects the first PageContents child, and the lookup gives null when there
            // is none.
            final PageContentsType target = (PageContentsType) this.get_store().find_element_user(PageContentsImpl.pageContentsQNames[0], 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    @Override
    public void setPageContents(final PageContentsType pageContents) {
        // This replaces the first PageContents child, and the helper does its own locking.
        this.generatedSetterHelperImpl(pageContents, PageContentsImpl.pageContentsQNames[0], 0, (short) 1);
    }

}
