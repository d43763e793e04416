package game;

import java.util.Random;
import java.util.Vector;

/**
 * Builds a query for a tracking-pixel request. Keys keep their insertion order, and an empty value
 * leaves that pair out of the query.
 */
final class AnalyticsTracker {
   			                    
    
	/**
	Random NumberGenerator.
	*/
    private static final Random random = new Random( System.currentTimeMillis() );
    
    
    
    /**
	Keys of the params added to the tracking request url.
	<br>See <a href='#setParam(String, String)'>setParam</a>
	*/
    private Vector keys;
    
    
    /**
	Values matching the keys. Refer to setParam.
	*/
    private Vector values;
    
    
    
    
    
    
    
    
    
    /**
	Constructor.
	*/
    public AnalyticsTracker() {
        // The keys and values vectors are parallel: index i of one always matches index i of the
        // other.
        keys = new Vector(15);
        values = new Vector(15);
        
        // first we append normal variable headers..
        setParam("utmwv", "1"); 
        
        // random number that makes the request unique
        setParam("utmn",     String.valueOf( Math.abs(random.nextInt())) ); 
        
        // character encoding for data sent
        setParam("utmcs",  System.getProperty("microedition.encoding"));
        
        // user language
        setParam("utmul",   System.getProperty("microedition.locale")); 
        
        // Java Enabled, true(1)/false(0) 
        setParam("utmje",     "1");
        
	    // Page Title
	    setParam("utmdt",     ""); 

		// host name
	    setParam("utmhn",   "localhost"); 	    	    

		// Empty placeholders are added so they keep their position in the order if they are set
		// later.
		setParam("utmr",   "");
        setParam("utmt",  "");
        setParam("utme",  "");
        
        //Ex: utmp=/testdir/testfile.txt
	    setParam("utmp",  ""); 

	       
    }//EOC 
    

    /**
	Sets a param, replacing the value of an existing key.
	@param k Key of the value being set.	
	@param v Value to be associated with the key. Equals to <i>""</i> leaves it out of the query.
	*/
    public void setParam( String k, String v ) {
    	// Replacing a value in place keeps the key's original position in the query.
    	if( keys.contains(k) )
            values.setElementAt(v, keys.indexOf(k));
        else {
            keys.addElement(k);
            values.addElement(v);
        }//EOC
    }//EOM 
     
    
   
   
    
    /**
	Composes and returns the url-string to be used in a GA synchronous type call.
	*/
    public String buildUrl() {
        return "http://www.google-analytics.com/__utm.gif?" + buildQuery();
    }//EOM buildUrl 
    
    
    
    
    /**
    Compares with another objects string-forms and returns its result.
    @return true if String forms are equal, false otherwise. 
    */
    public boolean equals(Object obj) {
        // Equality compares the built URL, so two trackers are equal when their non-empty pairs
        // and order match, even if their hidden empty keys differ.
        return this == obj || ( obj != null && obj instanceof AnalyticsTracker && ((AnalyticsTracker)obj).toString().equals( toString() ) );
    }//EOM equals

    
    
    
    /**
    @return Hashcode of the <i>AnalyticsTracker</i> using string-form.
    */
    public int hashCode() {
        return buildUrl().hashCode();
    }//EOM hashCode
    
    
    
    
    
	/**
	@return String-form of <i>AnalyticsTracker</i> which would be the url to be sent for GA synchronous type call.
	*/
    public String toString() {
        return buildUrl();
    }//EOM toString

    
    
    /**
	@return a pair seperated values string which can be used as part of the query in the gif-generating url.
	*/
    private String buildQuery() {
        StringBuffer query = new StringBuffer();
        
        int size = keys.size(); // same as values.size
        for ( int i = 0;  i < size ;  i++ ) {
            String key = (String)keys.elementAt(i);
            String value = (String)values.elementAt(i);

            // The separators are appended here without percent-encoding, so callers must pass
            // values that are already safe for a URL.
            if ( !StringUtil.isEmpty(key) &&  !StringUtil.isEmpty(value)) {
                query.append(key);
                query.append("=");
                query.append(value);
                query.append("&");
            }//EOC
        }//EOC
        
        String queryString = query.toString();
        // This strips the trailing separator. An empty query gives a URL that ends in "?".
        if( queryString.endsWith("&") )
            queryString = queryString.substring(0, queryString.length()-1);

        return queryString;
    }//EOM buildQuery  
    
    
}//EOC
