/*
 * Replays a DOM node tree as SAX events. DomTraversal walks the tree and calls the visit and leave
 * methods here, each of which forwards its node to the content, lexical, DTD or declaration
 * handler. Handlers start as no-op implementations and can be replaced through the setters before
 * traverse is called. A root that is not a Document is bracketed by startDocument/endDocument
 * unless wrapFragment is off, while a Document root gets those events, plus its doctype
 * declarations, from visitDocument and leaveDocument. A SAXException from a handler is reported to
 * the error handler as fatal, carried out of the traversal in a DomVisitException, and turned back
 * into a SAXException by traverse.
 */
package app.xml.domsax;

import java.util.Enumeration;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.LocatorImpl;
import org.xml.sax.helpers.NamespaceSupport;

import app.xml.domsax2.NoOpDeclHandler;
import app.xml.domsax2.NoOpLexicalHandler;
import app.xml.tools.dom.sax.core.traversal.DomNodeVisitor;
import app.xml.tools.dom.sax.core.traversal.DomTraversal;
import app.xml.tools.dom.sax.core.traversal.DomVisitException;
import app.xml.tools.dom.sax.core.traversal.EntityDeclUtil;

public class DomToSaxWriter implements DomNodeVisitor {
    private Node node;
    private ContentHandler contentHandler;
    private DTDHandler dtdHandler;
    /**
     * Shared by visitElement and leaveElement: each element pushes one context for its own xmlns
     * declarations, and leaving the element pops it again.
     */
    private final NamespaceSupport namespaceSupport = new NamespaceSupport();
    private ErrorHandler errorHandler;
    private LexicalHandler lexicalHandler;
    private DeclHandler declHandler;
    /**
     * Defaults to true, so a fragment or element root still produces a complete
     * startDocument/endDocument event stream.
     */
    private boolean wrapFragment = true;
    private String systemId;
    private String publicId;

    /**
     * Every handler gets a no-op default, so callbacks can be made without null checks and callers
     * only need to set the handlers they care about.
     */
    public DomToSaxWriter(Node node) {
        this.node = node;
        DefaultHandler noOpHandler = new DefaultHandler();
        contentHandler = noOpHandler;
        dtdHandler = noOpHandler;
        errorHandler = noOpHandler;
        lexicalHandler = new NoOpLexicalHandler();
        declHandler = new NoOpDeclHandler();
    }

    public void setDeclHandler(DeclHandler declHandler) {
        this.declHandler = declHandler;
    }


    public void setContentHandler(ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
    }

    public void setLexicalHandler(LexicalHandler lexicalHandler) {
        this.lexicalHandler = lexicalHandler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setDTDHandler(DTDHandler dtdHandler) {
        this.dtdHandler = dtdHandler;
    }

    public void setWrapFragment(boolean wrapFragment) { this.wrapFragment = wrapFragment; }

    public void traverse(ContentHandler contentHandler) throws SAXException {
        this.setContentHandler(contentHandler);
        traverse();
    }

    /**
     * Example: for an Element root with wrapFragment true, the handler sees startDocument, the
     * element's events, then endDocument. For a Document root, the same pair comes from
     * visitDocument and leaveDocument instead, so wrapping it here would emit them twice.
     */
    public void traverse() throws SAXException {
        try {
            Node effectiveNode = node;
            if(!(effectiveNode instanceof Document) && wrapFragment) {
                beginDocument();
                DomTraversal.traverse(node, this);
                finishDocument();
            } else {
                DomTraversal.traverse(effectiveNode, this);
            }
        } catch(DomVisitException e) {
            // A DomVisitException raised by fail carries the handler's original SAXException,
            // which is rethrown unchanged. Any other cause, or no cause, is reduced to a new
            // SAXException with the message only.
            Exception ee = e.getException();
            if (ee == null) {
                throw new SAXException(e.getMessage());
            }
            if (ee instanceof SAXException) {
                throw (SAXException)ee;
            }
            throw new SAXException(e.getMessage());

        }
    }

    @Override
    public boolean visitNode(Node node) {
        return false;
    }

    /**
     * Used only when traverse wraps a non-Document root. It mirrors the start of visitDocument,
     * without the doctype.
     */
    public void beginDocument() {
        try {
            this.setLocator();
            contentHandler.startDocument();
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    public void finishDocument() {
        try {
            contentHandler.endDocument();
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    // Reports the error as fatal, then aborts the traversal with a DomVisitException
    private void fail(SAXException ex) throws DomVisitException {
        try {
            SAXParseException pex = ex instanceof SAXParseException ?
                    (SAXParseException) ex :
                    new SAXParseException(ex.getMessage(), publicId, systemId, -1, -1, ex);
            errorHandler.fatalError(pex);
            throw new DomVisitException(ex);
        } catch (SAXException ex2) {
            throw new DomVisitException(ex2);
        }
    }

    @Override
    public boolean visitElement(Element elem) {
        try {
            // The context is pushed before the attributes are read, so the prefixes declared on
            // this element stay scoped to it until leaveElement pops the context.
            namespaceSupport.pushContext();

            String ns = elem.getNamespaceURI();
            // SAX uses the empty string, not null, for "no namespace".
            if (ns == null) ns = "";

            String local = elem.getLocalName();
            String rawName = elem.getTagName();

            // Nodes built without namespace support return a null local name, so the tag name
            // stands in for it.
            if (local == null) {
                local = rawName;
            }

            NamedNodeMap list = elem.getAttributes();

            AttributesImpl attributes = new AttributesImpl();
            for (int i = 0, len = list.getLength(); i < len; ++i) {
                Attr attribute = (Attr) list.item(i);

                String attributeNs = attribute.getNamespaceURI();
                if (attributeNs == null) {
                    attributeNs = "";
                }

                String attrLocal = attribute.getLocalName();
                String attrQName = attribute.getName();

                if (attrLocal == null) {
                    attrLocal = attrQName;
                }

                // The declared attribute type is not read from the DOM here, so every attribute is
                // reported as CDATA.
                String attrType = "CDATA";
                String attrValue = attribute.getValue();
                // Example: xmlns:a="urn:x" yields prefix "a", which is declared and reported with
                // startPrefixMapping before startElement, as SAX requires, and is left out of the
                // attribute list. A bare xmlns attribute does not match "xmlns:" and is passed on
                // as an ordinary attribute.
                if (attrQName.startsWith("xmlns:")) {
                    int colon = attrQName.indexOf(':');
                    String prefix = colon == -1 ? "" : attrQName.substring(colon + 1);
                    // NamespaceSupport refuses the reserved prefixes xml and xmlns, and that
                    // refusal ends the traversal through failWith.
                    if (!namespaceSupport.declarePrefix(prefix, attrValue)) {
                        failWith("bad prefix = " + prefix);
                    } else {
                        contentHandler.startPrefixMapping(prefix, attrValue);
                    }
                } else {
                    attributes.addAttribute(attributeNs, attrLocal, attrQName,
                            attrType, attrValue);
                }
            }
            contentHandler.startElement(ns, local, rawName, attributes);

        } catch (SAXException ex) {
            fail(ex);
        }
        // Returns true, as visitDocument, visitDocumentFragment and visitEntityReference also do,
        // while the visitors for text, CDATA, comments and processing instructions return false.
        return true;
    }

    @Override
    public void leaveElement(Element elem) {
        try {
            String ns = elem.getNamespaceURI();
            if (ns == null) {
                ns = "";
            }
            String local = elem.getLocalName();
            String rawName = elem.getTagName();
            if (local == null) {
                local = rawName;
            }
            // endElement comes first, then endPrefixMapping for each prefix declared in this
            // element's context. getDeclaredPrefixes must be read before popContext, which
            // discards that context.
            contentHandler.endElement(ns, local, rawName);
            Enumeration<?> prefixes = namespaceSupport.getDeclaredPrefixes();
            while (prefixes.hasMoreElements()) {
                contentHandler.endPrefixMapping((String) prefixes.nextElement());
            }
            namespaceSupport.popContext();
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    @Override
    public boolean visitAttr(Attr node) {
        return false;
    }

    @Override
    public void leaveAttr(Attr node) {
    }

    @Override
    public boolean visitEntityReference(EntityReference node) {
        try {
            // startEntity and the matching endEntity in leaveEntityReference bracket the events
            // sent between the two calls, so a lexical handler can see which content came from the
            // entity.
            lexicalHandler.startEntity(node.getNodeName());
        } catch (SAXException ex) {
            fail(ex);
        }
        return true;
    }

    @Override
    public void leaveEntityReference(EntityReference node) {
        try {
            lexicalHandler.endEntity(node.getNodeName());
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    @Override
    public boolean visitDocument(Document node) {
        try {
            this.setLocator();
            contentHandler.startDocument();
            // Doctype declarations are sent here, right after startDocument. visitDocumentType
            // returns false and sends nothing itself.
            emitDoctype(node.getDoctype());
        } catch (SAXException ex) {
            fail(ex);
        }
        return true;
    }

    @Override
    public void leaveDocument(Document node) {
        try {
            contentHandler.endDocument();
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    @Override
    public void leaveDocumentFragment(DocumentFragment frag) {
    }

    @Override
    public void leaveNode(Node node) {
    }

    @Override
    public boolean visitDocumentFragment(DocumentFragment node) {
        return true;
    }

    @Override
    public void leaveDocumentType(DocumentType node) {
    }

    @Override
    public void leaveEntity(Entity node) {
    }

    @Override
    public boolean visitNotation(Notation node) {
        return false;
    }

    @Override
    public boolean visitDocumentType(DocumentType node) {
        return false;
    }

    @Override
    public void leaveNotation(Notation node) {
    }

    @Override
    public boolean visitEntity(Entity node) {
        return false;
    }


    @Override
    public boolean visitProcessingInstruction(ProcessingInstruction pi) {
        try {
            contentHandler.processingInstruction(pi.getTarget(), pi.getData());
        } catch (SAXException ex) {
            fail(ex);
        }

        return false;
    }

    @Override
    public boolean visitText(Text node) {
        try {
            String data = node.getData();
            // The whole text node goes to the handler in one characters call covering its full
            // length.
            contentHandler.characters(data.toCharArray(), 0, data.length());
        } catch (SAXException ex) {
            fail(ex);
        }
        return false;
    }

    @Override
    public boolean visitCDATASection(CDATASection node) {
        try {
            // Character data goes to the content handler, and the lexical handler only marks where
            // the CDATA section begins and ends.
            lexicalHandler.startCDATA();
            String datastring = node.getData();
            contentHandler.characters(datastring.toCharArray(), 0, datastring.length());
            lexicalHandler.endCDATA();
        } catch (SAXException ex) {
            this.fail(ex);
        }
        return false;
    }

    @Override
    public boolean visitComment(Comment node) {
        try {
            String data = node.getData();
            lexicalHandler.comment(data.toCharArray(), 0, data.length());
        } catch (SAXException ex) {
            this.fail(ex);
        }

        return false;
    }

    @Override
    public void leaveProcessingInstruction(ProcessingInstruction pi) {
    }

    @Override
    public void leaveText(Text node) {
    }

    @Override
    public void leaveCDATASection(CDATASection node) {
    }

    @Override
    public void leaveComment(Comment node) {
    }

    private void emitDoctype(DocumentType doctype) {
        if (doctype == null) {
            return;
        }
        try {

            String sysId = doctype.getSystemId();
            String pubId = doctype.getPublicId();
            String intSet = doctype.getInternalSubset();

            // startDTD/endDTD are sent only when there is a system id. Example: a doctype with a
            // system id and no internal subset gets startDTD, endDTD, then its entity and notation
            // declarations. With an internal subset, the declarations fall between startDTD and
            // endDTD. With no system id, the declarations are sent without any DTD bracket.
            if (sysId != null) {
                lexicalHandler.startDTD(doctype.getName(), pubId, sysId);

                if (intSet == null) {
                    lexicalHandler.endDTD();
                    emitEntitiesAndNotations(doctype);
                } else {
                    emitEntitiesAndNotations(doctype);
                    lexicalHandler.endDTD();
                }
            } else {
                emitEntitiesAndNotations(doctype);
            }
        } catch (SAXException ex) {
            this.fail(ex);
        }
    }

    private void emitEntitiesAndNotations(DocumentType doctype) {
        try {
            NamedNodeMap emap = doctype.getEntities();
            for (int i = 0, len = emap.getLength(); i < len; ++i) {
                Entity e = (Entity) emap.item(i);
                String pubId = e.getPublicId();
                String sysId = e.getSystemId();
                String notation = e.getNotationName();
                // An entity with neither a public nor a system id is treated as internal, and its
                // value is built by EntityDeclUtil.
                if (pubId == null && sysId == null) { // internal
                    emitInternalEntity(e);
                } else {
                    emitUnparsedOrExternal(e.getNodeName(), pubId, sysId, notation);
                }
            }
            NamedNodeMap nmap = doctype.getNotations();

            for (int i = 0, len = nmap.getLength(); i < len; ++i) {
                Notation n = (Notation) nmap.item(i);
                String pubId = n.getPublicId();
                String sysId = n.getSystemId();
                // Notations are reported after all entities, each with the public and system ids
                // as the DOM gives them.
                dtdHandler.notationDecl(n.getNodeName(), pubId, sysId);
            }
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    private void setLocator() {
        // No locator is sent when neither id is known. Otherwise it carries line and column -1,
        // since a DOM tree has no source positions.
        if (systemId == null && publicId == null) {
            return;
        }
        emitLocator(systemId, publicId);
    }

    private void emitLocator(String sysId, String pubId) {
        LocatorImpl locator = new LocatorImpl();
        locator.setSystemId(sysId);
        locator.setPublicId(pubId);
        locator.setLineNumber(-1);
        locator.setColumnNumber(-1);
        contentHandler.setDocumentLocator(locator);
    }

    private void emitInternalEntity(Entity e) {
        try {
            String name = e.getNodeName();
            String value = EntityDeclUtil.getEntityValue(e);

            declHandler.internalEntityDecl(name, value);
        } catch (SAXException ex) {
            fail(ex);
        }
    }

    private void failWith(String msg) throws DomVisitException {
        // This is built without a cause, so fail passes it to fatalError as it is.
        SAXParseException x = new SAXParseException(msg, publicId, systemId, -1, -1);
        fail(x);
    }

    private void emitUnparsedOrExternal(String name, String pubId, String sysId, String notation) {
        try {
            // A notation name marks an unparsed entity, which goes to the DTD handler. Without
            // one, the entity is a parsed external entity and goes to the declaration handler.
            if (notation == null) {
                declHandler.externalEntityDecl(name, pubId, sysId);
            } else {
                dtdHandler.unparsedEntityDecl(name, pubId, sysId, notation);
            }
        } catch (SAXException ex) {
            fail(ex);
        }
    }



}
