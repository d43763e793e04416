/*
 * Provides a full-screen canvas whose paint draws nothing. Unless the build is IAP, the
 * constructor fills the static deviceParams map with app, screen, session, identifier, network and
 * capability values. The four private helpers each try a list of vendor-specific system properties
 * in order, keeping the first value that is not null, "null" or empty.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas {
	/**
	 * The map is static, so each constructor call replaces it. Most values are appended with + "",
	 * which turns a null into the string "null".
	 */
	private static game.com.renderedideas.platform.ObjectMap deviceParams;

	protected final void paint(Graphics graphics) {
	}

	// Collects device and session details unless this is an IAP build
	public MainCanvas() {
		setFullScreenMode(true);

		if (!GameMIDlet.iap) {
			deviceParams = new game.com.renderedideas.platform.ObjectMap();
			deviceParams.put("platform", "J2me");
			deviceParams.put("appName", GameMIDlet.instance.getAppProperty("MIDlet-Name") + "");
			deviceParams.put("appVersion", GameMIDlet.instance.getAppProperty("MIDlet-Version") + "");
			deviceParams.put("screenWidth", getWidth() + "");
			deviceParams.put("screenHeight", getHeight() + "");
			deviceParams.put("sessionID", Math.abs(GameMIDlet.instance.random.nextInt()) + "");
			deviceParams.put("scoreUUID", game.com.renderedideas.platform.PersistentStore.readData("UUID") + "");
			deviceParams.put("iap_uid", game.com.renderedideas.platform.PersistentStore.readData("iap_uid") + "");
			deviceParams.put("gaID", GameMIDlet.tracker.session.getVisitorId() + "");
			deviceParams.put("isTouch", GameMIDlet.instance.isTouchSupported() + "");
			deviceParams.put("uuid", "NULL");
			deviceParams.put("imei", getImei() + "");
			deviceParams.put("imsi", getImsi() + "");
			// getCellId never returns null, so no string conversion is needed here.
			deviceParams.put("cellId", getCellId());
			deviceParams.put("mcc", System.getProperty("com.nokia.mid.mcc") + "");
			deviceParams.put("mnc", System.getProperty("com.nokia.mid.mnc") + "");
			deviceParams.put("smsc", System.getProperty("wireless.messaging.sms.smsc") + "");
			deviceParams.put("locale", System.getProperty("microedition.locale") + "");
			deviceParams.put("lac", getLac() + "");
			// pimSupport and isSigned record only whether the property exists, as "true" or
			// "false".
			deviceParams.put("pimSupport", (System.getProperty("microedition.pim.version") != null) + "");
			deviceParams.put("isSigned", (GameMIDlet.instance.getAppProperty("MIDlet-Certificate-1-1") != null) + "");
			// This checks whether the reported video encodings include 3GPP. The null test comes
			// first so that indexOf never runs on null.
			deviceParams.put("support3gp", (System.getProperty("video.encodings") != null && System.getProperty("video.encodings").indexOf("video/3gpp") != -1) + "");
			deviceParams.put("lattitude", 0.0 + "");
			deviceParams.put("longitude", 0.0 + "");
			deviceParams.put("adLocation", "");
			deviceParams.put("version", "1");
			String version = GameMIDlet.instance.getAppProperty("MIDlet-Version");
			String profile = GameMIDlet.instance.getAppProperty("MicroEdition-Profile");
			String configuration = GameMIDlet.instance.getAppProperty("MicroEdition-Configuration");
			String platform = System.getProperty("microedition.platform");
			// The result has the form "<version> (JavaME; <platform>; Profile/<profile>
			// Configuration/<configuration>)". Any missing property appears as "null".
			String customUA = version + " (JavaME; " + platform + "; " + "Profile/" + profile + " Configuration/" + configuration + ")";
			deviceParams.put("customUA", customUA);
		}
	}

	/**
	 * Up to seven keys are tried, and each later lookup runs only while the value is still
	 * unusable. Only null is mapped to "", so a last value of "null" is returned unchanged.
	 */
	private final static String getCellId() {
		String cellID = "";
		try {
			cellID = System.getProperty("phone.cid");
			if (cellID == null || cellID.equals("null") || cellID.equals("")) {
				cellID = System.getProperty("CellID");
			}
			if (cellID == null || cellID.equals("null")
					|| cellID.equals("")) {
				cellID = System.getProperty("Cell-ID");
			}
			if (cellID == null || cellID.equals("null")
					|| cellID.equals("")) {
				cellID = System.getProperty("com.nokia.mid.cellid");
			}
			if (cellID == null || cellID.equals("null")
					|| cellID.equals("")) {
				cellID = System.getProperty("com.sonyericsson.net.cellid");
			}
			if (cellID == null || cellID.equals("null")
					|| cellID.equals("")) {
				cellID = System.getProperty("com.samsung.cellid");
			}
			if (cellID == null || cellID.equals("null")
					|| cellID.equals("")) {
				cellID = System.getProperty("com.siemens.cellid");
			}


		} catch (final Exception e) {// Catch exception if any
			// If a lookup throws, for example because access to the property is refused, the value
			// found so far is returned.
			return cellID == null ? "" : cellID;
		}
		return cellID == null ? "" : cellID;
	}






	/**
	 * Three keys are tried in order. Failure or absence yields "".
	 */
	private final static String getLac() {
		String lac = "";
		try {
			lac = System.getProperty("phone.lac");
			if (lac == null || lac.equals("null") || lac.equals("")) {
				lac = System.getProperty("com.nokia.mid.lac");
			}
			if (lac == null || lac.equals("null")
					|| lac.equals("")) {
				lac = System.getProperty("com.sonyericsson.net.lac");
			}

		} catch (final Exception e) {// Catch exception if any
			return lac == null ? "" : lac;
		}
		return lac == null ? "" : lac;
	}

	/**
	 * Up to eleven keys are tried in turn, stopping at the first usable value. Failure or absence
	 * yields "".
	 */
	private final static String getImei() {
		String imei = "";
		try {

			imei = System.getProperty("com.imei");
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("phone.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.nokia.IMEI");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.nokia.mid.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.sonyericsson.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("IMEI");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.motorola.IMEI");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.samsung.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.siemens.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("com.lge.imei");
			}
			if (imei == null || imei.equals("null") || imei.equals("")) {
				imei = System.getProperty("imei");
			}

		} catch (final Exception e) {
			return imei == null ? "" : imei;
		}
		return imei == null ? "" : imei;
	}

	/**
	 * Six lookups over five distinct keys are made in turn. "IMSI" is asked first and again later.
	 */
	private final static String getImsi() {
		String imsi = "";
		try {

			imsi = System.getProperty("IMSI");
			if (imsi == null || imsi.equals("null") || imsi.equals("")) {
				imsi = System.getProperty("phone.imsi");
			}
			if (imsi == null || imsi.equals("null") || imsi.equals("")) {
				imsi = System.getProperty("com.nokia.mid.mobinfo.IMSI");
			}
			if (imsi == null || imsi.equals("null") || imsi.equals("")) {
				imsi = System.getProperty("com.nokia.mid.imsi");
			}
			if (imsi == null || imsi.equals("null") || imsi.equals("")) {
				imsi = System.getProperty("IMSI");
			}
			if (imsi == null || imsi.equals("null") || imsi.equals("")) {
				imsi = System.getProperty("imsi");
			}


		} catch (final Exception e) {
			return imsi == null ? "" : imsi;
		}
		return imsi == null ? "" : imsi;
	}


}
