package mSearch;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;

import tools.Entries;
import tools.myExeption;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Search session, connected with user requests and result search limits.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class jspSearch {

  // Local variables.
  private String query = "";
  /**
   * Default of ten results until build runs. setNum then stores "0", not "10", when p is missing
   * or empty.
   */
  private String num = "10";

  // The object of the query search engines, Google, Yahoo!, Microsoft Bing and a combined search engine.
  searchApi searchGetGoogle = null;
  /**
   * Each engine object stays null until ask is called with its name, and get returns that null
   * until then.
   */
  searchApi searchGetMicrosoft = null;
  searchApi searchGetYahoo = null;
  searchApi searchGetCombined = null;

  // Variable storing the results put on JSP.
  public Entries results = null;

  // Variable for storing the total number of pages on JSP.
  public int total = 0;
  
  /**
   * Default constructor.
   */
  public jspSearch() {
    // Prints a separator in the log once for each new search session.
    System.out.println("================================");
  }
  
  /**
   * Searches for optional object selection search engine.
   */
  public void ask(String machine) throws myExeption {
    
    // Search for the Google search engine.
    if ( machine == "google") {
      System.out.println("[jspSearch] search engine: Google");
      // Building the object runs the search at once, so build must already have set the query and
      // number.
      searchGetGoogle = new fromGoogle(this.query, this.num);
    } else  if ( machine == "yahoo") {
      System.out.println("[jspSearch] search engine: Yahoo");
      searchGetYahoo =  new fromYahoo(this.query, this.num);
    } else  if ( machine == "microsoft" ) {
      System.out.println("[jspSearch] search engine: Microsoft Bing");
      searchGetMicrosoft =  new fromMicrosoft(this.query, this.num);
    } else  if ( machine == "all" ) {
      System.out.println("[jspSearch] search engine: combined from all");
      // The combined search runs all three engines again. It does not reuse the single-engine
      // objects above.
      searchGetCombined =  new fromAll(this.query, this.num);
    } else {
      // Any other name, including null, ends here and no search is run.
      throw new myExeption("[jspSearch] there is no search engine selected");
    }
  }
  
  /**
   * The method is responsible for setting up the search parameters.
   */
  public void build(HttpServletRequest request) throws myExeption {
    
    // Reading query parameter from JSP.
    setQuery(request.getParameter("q"));
    // build must run before ask. Otherwise the query stays empty and the number stays "10".
    System.out.println("[jspSearch] variable 'q': " + this.query);
    
    // Reading parameter number of articles to search.
    setNum(request.getParameter("p"));
    System.out.println("[jspSearch] variable 'p': " + this.num);
  }
  
  /**
   * The method allows you to retrieve the results of search engines.
   * @param machine - name of the search engine.
   * @return the search object of the selected engine.
   * @throws myExeption when no known search engine is selected.
   */
  public searchApi get(String machine) throws myExeption {
    
    if ( machine == "google") {
      return searchGetGoogle;
    } else if ( machine == "yahoo") {
      return searchGetYahoo;
    } else  if ( machine == "microsoft" ) {
      return searchGetMicrosoft;
    } else  if ( machine == "all" ) {
      return searchGetCombined;
    }
    else {
      throw new myExeption("[jspSearch] there is no search engine selected");
    }
  }

  /**
   * Set the number of links to be found by the search engine.
   */
  public void setNum(String n) {
		
    // Check if the number of searches to the table has been entered.
    if(n==null || "".equals(n)) {
      // A missing or empty p becomes "0" rather than the default "10".
      num ="0";
    } else {
      num = n;
    }
  }

  /**
   * Sets the query on the search engines.
   */
  public  void setQuery(String q) {
		
    // Check if the query has been entered in the text box.
    if(q==null || "".equals(q)) {
      query ="";
    } else {
      // Change the apostrophes to quotation marks.
      if(q.contains("'")) {
        // Every apostrophe becomes a double quote. Example: rock'n'roll becomes rock"n"roll.
        query = q.replace("'","\"");
      } else {
        query = q;
      }
    }
  }
  
  /**
   * Retrieves the maximum number of links to look for the current search string.
   */
  public  String getNum() {
    return num;
  }
  
  /**
   * Retrieves the query based on a search engine.
   */
  public String getQuery() throws UnsupportedEncodingException {
    // Returns the query with the replacement from setQuery already applied.
    return query;
  }
  
  /**
   * Retrieves the total number of links previously stored from so far.
   */
  public int getTotal() {
    return total;
  }
}
