/*
 * String settings held in memory and mirrored into the RMS record store named recordStore. The
 * constructor sets the static instance and loads all records, so it must run before saveData or
 * readData. Each saveData call rewrites the whole store: it deletes every existing record, then
 * adds one record per key. Exceptions end a load or save silently, keeping whatever was read or
 * written before the failure.
 */
package game.com.renderedideas.platform;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class PersistentStore {

	private static PersistentStore instance;
	private Hashtable records;

	public PersistentStore() {
		instance = this;
		records = new Hashtable();
		load();
	}

	private String getValue(String key) {
		return (String) records.get(key);
	}

	private void setValue(String key, String value) {
		// Hashtable cannot hold null, so a null value is stored as an empty string.
		if (value == null) {
			value = "";
		}

		records.put(key, value);
	}

	// each record is stored as "key|value"
	private void load() {
		RecordStore recordstore = null;
		RecordEnumeration recordenumeration = null;
		try {
			recordstore = RecordStore.openRecordStore("recordStore", true);
			recordenumeration = recordstore.enumerateRecords(null, null, false);

			String name="";

			do {
				if (!recordenumeration.hasNextElement()) {
					break;
				}

				byte bytes[] = recordenumeration.nextRecord();
				name = new String(bytes);
				// Splits at the first bar, so a value may contain bars but a key may not. A record
				// with no bar makes substring throw, which ends loading and drops the remaining
				// records.
				int pos = name.indexOf('|');
				setValue(name.substring(0, pos), name.substring(pos + 1));
			} while (true);

		}
		catch (Exception exception) {
		} finally {
			if (recordenumeration != null) {
				recordenumeration.destroy();
			}

			if (recordstore != null) {
				try {
					recordstore.closeRecordStore();
				} catch (Exception ignored) {
				}
			}
		}
	}

	private void save() {
		RecordStore recordstore = null;
		RecordEnumeration recordenumeration = null;

		try {
			recordstore = RecordStore.openRecordStore("recordStore", true);

			// keepUpdated is false, so deleting records during the loop does not disturb this
			// enumeration.
			recordenumeration = recordstore.enumerateRecords(null, null, false);

			do {
				if (!recordenumeration.hasNextElement()) {
					break;
				}

				int recordId = recordenumeration.nextRecordId();
				recordstore.deleteRecord(recordId);
			} while (true);

			String name ="";

			Enumeration enumeration = records.keys();

			do {
				if (!enumeration.hasMoreElements()) {
					break;
				}

				String key = (String) enumeration.nextElement();
				String value = getValue(key);
				name = key + "|" + value;
				// getBytes here and new String in load both use the platform default encoding.
				byte bytes[] = name.getBytes();
				recordstore.addRecord(bytes, 0, bytes.length);
			} while (true);

		} catch (Exception exception) {
		}
		finally {
			if (recordenumeration != null) {
				recordenumeration.destroy();
			}

			if (recordstore != null) {
				try {
					recordstore.closeRecordStore();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static void saveData(String key, String value) {
		System.out.println("saving data key, value " + key + " value   "+ value);
		instance.setValue(key, value);
		instance.save();
	}

	public static String readData(String key) {
		System.out.println("reading data key, value  " + key);
		// Returns null for a key that was never saved.
		return instance.getValue(key);
	}
}
