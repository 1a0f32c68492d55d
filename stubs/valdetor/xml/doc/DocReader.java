// Stand-in for the maker's valdetor.xml.doc library, written from its callers in this project.
package valdetor.xml.doc;

import java.io.Reader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Parses XML with the JDK's parser into IXMLNode elements.
 */
public class DocReader
  {
    static DocReader one = new DocReader();

    public static DocReader getInstance()
      {
        return one;
      }

    /**
     * The root element of the document that the reader holds.
     */
    public IXMLNode parse(Reader reader) throws Exception
      {
        return new ElementNode(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(reader)).getDocumentElement());
      }

    static class ElementNode implements IXMLNode
      {
        Element element;

        ElementNode(Element element)
          {
            this.element = element;
          }

        public String getNodeName()
          {
            return element.getNodeName();
          }

        public String getAttributeValue(String strName)
          {
            return element.hasAttribute(strName) ? element.getAttribute(strName) : null;
          }

        public IXMLNode[] getChildren()
          {
            ArrayList<IXMLNode> al = new ArrayList<IXMLNode>();
            for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
              {
                if (node instanceof Element)
                    al.add(new ElementNode((Element) node));
              }
            return al.isEmpty() ? null : al.toArray(new IXMLNode[al.size()]);
          }
      }
  }
