package mSearch;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Interpreting and preparing the result set of the Yahoo! search engine.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class fromYahoo extends searchApi {

  /**
   * Empty constructors, the search engine is started using default settings.
   */
  public fromYahoo() {
    // Start search engine using the default settings.
    this.doSearch();
  }
  
  /**
   * The constructor takes as a parameter the query for search engines.
   * @param q - the query for the search engine.
   */
  public fromYahoo(String q) {
    
    // Set the search query.
    setQuery(q);
    
    // Start search.
    this.doSearch();
  }
  
  /**
   * The constructor takes as parameters, the query, the number to recall articles.
   * @param q - query that is to be queried in the search engine.
   * @param p - the number of links to be found by the search engine.
   */
  public fromYahoo(String q, String p) {
    
    // Set the search query.
    setQuery(q);
    
    // Set the number of posts to search.
    setNum(p);
    
    // Start search.
    this.doSearch();
  }
  
  /**
   * The method invoked on the parent object starts with a default search within the search engine.
   */
  @Override
  void doSearch() {
    
    // Retrieve your API key for the search engine from the database.
    String apikey = dbstream.getRow("multiSearch_config", "value", "name", "YahooAPIkey");
    
    // Assign the URL from which to collect the result of the search engine.
    setChannelUrl("http://search.yahooapis.com/WebSearchService/V1/webSearch?appid="+apikey+"&query="+this.getQuery()+"&results="+this.getNum());

    // XML tag names of the search results. 
    setTagName("Result");
    // Each Result element supplies Title, ClickUrl and Summary.
    setTagTitle("Title");
    // The link comes from ClickUrl, so merging in fromAll compares that address with the other
    // engines' links.
    setTagLink("ClickUrl");
    // The API key was read above, before super.doSearch closes this object's connection.
    setTagDesc("Summary");

    // Run search function on the parent object.
    super.doSearch();
  }
}
