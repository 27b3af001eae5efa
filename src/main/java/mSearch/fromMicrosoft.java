package mSearch;

//*********************************************************************************************************************
//*********************************************************************************************************************
// *** Interpreting and preparing the result set of the Microsoft Bing search engine.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class fromMicrosoft extends searchApi {
  
  /**
   * Empty constructors, the search engine is started with default settings.
   */
  public fromMicrosoft() {
    // Start the default search. 
    this.doSearch();
  }
  
  /**
   * The search starts based on the query assigned to the search engine.
   * @param q - the query for search engines.
   */
  public fromMicrosoft(String q) {
    
    // Set the search query.
    setQuery(q);
    
    // Start search.
    this.doSearch();
  }
  
  /**
   * The constructor takes two parameters, the query and number of links to collect.
   * @param q - query for the search engine.
   * @param p - number of results to return by the search engine.
   */
  public fromMicrosoft(String q, String p) {
    
    // Set the search query.
    setQuery(q);
    
    // Set the number of posts to search.
    setNum(p);
    
    // Start search.
    this.doSearch();
  }
  
  /**
   * Function invoked by the parent object initializes the default search string.
   */
  @Override
  void doSearch() {
    // Assign URL from which to collect a result according to the appeal of the search engine.
    setChannelUrl("http://api.search.live.net/rss.aspx?source=web&query="+this.getQuery()+"&web.count="+this.getNum());

    // XML tag names of the search results. 
    setTagName("item");
    // Tags of an RSS item: title, link and description. Each result is one item element.
    setTagTitle("title");
    // Only the first child node of each tag is read, so these names must match the feed exactly,
    // including case.
    setTagLink("link");
    // No key is read for this engine; the URL is built from the query and count alone.
    setTagDesc("description");

    // Perform a search in the parent object.
    super.doSearch();
  }
}
