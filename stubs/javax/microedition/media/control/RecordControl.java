/* Stand-in for MMAPI's RecordControl, which the emulator lacks; the emulator has no capture device, so no player hands one out. */
package javax.microedition.media.control;

import java.io.OutputStream;

import javax.microedition.media.Control;

public interface RecordControl extends Control {
	void setRecordStream(OutputStream stream);

	void startRecord();

	void commit() throws java.io.IOException;
}
