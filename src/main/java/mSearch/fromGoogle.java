package mSearch;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Interpreting and preparing the result set from the Google search engine.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class fromGoogle extends searchApi {  

  /**
   * Empty constructors, in this case it will start the search engine with the default search.
   */
  public fromGoogle() {
    // Start search using the default settings.
    this.doSearch();
  }

  /**
   * The constructor takes as parameter the the query for search engines.
   * @param q - the query for search engines.
   */
  public fromGoogle(String q) {
    
    // Set the search query.
    setQuery(q);
    
    // Start search.
    this.doSearch();
  }

  /**
   * The constructor takes as a parameter the query, and the number of articles to be searched by the search engine.
   * @param q - query for the search engine.
   * @param p - number of results to return by the search engine.
   */
  public fromGoogle(String q, String p) {
    
    // Set the search query.
    setQuery(q);
    
    // Set the number of articles to be searching engine.
    setNum(p);
    
    // Start search.
    this.doSearch();
  }

  /**
   * The method called on the parent object starts the search in the default engine. Assigned
   *  configuration is used later by parent objects. 
   */
  @Override
  void doSearch() {
    
    // Retrieve your API key for the search engine from the database.
    String apikey = dbstream.getRow("multiSearch_config", "value", "name", "GoogleAPIkey");
    
    // Assign the URL from which to recapture the response of the search engine.
    setChannelUrl("http://www.google.com/search?output=xml_no_dtd&q="+this.getQuery()+"&num="+this.getNum()+"&client=google-csbe&cx="+apikey+"&cof=FORID:11");

    // XML tag names of the search results. 
    setTagName("R");
    // Child tags read from each R result element: T is the title, U the link, S the description.
    setTagTitle("T");
    // Only the first child node of each tag is read, so these names must match the response
    // exactly, including case.
    setTagLink("U");
    // The API key was read above, before super.doSearch closes this object's connection.
    setTagDesc("S");

    // Perform a search in the parent object.
    super.doSearch();
  }
}
