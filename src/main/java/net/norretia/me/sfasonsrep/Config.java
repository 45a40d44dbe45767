package net.norretia.me.sfasonsrep;

/**
 * Config file to store constants and other configuration
 * information
 * */
public class Config {
	

	static final String DISPLAY_MESSAGE_ACTION = "net.norretia.me.sfasonsrep.gcm.DISPLAY_MESSAGE";
	
	// CONSTANTS
	static final String YOUR_SERVER_URL =  ""; 
	
	/**
	 * Senders and readers must use this same key string.
	 */
	static final String EXTRA_MESSAGE = "message";
	/**
	 * Shared log tag; changing it changes what log filters match.
	 */
	static final String TAG = "GCM Android Example";
	
	public final static String  IMAGE_DIRECTORY_NAME   = "image";
			   
}
