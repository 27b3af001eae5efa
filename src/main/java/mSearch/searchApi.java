package mSearch;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tools.Entries;
import tools.Entry;
import tools.databaseCoonnector;
import tools.xmlGetter;

//*********************************************************************************************************************
//*********************************************************************************************************************
//***  Interpreting and results preparing xml.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class searchApi {

  // The query command, from what it passes to the search engine.
  private String query;
  // The number of articles you want to collect.
  private String num;
  // URL of the XML channel.
  private String channelUrl;
  // These names tags XML with results.
  private String tagName;
  /**
   * Names of child elements inside each result element. Subclasses set them before calling
   * doSearch.
   */
  private String tagTitle;
  private String tagLink;
  private String tagDesc;
  
  // Set the data transfer object.
  // The contact by default with the database URI, database, user and password.
  databaseCoonnector dbstream = new databaseCoonnector();
  
  // Hash table for storing the results of the search.
  protected Entries result = null;
  
  // Variable storing the total number of rows.
  protected int total;
  
  /**
   * Reads the XML channel and fills the table of results; subclasses set the channel and tags first.
   */
  void doSearch() {

    // Any error, including a failed download or parse in xmlGetter, is only printed. result and
    // total then keep their earlier values, which are null and 0 on a fresh object.
    try {
    
      if ( query != "" && num != "" ) {

        xmlGetter xmlData = new xmlGetter();
        xmlData.setChannelUrl(this.getChannelUrl());
        xmlData.setTagName(this.getTagName());
        xmlData.getData();
        // Every element named tagName anywhere in the document, in document order.
        NodeList listOfResults = xmlData.getListOfResults();
        
        // set the total number of search results.
        this.setTotal(listOfResults.getLength());

        // Create a new hash table to store the search results.
        result = new Entries();
        // total counts every matched element, including those skipped later for lacking a title.
        // It can therefore exceed the number of stored rows, and getRow returns null for the
        // skipped indices.
        result.setRows(this.getTotal());
        
        
        // Create a list of search results.
        for (int s = 0; s < this.getTotal(); s++) {
        
          // Selecting a single element of the statement.
          Node resultNode = listOfResults.item(s);
          
          // Check the type of the node resultNode.
          if (resultNode.getNodeType() == Node.ELEMENT_NODE) {
          
            // Read the element in the next loop.
            Element resultElement = (Element)resultNode;

            // Create a new entry.
            Entry entry = new Entry();
            
            // Read fields Title.
            if( resultElement.getElementsByTagName(this.getTagTitle()).item(0) != null) {
              // A title element with no child, such as an empty tag, leaves the whole result out.
              if( resultElement.getElementsByTagName(this.getTagTitle()).item(0).getChildNodes().item(0) != null) {
                // Only the first child node is read, so a title split into several nodes keeps
                // only its first piece.
                String temp = resultElement.getElementsByTagName(this.getTagTitle()).item(0).getChildNodes().item(0).getNodeValue().trim();
                entry.setName(temp);
                
                // Read the field to link the results.
                if( resultElement.getElementsByTagName(this.getTagLink()).item(0) == null)
                {
                  // A missing link becomes about:blank and an empty one becomes an empty string.
                  // fromAll merges all such rows of the same kind as one URL.
                  temp = "about:blank";
                }
                else if( resultElement.getElementsByTagName(this.getTagLink()).item(0).getChildNodes().item(0) == null)
                {
                  temp = "";
                }
                else
                {
                  temp = resultElement.getElementsByTagName(this.getTagLink()).item(0).getChildNodes().item(0).getNodeValue().trim();
                }
                entry.setUrl(temp);
                
                // Read field descriptions of results.
                if( resultElement.getElementsByTagName(this.getTagDesc()).item(0) == null)
                {
                  // A missing or empty description is stored as an empty string. It never leaves
                  // the result out.
                  temp = "";
                }
                else if( resultElement.getElementsByTagName(this.getTagDesc()).item(0).getChildNodes().item(0) == null)
                {
                  temp = "";
                }
                else
                {
                  temp = resultElement.getElementsByTagName(this.getTagDesc()).item(0).getChildNodes().item(0).getNodeValue().trim();
                }
                entry.setDescription(temp);
                
                // Write entry to the list service.
                result.putRow(s, entry);
              }
            }
          }
        }
      }
      else {
        result = null;
      }
    }
    catch (Throwable t) {
      // Errors end here, so subclass constructors never throw because of the search.
      t.printStackTrace ();
    }
    finally {
      // Closes this object's connection after every search, whether or not it succeeded. Database
      // reads must therefore happen before super.doSearch.
      dbstream.close();
    }     
  }

  /**
   * Function returns the address of the XML channel.
   */
  public String getChannelUrl() {
    return channelUrl;
  }

  /**
   * Function returns the number of searches in the current publication.
   */
  public String getNum() {
    return num;
  }

  /**
   * Returns the string search engine.
   */
  public String getQuery() {
    return query;
  }

  /**
   * Function returns the table with the result of the search engine.
   */
  public Entries getSearchResults() {
    // Null until a search stores results.
    return result;
  }

  /*
   * Function returns the tag result of search description.
   */
  public String getTagDesc() {
    return tagDesc;
  }

  /**
   * Returns the tag result of a link search.
   */
  public String getTagLink() {
    return tagLink;
  }

  /**
   * Function returns the tag result of the name of the search.
   */
  public String getTagName() {
    return tagName;
  }

  /**
   * Function returns the tag result of search headline. 
   */
  public String getTagTitle() {
    return tagTitle;
  }

  /**
   * The function returns the total number of results of the search engine.
   */
  public int getTotal() {
    return total;  	
  }

  /**
   * It sets the Channel XML result.
   * @param channelUrl
   */
  public void setChannelUrl(String channelUrl) {
    this.channelUrl = channelUrl;
  }

  /**
   * The function sets the maximum number of results.
   */
  public void setNum(String n) {
    
    // Check if the number of searches to the table has been entered.
    if(n==null || "".equals(n))
    {
      // A missing count is stored as "0" and passed to the engine as the number of results.
      this.num ="0";
    }
    else
    {
      this.num = n;
    }
  }

  /**
   * Function sets the search string.
   * @param q
   */
  public void setQuery(String q) {
    
    // Check if the query has been entered in the text box.
    if(q==null || "".equals(q))
    {
      this.query ="";
    }
    else
    {
      this.query = q;
    }
  }

  /**
   * The function sets the tag result of the search will be in the channel.
   * @param tagDesc
   */
  public void setTagDesc(String tagDesc) {
    this.tagDesc = tagDesc;
  }

  /**
   * Function sets the tag result of the search will be in the channel.
   * @param tagLink
   */
  public void setTagLink(String tagLink) {
    this.tagLink = tagLink;
  }

  /**
   * The function sets the tag result of the search will be in the channel.
   * @param tagName
   */
  public void setTagName(String tagName) {
    this.tagName = tagName;
  }

  /**
   * Function sets the tag result of the search will be in the channel.
   * @param tagTitle
   */
  public void setTagTitle(String tagTitle) {
    this.tagTitle = tagTitle;
  }
  
  /**
   * The function sets the total number of previously found results.
   * @param length
   */
  public void setTotal(int length) {
    // Set from the number of matched result elements, not from the number of stored rows.
    this.total = length;
  }
}
