package tools;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

//*********************************************************************************************************************
//*********************************************************************************************************************
// ***  Connector is used to support persistent data storage.
//*********************************************************************************************************************
//*********************************************************************************************************************
public class databaseCoonnector {

  // Variable for storing the connection.
  protected Connection connection = null;
  
  // Object thread for a string display on the server.
  protected static PrintWriter outp = null;
  
  // Database parameters connection types, host, port, base, user and password.
  protected static String db_type = "postgresql";
  /**
   * These settings are static and shared. Every new connector opens its own connection with them.
   */
  protected static String db_host = "localhost";
  protected static String db_port = "5433";
  protected static String db_base = "appdb";
  protected static String db_user = "postgres";
  protected static String db_pass = "DB_PASSWORD";
	
  // Constructor, if necessary, starting STDOUT data, then it establishes a connection with the database.
  public databaseCoonnector () {
    // setOutput must come first because connect reports through outp.
    setOutput();
    connect();
  }

  // When the object is garbage collected, the connection is closed.
  @Override
  protected void finalize () {
    // Closing an already closed JDBC connection has no effect, so a second close from here only
    // logs again.
    close();
  }

  // Set the STDOUT.
  public void setOutput() {
	  
    try {
      // Autoflush is on, so every println reaches the output at once. outp is static, and each new
      // connector replaces it.
      outp = new PrintWriter(new OutputStreamWriter(System.out, "UTF-8"), true);
    } catch (UnsupportedEncodingException e) {
      System.out.println("Nie można ustawić strony kodowej UTF-8.");
      outp = new PrintWriter(new OutputStreamWriter(System.out), true);
    }
  }

  // Connect to the database.
  public void connect() {

    // Try to get a connection to database.
    try {
      try {
    	  
        // Load the driver connectors for the database.
        Class.forName("org.postgresql.Driver");
      }
      catch (ClassNotFoundException e) {
		
        // If the driver is not loaded, display a message error and exit.
        outp.println("[DataBase] Error while database diver loading: "+e.getMessage());
        // A missing PostgreSQL driver ends the whole JVM, not only this request.
        System.exit(-1);
      }
	   
      try {
        // Acquire a connection to database.
        connection = DriverManager.getConnection("jdbc:"+db_type+"://"+db_host+":"+db_port+"/"+db_base+"",db_user,db_pass);
      }
      catch (SQLException e) {
		
        // If the connection is not established, display a message error and go on without a connection.
        outp.println("[DataBase] Error while connection geting: "+e);
        // The connection stays null. getRow and putRow then fall into the general error branch,
        // and getRow returns null.
        return;
      }
    }
    catch (Exception e)
    {
      outp.println("[Global] General error: "+e);
    }
    outp.println("[DataBase] Connection opened");
  }
  
  // Close the connection to the database.
  public void close() {
    try {
      // With a null connection, the NullPointerException goes to the general branch and
      // "Connection closed" is still printed.
      connection.close();
    }
    catch (SQLException e) {
      
      // If the connection cannot be closed, display a message error and exit.
      outp.println("[DataBase] Error while connection closing: "+e);
      // A failing close ends the whole JVM.
      System.exit(-1);
    }
    catch (Exception e) {
      outp.println("[Global] General error: "+e);
    }
    outp.println("[DataBase] Connection closed");
  }
	
  // It is used to retrieve the value from the table.
  public String getRow(String table, String value, String row, String name) {
		
    // Value.
    String val = null;

    // Setting the important information for the results and the query.
    String query = "SELECT "+value+" FROM "+table+" WHERE "+row+"=?;";
    
    // Try to retrieve the data from the database.
    try {
		
      // Create the statement with the already obtained connection object, the name as its parameter.
      PreparedStatement statement = connection.prepareStatement(query);
      // Only name is bound as a parameter. table, value and row are pasted into the SQL text as
      // given.
      statement.setString(1, name);
      
      // Query the database using statement-driven.
      ResultSet rs = statement.executeQuery();
        
      // Retrieve the first row in rs.
      rs.next();
		     
      // Gain store in an auxiliary variable.
      val = rs.getString(value);
		    
      // STDOUT result.
      outp.println("[DataBase] Query: "+query);
    } catch (SQLException e) {
		
      // System is writing the error message.
      outp.println("[DataBase] Error processing data: "+e);
    }
    catch (Exception e) {
      outp.println("[Global] General error: "+e);
    } 
    // Returns null when no row matches, on any SQL error, or without a connection. Only the first
    // matching row is read.
    return val;   
  }
  
  // Value added to the table.
  public void putRow(String table, String values) {
		
    // Setting the important information for the results and the query.
    String query = "INSERT INTO "+table+"  VALUES("+values+");";
    
    // Try to store the data in the database.
    try {
		
      // Create the statement with the already obtained connection object.
      Statement statement = connection.createStatement();
        
      // Query the database using statement-driven.
      statement.executeUpdate(query);
		     
      // STDOUT result.
      outp.println("[DataBase] Update: "+query);
    }
    catch (SQLException e) {
		
      // System is writing the error message.
      outp.println("[DataBase] Error processing data: "+e);
    }
    catch (Exception e) {
      // Failures are only printed. putRow returns normally either way, so a caller cannot tell
      // whether the row was written.
      outp.println("[Global] General error: "+e);
    }    
  }
}
