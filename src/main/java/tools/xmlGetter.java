package tools;

import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Reading data from the channel in the search engine with XML. 
//*********************************************************************************************************************
//*********************************************************************************************************************
public class xmlGetter {
  
  // Global parameters.
  private String channelUrl = null;
  /**
   * Element name of a single search result. It and channelUrl must be set before getData.
   */
  private String tagName = null;
  
  // Search result.
  private NodeList listOfResults;
  
  /**
   * Default constructor.
   */
  public xmlGetter() {
	  
    // General information about the state of the execution thread calculations.
    System.out.println("[xmlGetter] start");
  }
  
  /**
   * Sets the address of XML.
   * @param channelUrl- address for the search XML.
   */
  public void setChannelUrl(String channelUrl) {
    this.channelUrl = channelUrl;
  }
  
  /**
   * Sets an identifier for identifying the XML tags. 
   * @param tagName- tags for the XML.
   */
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }
  
  /**
   * Gets the received result from the search engine.
   */
  public NodeList getListOfResults() {
    // Null until getData succeeds. A failed getData keeps the previous list.
    return listOfResults;
  }
  
  /**
   * Call to analyze the document's generation record via URL given.
   */
  public void getData() throws NullPointerException, myExeption {
    
    // Retrieving data.
    try {
      // channelUrl is passed as the system id, and DocumentBuilder.parse fetches it directly.
      System.out.println("[xmlGetter] get from url: "+channelUrl);
      
      // Initialize the document - XML object.
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();

      // Do not resolve external entities or DTDs of the remote document.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      // A parser that does not recognise one of these features throws
      // ParserConfigurationException. That ends in the Throwable branch, so no document is read.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // Entity references stay in the tree as nodes instead of being replaced by their text.
      docBuilderFactory.setExpandEntityReferences(false);

      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      // Network failures arrive as IOException. UnknownHostException is reported on its own only
      // when the host name does not resolve.
      Document doc = docBuilder.parse (channelUrl);
      
      // Normalize the logic text - document organization.
      doc.getDocumentElement().normalize ();
      
      // Category search results.
      listOfResults = doc.getElementsByTagName(tagName);
    } catch (UnknownHostException  err) {
  	
      // Rethrow an exception. 
      throw new myExeption("[xmlGetter] Connection error: "+err.getMessage());
    } catch (SAXParseException err) {
      // Create your own fundamental error exception.
      throw new myExeption ("[xmlGetter] Parsing error" + ", line " 
        + err.getLineNumber () + ", uri " + err.getSystemId ()+" "+ err.getMessage ());
    } catch (SAXException e) {
      
      // Reading the findings from the problem.
      Exception x = e.getException ();
      // SAXParseException is a subclass of SAXException, so its catch must stay first. A wrapped
      // cause is reported in place of the SAXException when there is one.
      throw new myExeption ("[xmlGetter] Parsing error: " + ((x == null) ? e : x));
    }
    catch (Throwable t) {
      
      // Rethrow any other error, such as a failed read, as an own exception.
      throw new myExeption ("[xmlGetter] Error: " + t);
    } finally {
      // Printed on both success and failure.
      System.out.println("[xmlGetter] done");
    }
  }
}
