package mSearch;

import tools.Entries;
import tools.Entry;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Interpreting and preparing the result set from the all available search engines.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class fromAll extends searchApi {
	
  /**
   * Each engine runs its whole search inside its own constructor, so its results and total are
   * ready as soon as it has been built.
   */
  searchApi s_google;
  searchApi s_microsoft;
  searchApi s_yahoo;
  
  private String query;
  
  Entries entries = null;
  
  /**
   * Counts the distinct URLs merged so far and is also the next free row index. Rows 0 to
   * counter-1 are always filled, and searchForEntry, sortResults and saveResults depend on that.
   */
  private int counter = 0;
  
  /**
   * Hides the inherited total. This one holds the sum of the engine totals and only sizes the
   * table; getTotal reports super.total, which is set to counter at the end.
   */
  private int total = 0;
  
  /**
   * Runs the three searches, merges them by URL, ranks them, stores them and publishes them as
   * result. p goes to every engine unchanged, so up to three times p rows can be merged.
   */
  public fromAll(String q, String p) {
  
    // Retrieve the collection of links from different search engines.
	  this.query = q;
    // If an engine fails, it keeps total 0 and a null result, and the loops below skip it.
    s_google = new fromGoogle(q, p);
    s_microsoft = new fromMicrosoft(q, p);
    s_yahoo = new fromYahoo(q, p);
    
    // Initialize the table rows.
    entries = new Entries();
 
    // Check the total number of existing rows.
    this.total = s_google.getTotal()+s_microsoft.getTotal()+s_yahoo.getTotal();
    
    // Set the size of the hash table.
    entries.setRows(this.total);
    
    // Initialize the counter of the total number of rows in the table into hash.
    int max = 0;
    
    // Check if the search gave a positive result to avoid creating empty arrays. 
    if( s_google.getTotal() > 0) {
    	
    	// Retrieve the total number of existing rows.
      max = s_google.getTotal();
      
      // Step through each row.
      for (int i=0; i<max; i++) {
      
        // Retrieve the entry found by the search engine.
        Entry row = s_google.getSearchResults().getRow(i);
        
        // Process row.
        processEntry(row,max,i);
      }
    }
    
    // Add entries from Microsoft Bing.
    // Check if the search gave a positive result to avoid creating empty arrays. 
    if( s_microsoft.getTotal() > 0) {
    	
    	// Retrieve the total number of existing rows.
      max = s_microsoft.getTotal();
      
      // Step through each row.
      for (int i=0; i<max; i++) {
      
        // Retrieve the entry found by the search engine.
        Entry row = s_microsoft.getSearchResults().getRow(i);
        
        // Process row.
        processEntry(row,max,i);
      }
    }
    
    // Add entries from Yahoo!
    // Check if the search gave a positive result to avoid creating empty arrays. 
    if( s_yahoo.getTotal() > 0) {
    	
    	// Retrieve the total number of existing rows.
      max = s_yahoo.getTotal();
      
      // Step through each row.
      for (int i=0; i<max; i++) {
      
        // Retrieve the entry found by the search engine.
        Entry row = s_yahoo.getSearchResults().getRow(i);
        
        // Process row.
        processEntry(row,max,i);
      }
    }
    
    // Order the results by rank in descending order.
    sortResults();
    
    // Save published results in the database.
    saveResults();
    
    // Exchange the table with a list of results.
    this.result = this.entries;
    
    // Assign the total number of results searches.
    super.total = counter;
  }
  
  /**
   * Scores a row by its position. With max 10, index 0 scores 10 and index 9 scores 1. A URL found
   * at index 0 by one engine and index 2 by another, each with ten rows, scores 10+8=18.
   */
  private void processEntry(Entry row, int max, int i) {

    // Rows skipped by the search engine (e.g. without a title) are not stored.
    if (row == null) {
      // searchApi does not store results without a title, so their indices return null here.
      return;
    }

    // Check, if you already have this entry is in the table.
    // The criterion is the URL.
    int pos = searchForEntry(row.getUrl());
    
    //  This is entry, which is added to the hash table.
    Entry entry = null;
    
    // Store the current index.
    int no = 0;
    
    // Check if the entry was found.
    if(pos>-1) {
    
      // Store the current index.
      no = pos;
      
      // Retrieve data from the table of results.
      entry = entries.getRow(pos);
      
      // Increase the ranking of the results found.
      int value = entry.getValue();
      entry.setValue(max-i+value);
    }
    else {
    
      // The entry is not found, set a new ranking of results.
      entry = new Entry();
      // A new Entry is built, so later score changes never touch the engine's own row.
      entry.setName(row.getName());
      entry.setUrl(row.getUrl());
      entry.setDescription(row.getDescription());
      entry.setValue(max-i);
      
      // Number of the current index and initialize the next.
      no = counter;
      // The row is placed at the old value of counter, which keeps the indices contiguous.
      counter++;
    }
    
    // Add the results to the table.
    entries.putRow(no, entry);
    return;
  }

  /**
   * Linear scan. Returns the first index whose URL is exactly equal, or -1. Rows with a null URL
   * never match.
   */
  private int searchForEntry(String item) {
  
    // Browse existing table entries.
    for (int i=0; i<counter; i++) {
    
      // Check if the criterion matches item.
      if( entries.getRow(i).getUrl() != null) {
    	  
        if( entries.getRow(i).getUrl().equals(item)) {
        
          // Item found, stop searching and return the index of the row.
          return i;
        }
      }
    }
    
    // Item not found, return -1.
    return -1;
  }

  /**
   * Bubble sort by score, highest first. Rows are swapped only when the earlier score is strictly
   * lower, so equal scores keep the engine order Google, Microsoft, Yahoo.
   */
  private void sortResults() {
  
    // Browse the whole table.
    for (int i=0; i<counter-1; i++) {
    
      // Check if it can be swapped.
      for (int j=counter-1; j>i; j--) {
      
        // Retrieve the value of results from the table.
        int prev = entries.getRow(j-1).getValue();
        int next = entries.getRow(j).getValue();
        
        // Check if the values should be exchanged.
        if( prev < next) {
        
          // If it is necessary, swap the elements sorted by using the
          // function of an auxiliary array.
          Entry temp = entries.getRow(j);
          entries.putRow(j, entries.getRow(j-1));
          entries.putRow(j-1, temp);
        }
      }
    }
    return;
  }
  
  /**
   * Uses this object's own connection. It is still open here because fromAll never calls doSearch,
   * which is the method that closes it.
   */
  private void saveResults() {

	  // Save the results in the database.
	  for (int i = 0; i<counter; i++) {
	
		  // Retrieve the results of search engines by the Internet with
		  // the previously obtained request.
		  int rank = entries.getRow(i).getValue();
		  String url = entries.getRow(i).getUrl();
		  // Rows are written best first. The third column holds counter, the same number of
		  // distinct results, for every row.
		  String title = entries.getRow(i).getName();
	    
		  // Save the results in the database table.
		  dbstream.putRow("multiSearch_results", "'"+quote(query)+"', '"+rank+"', '"+counter+"', '"+quote(url)+"', '"+quote(title)+"'");
	  }
  } 

  // Doubles apostrophes so the value can be placed inside an SQL string literal.
  private String quote(String value) {
    // String.valueOf turns null into the text "null". Example: O'Brien becomes O''Brien.
    return String.valueOf(value).replace("'", "''");
  }
}
