// Stand-in for the maker's valdetor.xml.doc library, written from its callers in this project.
package valdetor.xml.doc;

/**
 * One element of a parsed XML document.
 */
public interface IXMLNode
  {
    public String getNodeName();

    /**
     * Null when the element has no such attribute.
     */
    public String getAttributeValue(String strName);

    /**
     * The child elements, or null when there are none.
     */
    public IXMLNode[] getChildren();
  }
