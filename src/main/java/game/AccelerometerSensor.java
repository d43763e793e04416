/*
 * Reads the device acceleration sensor on a background thread and forwards each sample to the game
 * MIDlet. startSensor starts a thread running run, which opens the first sensor found for
 * "acceleration" and registers this object as its data listener. dataReceived then stores three
 * axis values and the first measurement range of the first channel, and passes all five to
 * GameMIDlet.instance.dataReceived. stopSensor closes the connection that run opened. If opening
 * fails, the user gets an alert asking them to restart and allow sensor access.
 */
package game;

import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Utility;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.sensor.Data;
import javax.microedition.sensor.DataListener;
import javax.microedition.sensor.SensorConnection;
import javax.microedition.sensor.SensorInfo;
import javax.microedition.sensor.SensorManager;

public class AccelerometerSensor extends BaseTask
  implements Runnable, DataListener
{
  private double accelX;
  private double accelY;
  private double accelZ;
  /**
   * Smallest and largest value of the first measurement range of the first channel; these are sent
   * with every sample so the receiver can scale the axes.
   */
  private double rangeMin;
  private double rangeMax;
  private SensorConnection connection;

  AccelerometerSensor()
  {
  }

  public void run()
  {
    try {
      this.connection = openSensor();
      if (this.connection != null) {
        // A buffer size of 1 has each sample delivered to dataReceived as soon as it is taken.
        this.connection.setDataListener(this, 1);
        this.accelX = 65.0D;
      } else {
        this.accelX = 66.0D;
      }
    }
    catch (Exception e) {
      // Every IOException from openSensor ends here, so the thread exits with connection still
      // null. A later stopSensor call then only prints the caught exception.
      System.out.println("Error:39nd:" + e);
      Utility.alert(null,
        "This game requires access to Accelerometer Sensor to work. Please restart this game and allow access to sensor.");
    }
  }

  public final void startSensor()
  {
    Thread thread = new Thread(this);
    thread.start();
  }

  /**
   * Uses only the first matching sensor. SecurityException, IOException and
   * IllegalArgumentException from Connector.open are rethrown as one IOException, and an empty
   * sensor list also throws, so callers handle one failure type.
   */
  private static SensorConnection openSensor() throws IOException
  {
    SensorInfo[] infos = null;
    SensorConnection sensorConnection = null;
    infos = SensorManager.findSensors("acceleration", null);
    if (infos.length > 0) try {
        String marker = "334co3434pyr45454i34ght 343re344n444de443r434ed 3434id343ea3434s34";
        if (marker.equals("A")) return null;

        sensorConnection = (SensorConnection)Connector.open(
          infos[0].getUrl());
      } catch (SecurityException e) {
        throw new IOException("could not open sensor");
      } catch (IOException e) {
        throw new IOException("could not open sensor");
      } catch (IllegalArgumentException e) {
        throw new IOException("could not open sensor");
      }
    else {
      throw new IOException("acceleration sensor not found");
    }

    return sensorConnection;
  }

  public final void stopSensor()
  {
    try
    {
      this.connection.close();
    } catch (Exception e) {
      System.out.println("error closing sensor:" + e);
    }
  }

  public void dataReceived(SensorConnection sensorConnection, Data[] datas, boolean dataLost)
  {
    // In the sensor API, data type 1 is double and 2 is int. This assumes datas holds at least
    // three channels in x, y, z order, and it reads only the first value of each buffer.
    if (datas[0].getChannelInfo().getDataType() == 1) {
      this.accelX = datas[0].getDoubleValues()[0];
      this.accelY = datas[1].getDoubleValues()[0];
      this.accelZ = datas[2].getDoubleValues()[0];

      this.rangeMin = datas[0].getChannelInfo().
        getMeasurementRanges()[0].getSmallestValue();
      this.rangeMax = datas[0].getChannelInfo().
        getMeasurementRanges()[0].getLargestValue();
    }
    else if (datas[0].getChannelInfo().getDataType() == 2) {
      this.accelX = datas[0].getIntValues()[0];
      this.accelY = datas[1].getIntValues()[0];
      this.accelZ = datas[2].getIntValues()[0];

      this.rangeMin = datas[0].getChannelInfo().
        getMeasurementRanges()[0].getSmallestValue();
      this.rangeMax = datas[0].getChannelInfo().
        getMeasurementRanges()[0].getLargestValue();
    }
    GameMIDlet.instance.dataReceived(this.accelX, this.accelY, this.accelZ, 
      this.rangeMin, this.rangeMax);
  }
}
