package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
Class to be used for storing properties into rms.
*/
public class RecordStorage {

    //---------------------------------------
    //      PRIVATE & PROTECTED ATTRIBUTES
    //---------------------------------------

    /**
    Record name.
    */
    private String name;

    /**
    Keys list.
    */
    private Vector keys;

    /**
    Values list.
    */
    private Vector values;

    //---------------------------------------
    //      CODE BLOCKS
    //---------------------------------------

    public static String encode(String s) {
        // A null platform encoding falls back to UTF-8 in encodeWithCharset.
        return encodeWithCharset(s, System.getProperty("microedition.encoding"));
    }//EOM encode

    /*
    Does the job of converting given string to an encoded form.
    */
    private static String encodeWithCharset(String s, String charset) {
        if (s == null)                                      // validate
            throw new IllegalArgumentException("String must not be null");

        if (charset == null)
            charset = "UTF-8";

        ByteArrayInputStream in;
        try {
            in = new ByteArrayInputStream(s.getBytes(charset));
        }
        catch (UnsupportedEncodingException ex) {
            in = new ByteArrayInputStream(s.getBytes());
        }

        int ch = in.read();
        StringBuffer sb = new StringBuffer();

        // Every other byte is escaped on its own, whatever the charset. For example, "é" in UTF-8
        // (C3 A9) becomes "%C3%A9".
        while (ch >= 0) {
            if ((ch >= 'a' && ch <= 'z') ||
                    (ch >= 'A' && ch <= 'Z') ||
                    (ch >= '0' && ch <= '9') ||
                    ch == '.' || ch == '-' || ch == '*' || ch == '_') {
                sb.append((char)ch);
            }
            else if (ch == ' ')
                sb.append("%20");
            else
                sb.append(escapeByte(ch));
            ch = in.read();
        }
        return sb.toString();
    }//EOM encodeWithCharset


    /*
    Formats a byte as a percent sign followed by its upper-case hex digits.
    */
    private static String escapeByte(int i) {
        StringBuffer sb = new StringBuffer();
        // A zero is added before one-digit values, so 0x0A becomes "%0A".
        sb.append((i < 0x10) ? "%0" : "%");
        sb.append(Integer.toHexString(i).toUpperCase());
        return sb.toString();
    }//EOM escapeByte


    /**
    Default empty constructor blocked.
    */
    private RecordStorage() {
    }

    /**
    Defines rms name and initiates other buffers.

    @param name name of the record.
    */
    public RecordStorage( String name ) {
        // The load happens at construction, so a put before save() changes only this instance's
        // buffers.
        this.name=name;
        keys = new Vector(5);
        values = new Vector(5);

        // loads stored rms data.
        load();

    }//EOC


    /**
    Writes all the key-value pairs present within the current instance
    as configuration data into rms.
    */
    public void save() {
        RecordStore rs = null;

        ByteArrayOutputStream bout = new ByteArrayOutputStream(2048);

        DataOutputStream dos = new DataOutputStream(bout);

        try {
            // Pairs are written in reverse order, and load() appends them in the order it reads
            // them, so every save/load round trip reverses the in-memory order.
            for ( int i = keys.size()-1; i>=0; --i ) {
                String key = keys.elementAt(i).toString();
                Object value = values.elementAt(i);

                dos.writeUTF(key);

                // Any value that is not a String, Integer or Long is skipped, but its key has
                // already been written, which makes the record unreadable past that point.
                if ( value instanceof String ) {
                    dos.writeUTF("string");
                    dos.writeUTF( value.toString() );
                }
                else if ( value instanceof Integer ) {
                    dos.writeUTF("integer");
                    dos.writeInt(((Integer)value).intValue());
                }
                else if ( value instanceof Long ) {
                    dos.writeUTF("long");
                    dos.writeLong(((Long)value).longValue());
                }
            } // eoc

            // This marker ends the data. A key named "eof" would cut the read short when loading.
            dos.writeUTF("eof");

            // extract the key-value data as byte array.
            rs = RecordStore.openRecordStore(name, true);
            byte[] data = bout.toByteArray();
            // The store holds a single record: it is added the first time and overwritten after
            // that. I/O and store errors are ignored, so a failed save leaves the old data in
            // place without any notice.
            if ( rs.getNumRecords() == 0 )
                rs.addRecord(data, 0, data.length);
            else
                rs.setRecord(rs.enumerateRecords(null, null, false).nextRecordId(), data, 0, data.length);

        }
        catch ( IOException e ) {
        }
        catch ( RecordStoreException e ) {
        }
        finally {
            if ( rs!=null ){
                try {
                    rs.closeRecordStore();
                }
                catch (RecordStoreException ex) {
                }
            }
        }
    }// EOM save


    /**
    Adds an integer value to the record-store buffers.
    @param key Key to be associated with int value.
    @param value Corresponding int value.
    */
    public void putInt( String key, int value ){
        put(key, new Integer(value));
    }//EOM putInt


    /**
    Adds an long value to the record-store buffers.
    @param key Key to be associated with long value.
    @param value Corresponding long value.
    */
    public void putLong( String key, long value ){
        put(key, new Long(value));
    }//EOM putLong


    /**
    Returns int-value for the specified key from the record-store data.
    @param key Key to be searched for in respect to database.
    @return the int-value in relation with the specified key, if key exists. Integer.MIN_VALUE otherwise.
    */
    public int getInt( String key ) {
        Object obj = null;
        if ((obj = get(key)) != null) {
            // This cast throws if the key holds a different type. An absent key returns MIN_VALUE,
            // so that value cannot be told apart from a stored one.
            return ((Integer) obj).intValue();
        }//EOC
        return Integer.MIN_VALUE;
    }//EOM


    /**
    Returns long-value for the specified key from the record-store data.
    @param key Key to be searched for in respect to database.
    @return the long-value in relation with the specified key, if key exists. Long.MIN_VALUE otherwise.
    */
    public long getLong( String key ) {
        Object obj = null;
        if ((obj = get(key)) != null) {
            return ((Long) obj).longValue();
        }//EOC
        return Long.MIN_VALUE;
    }//EOM


    /**
    Returns size of buffer.
    */
    public int size(){
        return keys.size();
    }//eom


    /**
    Loads the data from the record into the memory in the <i>Vector</i> form.
    */
    void load() {

        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(name, true);
            // Data is read only when exactly one record exists, and any other count loads nothing.
            // A read error partway through keeps the pairs already read.
            if ( rs.getNumRecords() == 1 ) {
                RecordEnumeration re = rs.enumerateRecords(null, null, false);
                int recordId = re.nextRecordId();
                byte[] buf = rs.getRecord(recordId);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buf));

                String key;
                // The loop stops only at the "eof" marker. Data without it ends with an
                // EOFException, which is swallowed.
                while ( !(key=dis.readUTF()).equals("eof") ) {
                    String dataType = dis.readUTF();

                    if ( dataType.equals("string") ) {
                        keys.addElement(key);
                        String value;
                        value = dis.readUTF();
                        values.addElement( value );
                    }
                    else if ( dataType.equals("integer") ) {
                        keys.addElement(key);
                        values.addElement( new Integer(dis.readInt()) );
                    }
                    else if ( dataType.equals("long") ) {
                        keys.addElement(key);
                        values.addElement(new Long(dis.readLong()));
                    }
                }
            }
        }
        catch ( IOException e ) {
        }
        catch ( RecordStoreException e ) {
        }
        finally {
            if ( rs!=null ) {
				try {
					rs.closeRecordStore();
				}
				catch ( RecordStoreException e ) {
                                }
			}//EOC
        }

    }//EOM load

    
    
    /**
    Adds a key-value mapping to the local data buffer; should be called before save.
    
    @param key key to be set.
    @param value value to be associated with key.
    */
    private void put( String key, Object value ) {
        int keyIndex = -1;
        // An existing key keeps its slot, so the key list never holds duplicates from put.
        if ( (keyIndex = keys.indexOf(key)) != -1 ) {
            values.setElementAt(value, keyIndex);
            return;
        }//EOC
        keys.addElement(key);
        values.addElement(value);

    }//EOM put

    
    
    /**
    Returns an <i>Object</i> value associated with the key string, if known.
    <br>Returns null if key isn't found.
    
    @param key key of which value has to be fetched.
    @return <i>Object</i> value associated with key if key is valid, null otherwise.
    */
    private Object get( String key ) {
        int keyIndex = -1;
        if ( (keyIndex = keys.indexOf(key)) != -1 ) {
            return values.elementAt(keyIndex);
        }//EOC
        return null;
    }//EOM

}//EOC
