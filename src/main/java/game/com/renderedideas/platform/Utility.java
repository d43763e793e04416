/*
 * Gathers platform helpers used by the game. A thread sleep ignores interruption. Microphone
 * recording and playback of recorded WAV data go through MMAPI Players. Text is hashed to hex.
 * URLs open through the MIDlet. Yes/no and info alerts block on GameMIDlet.showDialog until a
 * command is chosen.
 */
package game.com.renderedideas.platform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.RecordControl;

public final class Utility {

	/**
	 * The player of the last recording handed to playAudio.
	 */
	public static Player musicPlayer;

	/**
	 * An interruption ends the sleep early without an error, so a wait may be shorter than millis.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Records millis ms from the microphone and returns the recorded bytes.
	 */
	public static byte[] recordAudio(int millis) throws Exception {
		// The steps follow the MMAPI order: realize before asking for RecordControl, set the
		// output stream before startRecord, then start the capture player.
		Player recorder = Manager.createPlayer("capture://audio");
		recorder.realize();
		RecordControl control = (RecordControl) recorder.getControl("RecordControl");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		control.setRecordStream(out);
		control.startRecord();
		recorder.start();
		// The calling thread is blocked for the whole recording time.
		sleep(millis);
		// commit ends the recording and flushes it into out, so the bytes are complete only after
		// this call.
		control.commit();
		recorder.close();
		return out.toByteArray();
	}

	public static void playAudio(byte[] audio) throws Exception {
		// The data is played as WAV, and this player becomes musicPlayer so that cleanup can close
		// it.
		musicPlayer = Manager.createPlayer(new ByteArrayInputStream(audio), "audio/x-wav");
		musicPlayer.start();
	}

	public static void cleanup() {
		if (musicPlayer != null)
			musicPlayer.close();
		musicPlayer = null;
	}

	public static String hash(String text) {
		// Gives the hex form of String.hashCode, so "a", whose hash is 97, gives "61"; different
		// texts can share a hash.
		return Integer.toHexString(text.hashCode());
	}

	public static void openUrl(String url) {
		try {
			// Failures are printed, not thrown, so callers go on as if the request was made.
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			System.out.println("openUrl:" + url + ":" + e);
		}
	}

	/**
	 * Asks a yes or no question and waits for the answer.
	 */
	public static boolean confirm(String title, String message) {
		Alert alert = new Alert(title, message, null, AlertType.CONFIRMATION);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(new Command("Yes", Command.OK, 1));
		alert.addCommand(new Command("No", Command.CANCEL, 1));
		// True only for Yes, the OK-type command; No returns false.
		return GameMIDlet.instance.showDialog(alert).getCommandType() == Command.OK;
	}

	/**
	 * Shows the message and waits until it is dismissed.
	 */
	public static void alert(String title, String message) {
		Alert alert = new Alert(title, message, null, AlertType.INFO);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(new Command("OK", Command.OK, 1));
		GameMIDlet.instance.showDialog(alert);
	}
}
