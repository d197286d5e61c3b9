/*
 * Replays a DOM tree as SAX events by acting as a node visitor: the walker calls the enter, visit
 * and leave methods for each node, and each one forwards to the content, lexical, DTD or
 * declaration handler. enterDocument sends an optional locator, startDocument and the doctype's
 * declarations. enterElement pushes a namespace context and turns xmlns attributes into prefix
 * mappings, and leaveElement ends those mappings and pops the context, so enter and leave calls
 * must come in pairs. Every caught SAXException goes through reportError to the error handler. The
 * handlers and ids should be set through the setters before the walk starts.
 */
package app.xml.domsax2;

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
import app.xml.dom.sax.convert.walker.visitor.DomNodeVisitor;
import app.xml.dom.sax.convert.walker.visitor.DomVisitException;
import app.xml.dom.sax.convert.walker.visitor.EntityDeclUtil;

public class DomToSaxWriter implements DomNodeVisitor{
private  String systemId, publicId;
private  DTDHandler dtdHandler;
private  ContentHandler contentHandler;
private  ErrorHandler errorHandler;
private  LexicalHandler lexicalHandler;
private  DeclHandler declHandler;
private NamespaceSupport namespaceSupport;
private boolean rethrowErrors;

public  DomToSaxWriter(){
// One DefaultHandler serves as DTD, content and error handler. Its fatalError throws the exception
// it is given, so by default reportError ends the walk with a DomVisitException.
DefaultHandler handler =new DefaultHandler();
dtdHandler = handler;
contentHandler = handler;
errorHandler = handler;
// Lexical events (CDATA bounds, comments, entity bounds, DTD start and end) and entity
// declarations go to these objects unless setLexicalHandler or setDeclHandler replaces them.
lexicalHandler =new NoOpLexicalHandler();
declHandler = new NoOpDeclHandler();
namespaceSupport =new NamespaceSupport();
// While false, only the error handler's fatalError decides whether an error stops the walk.
rethrowErrors =false;
}


/**
 * A null doctype emits nothing. With a system id, the DTD events are wrapped in startDTD and
 * endDTD. If there is an internal subset, the declarations go between the two; if not, endDTD
 * comes first and the declarations follow it. Without a system id, no startDTD is sent, only the
 * entity and notation declarations.
 */
private void emitDocumentType(DocumentType documentType) {
if (documentType == null) {
    return;
}
try {
    // These locals hide the writer's own systemId and publicId fields; they hold only the
    // doctype's ids.
    String systemId =documentType.getSystemId(),publicId=documentType.getPublicId();

		String internalSubset =documentType.getInternalSubset();

    if (systemId != null) {

		String name = documentType.getName();

		lexicalHandler.startDTD(name, publicId, systemId);

		if (internalSubset == null)
		{

		 lexicalHandler.endDTD();

		 emitDtdDeclarations(documentType);

		} else 
		{

		    emitDtdDeclarations(documentType);
		    lexicalHandler.endDTD();
		}

	    } else {
		  emitDtdDeclarations(documentType);
	    }
	} catch (SAXException sex) {
	    reportError(sex);
	}
    }

/**
 * Non-parse exceptions are wrapped with this writer's public and system ids and line/column -1. A
 * DomVisitException is thrown when rethrowErrors is set and fatalError returns normally, or when
 * the error handler throws.
 */
private void reportError(SAXException sex) throws DomVisitException {
try {
    SAXParseException SAXParseException;
    if (sex instanceof SAXParseException) {
    	SAXParseException = (SAXParseException) sex;
    } else {
    	// The wrapper carries the writer's ids, not the DOM node's, and keeps the original
    	// exception as its cause.
    	SAXParseException = new SAXParseException(sex.getMessage(), publicId, systemId, -1, -1, sex);
    }
    errorHandler.fatalError(SAXParseException);
    // This is reached only if fatalError returned normally.
    if (rethrowErrors)
		throw new DomVisitException(sex);
	    
	} catch (SAXException ex2) {
	    // A DefaultHandler rethrows from fatalError, so by default every error ends up here.
	    // Callers declare no throws clause, so DomVisitException must be unchecked.
	    throw new DomVisitException(ex2);
	}
    }
/**
 * Entities are sent first and notations after them, each in map order. An entity with neither a
 * public nor a system id counts as internal; any other entity is external.
 */
private void emitDtdDeclarations(DocumentType documentType) 
{
try {
	    NamedNodeMap namedNodeMap = documentType.getEntities();
	    int length = namedNodeMap.getLength();

	    for (int i = 0; i < length; i++) {

		Entity entity = (Entity) namedNodeMap.item(i);
		String publicId = entity.getPublicId();
		String systemId = entity.getSystemId();
		String notationName = entity.getNotationName();

		if (publicId == null && systemId == null) 
		{
		    /*
		     * this is an internal general entity, so emit DeclHandler.internalEntityDecl(String
		     * entityName, String value)
		     */

			emitInternalEntity(entity);

		} else 
		{
		    /*
		     * this is an external ( parsed or unparsed ) entity, so emit. if it has a notation name,
		     * then its an /unparsed/ entity, which is handled by the DTDHandler.unparsedEntityDecl(..)
		     * otherwise, its a parsed external entity, handled by
		     * DeclHandler.externalEntityDecl(String entityName, String publicId, String systemId);
		     */
		   emitEntityDecl(entity.getNodeName(), publicId, systemId, notationName);
		}

	    }// end for.

    /* emit notation declarations */
	    namedNodeMap = documentType.getNotations();
	    length =namedNodeMap.getLength();

	    for (int i = 0; i < length; i++) 
	    {
		Notation notation = (Notation) namedNodeMap.item(i);

		String publicId = notation.getPublicId();
		String systemId = notation.getSystemId();
		String notationName = notation.getNodeName();


		dtdHandler.notationDecl(notationName, publicId, systemId);

	    }// end for.
	} catch (SAXException sex) 
	{
	    reportError(sex);
	}
}



/*
     * only emit a Locator if either a systemId or publicId have been set.
     */

    private void emitLocator() {
	// If no id has been set, setDocumentLocator is never called on the content handler.
	if (systemId == null && publicId == null) {
	    return;
	}
	installLocator(systemId, publicId);
    }

    /**
     * Line and column are fixed at -1 because a DOM node carries no source position.
     */
    private void installLocator(String systemId, String publicId) {
	LocatorImpl locatorImpl = new LocatorImpl();
	/*
	 * there is no location information, so line and column are -1.
	 */
	locatorImpl.setSystemId(this.systemId);
	locatorImpl.setPublicId(this.publicId);
	locatorImpl.setLineNumber(-1);
	locatorImpl.setColumnNumber(-1);
	contentHandler.setDocumentLocator(locatorImpl);
    }

    /*
     * emit an internal entity declaration to the DeclHandler.
     */

    private void emitInternalEntity(Entity e) {
	try 
	{
	    // The value comes from EntityDeclUtil, not from the entity's child nodes.
	    declHandler.internalEntityDecl(e.getNodeName(), EntityDeclUtil.getEntityValue(e));
	} catch (SAXException sex) {
	    reportError(sex);
	}
    }

    /**
     * A SAXParseException is built here so that reportError passes it on without wrapping it
     * again.
     */
    private void reportParseError(String msg) throws DomVisitException {
	SAXParseException spe = new SAXParseException(msg, publicId, systemId, -1, -1);
	reportError(spe);
    }


    private void emitEntityDecl(String entityName, String publicId, String systemId, String notationName) 
    {
		try 
		{
		    // A null notation name marks a parsed external entity; any other value marks an
		    // unparsed entity, which goes to the DTD handler instead.
		    if (notationName == null) 
		    {

			declHandler.externalEntityDecl(entityName, publicId, systemId);
	
		    } else 
		    {
			/* unparsed entity */
			dtdHandler.unparsedEntityDecl(entityName, publicId, systemId, notationName);
		    }

		} catch (SAXException sex) 
		{
		    reportError(sex);
		}
    }
//setter
public void setRethrowErrors(boolean rethrowErrors) {
	 this.rethrowErrors = rethrowErrors;
    }

public void setDeclHandler(DeclHandler declHandler) 
{
    this.declHandler = declHandler;
}



public void setSystemId(String systemId) 
{
    this.systemId = systemId;
}

public void setContentHandler(ContentHandler contentHandler) 
{
    this.contentHandler = contentHandler;
}

public void setErrorHandler(ErrorHandler errorHandler) 
{
    this.errorHandler = errorHandler;
}


@Override
public boolean enterEntityReference(EntityReference entityReference)
{
	 // The child nodes of the reference are emitted between this startEntity and the endEntity in
	 // leaveEntityReference.
	 try 
	 {

		lexicalHandler.startEntity(entityReference.getNodeName());

	 } catch (SAXException sex) 
	 {
	    reportError(sex);
	 }
		 return true; // visit children.

}



    /**
     * The locator goes out before startDocument, because SAX expects setDocumentLocator first. The
     * DTD events follow startDocument. Returning true lets the walker go on into the child nodes.
     */
    @Override
    public boolean enterDocument(Document document) {
	try 
	{
	    emitLocator();
	    contentHandler.startDocument();

		emitDocumentType(document.getDoctype());
	    

	} catch (SAXException sex) 
	{
	    reportError(sex);
	}
		// visit nodes.
	return true;
    }


/**
 * Opens the event stream like enterDocument but sends no DTD events; it pairs with the public
 * endDocument.
 */
public void startDocument()
{
	try {
	    emitLocator();
	    contentHandler.startDocument();
    } catch (SAXException sex) 
	{
	    reportError(sex);
	}

}
   
    @Override
    public void leaveDocument(Document document) 
    {
	    try 
	    {
		contentHandler.endDocument();
	    } catch (SAXException sex) 
	    {
	    	reportError(sex);
	    }
    }

    
@Override
public boolean enterElement(Element element) 
    {
	try 
	{
	    NamespaceSupport nss = namespaceSupport;

	    // A context is pushed for every element, even one with no declarations, so that popContext
	    // in leaveElement always has one to match.
	    nss.pushContext();
	    String namespaceURI = element.getNamespaceURI();

	    // SAX uses an empty string, not null, for "no namespace", for elements and attributes
	    // alike.
	    if (namespaceURI == null)
	    {
    		namespaceURI = "";
	    }

	    String localName = element.getLocalName();
	    String tagName = element.getTagName();
	    NamedNodeMap namedNodeMap = element.getAttributes();

	    AttributesImpl attributesImpl = new AttributesImpl();
	    int length = namedNodeMap.getLength();

	    for (int i = 0; i < length; i++) 
	    {
		Attr attr = (Attr) namedNodeMap.item(i);
		String attrNS = attr.getNamespaceURI();

		if (attrNS == null) 
		{
		    attrNS = "";
		}

		String attrLocalName = attr.getLocalName();
		String attrTagName = attr.getName();
		String attrValue = attr.getValue();

		// "xmlns" gives the default prefix "" and "xmlns:p" gives "p". These attributes become
		// prefix mappings and are left out of the attribute list.
		if (attrTagName.startsWith("xmlns"))
		{
		    int pos = attrTagName.indexOf(':');
		    String prefix;
		    if (pos == -1) 
		    {
			prefix = "";
		    } else {
			prefix = attrTagName.substring(pos + 1);
		    }

		    // NamespaceSupport refuses the reserved prefixes xml and xmlns, and such a declaration
		    // is reported as an error.
		    if (!nss.declarePrefix(prefix, attrValue)) 
		    {
			reportParseError("bad prefix = " + prefix);
		    } else 
		    {
			contentHandler.startPrefixMapping(prefix, attrValue);
		    }
		} else 
		{
		    // The DOM keeps no attribute types, so every attribute is sent as CDATA. For example,
		    // <a xmlns:p="u" p:x="1"> yields startPrefixMapping("p","u") and then a startElement
		    // with the single attribute p:x.
		    attributesImpl.addAttribute(attrNS, attrLocalName, attrTagName, "CDATA", attrValue);
		}
	    }// end for
	    // startElement comes after all of the element's prefix mappings, the order SAX requires.
	    contentHandler.startElement(namespaceURI, localName, tagName, attributesImpl);
	} catch (SAXException sex) 
	{
    	reportError(sex);
	}
		return true; // yes, visit children.
    }

    @Override
    public void leaveElement(Element element) {
	// The order is endElement, then one endPrefixMapping for each prefix this element declared,
	// then the pop. Popping first would lose those prefixes.
	try {
	    String namespaceURI = element.getNamespaceURI();
	    namespaceURI = (namespaceURI == null) ? "" : namespaceURI;
	    String localName = element.getLocalName();
	    String qname =element.getTagName();

	    contentHandler.endElement(namespaceURI, localName, qname);
	    Enumeration<?> declared = namespaceSupport.getDeclaredPrefixes();
	    while (declared.hasMoreElements()) {
		contentHandler.endPrefixMapping((String) declared.nextElement());
	    }
	    namespaceSupport.popContext();
	} catch (SAXException sex) {
	    reportError(sex);
	}
    }

    @Override
    public boolean visitCDATA(CDATASection cdata) 
    {
	try 
	{
	    // The CDATA bounds go to the lexical handler, while the text itself goes to the content
	    // handler as one characters call.
	    lexicalHandler.startCDATA();
	    String data =cdata.getData();
	    contentHandler.characters(data.toCharArray(), 0, data.length());
	    lexicalHandler.endCDATA();
	} catch (SAXException sex) 
	{
	    reportError(sex);
	}
		return false; // no children.
    }

	@Override
	public void leaveCDATA(CDATASection cdata) {
		
	}

    @Override
    public boolean visitText(Text text) 
    {
	    try 
	    {
		// The whole text node is sent in a single characters call.
		String data = text.getData();
		contentHandler.characters(data.toCharArray(), 0, data.length());
	    } catch (SAXException sex) 
	    {
	    	reportError(sex);
	    }
		return false; // no children.
    }

	@Override
	public void leaveText(Text text) {
		
	}


    @Override
    public  boolean visitProcessingInstruction(ProcessingInstruction pi) 
    {
	    try {
		    // Target and data are passed through as they stand in the DOM.
		    contentHandler.processingInstruction(pi.getTarget(), pi.getData());

	    } catch (SAXException sex)
	    {
		reportError(sex);
	    }
		return false; // no children.
    }

	
	@Override
	public void leaveProcessingInstruction(ProcessingInstruction processingInstruction) {
	}


public void endDocument()
{
try 
{
    // Closes the stream opened by startDocument; when the walk is driven by a Document node,
    // leaveDocument does the same.
    contentHandler.endDocument();
} catch (SAXException sex) 
{
    reportError(sex);
}

}

public void setDtdHandler(DTDHandler dtdHandler) {
 this.dtdHandler = dtdHandler;
    }

public void setPublicId(String publicId) {
this.publicId = publicId;
    }

public void setLexicalHandler(LexicalHandler lexHandler)
 {
this.lexicalHandler = lexHandler;
    }

@Override
public void leaveEntityReference(EntityReference entityReference)
{
	// Closes the entity opened in enterEntityReference, after the reference's children have been
	// sent.
	try {

	    lexicalHandler.endEntity(entityReference.getNodeName());

    	} catch (SAXException sex) 
    	{
    	    reportError(sex);
    	}
}

@Override
public boolean acceptAttr(Attr attr) {
	// Attributes reach the handlers only through the attribute list built in enterElement.
	return false;
}

    @Override
    public void visitAttr(Attr attr) 
    {
    }


	@Override
	public boolean acceptDocumentFragment(DocumentFragment arg0) {
		return true;
	}

	@Override
	public void visitDocumentFragment(DocumentFragment arg0) {
		
	}


	@Override
	public boolean acceptDocumentType(DocumentType arg0) {
		// The doctype is already handled by emitDocumentType when enterDocument runs, so it is not
		// taken up again here.
		return false;
	}

	@Override
	public void visitDocumentType(DocumentType arg0) {
		
	}


	@Override
	public boolean acceptEntity(Entity arg0) {
		// Entities and notations are sent from the doctype's maps in emitDtdDeclarations, not as
		// separate nodes.
		return false;
	}
	@Override
	public void visitEntity(Entity arg0) {
		
	}


	@Override
	public boolean acceptNotation(Notation arg0) {
		return false;
	}
	@Override
	public void visitNotation(Notation arg0) {
		
	}


	@Override
	public boolean acceptNode(Node node) {
		return false;
	}
	@Override
	public void visitNode(Node node) {
		
	}

	
	
	@Override
	public void leaveComment(Comment comment) {
		
	}
	@Override
	public boolean visitComment(Comment comment) {

	   // Comments go only to the lexical handler; the content handler never sees them.
	   try {

		String data = comment.getData();
		lexicalHandler.comment(data.toCharArray(), 0, data.length());

	} catch (SAXException sex) {

	    reportError(sex);
	}
		return false; // no children
	    
	}

	



}
