/*
 * Implements IapService on the payment library. The constructor creates a payment manager that
 * reports to this object and creates a random persistent id on first run. It also sets
 * GameMIDlet.iap when the stored status equals hashUid of that id. purchaseCompleted writes that
 * value when the configured product arrives with status 0 or 2, so the unlock is found again on
 * later starts.
 */
package game;

import game.com.nokia.payment.NPayListener;
import game.com.nokia.payment.NPayManager;
import game.com.nokia.payment.ProductData;
import game.com.nokia.payment.PurchaseData;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.PersistentStore;
import game.com.renderedideas.platform.Utility;

import java.util.Random;

public class l extends IapService
  implements NPayListener
{
  private static NPayManager payManager;
  private boolean ready = false;
  private String productId = "success-1";
  private String[] extraProductIds = new String[0];

  public l() {
    try {
      String mnc = System.getProperty("com.nokia.mid.mnc").toLowerCase();
      if ((mnc.indexOf("404") != -1) || (mnc.indexOf("405") != -1))
        this.productId = "success-1";
    }
    catch (Exception e)
    {
    }
    try
    {
      payManager = new NPayManager(GameMIDlet.instance);
      payManager.setNPayListener(this);
      // ready is set only if the manager was created; both callbacks wait on this flag.
      this.ready = true;
    }
    catch (Exception e) {
    }
    try {
      // On first run, the id is the absolute value of the fourth int from a time-seeded Random,
      // and the status starts as "0", which a typical id's hash will not equal.
      if (PersistentStore.readData("iap_uid") == null) {
        Random random = new Random(System.currentTimeMillis());
        random.nextInt();
        random.nextInt();
        random.nextInt();
        int value = random.nextInt();
        PersistentStore.saveData("iap_uid", Math.abs(value) + "");
        PersistentStore.saveData("iap_status", "0");
      }
      // The stored id is parsed as an int and widened to long before hashing, matching how
      // purchaseCompleted computes the same token.
      long uid = Integer.parseInt(PersistentStore.readData("iap_uid"));
      if (PersistentStore.readData("iap_status").equals(hashUid(uid) + "")) {
        GameMIDlet.iap = true;
      }
    }
    catch (Exception e) {
    }
  }

  /**
   * Polls every 500 ms and returns only after the constructor has created the payment manager.
   */
  private void waitUntilReady() {
    while (!this.ready)
      Utility.sleep(500);
  }

  public void purchaseCompleted(PurchaseData data)
  {
    waitUntilReady();
    try
    {
      if ((data.getStatus() == 0) || 
        (data.getStatus() == 2)) {
        if (data.getProductId().equals(this.productId)) {
          GameMIDlet.iap = true;
          long uid = Integer.parseInt(PersistentStore.readData("iap_uid"));
          PersistentStore.saveData("iap_status", hashUid(uid) + "");
        } else {
          for (int i = 0; i < this.extraProductIds.length; i++)
            if (data.getProductId().equals(this.extraProductIds[i]));
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void productDataReceived(ProductData[] datas)
  {
    waitUntilReady();
    if (datas == null) {
      System.out.println("Product data is null");
      return;
    }
  }

  // Token kept under "iap_status" once the purchase has gone through.
  private static long hashUid(long uid)
  {
    // Worked example for uid 900: 900 / 3 + 500 = 800, then (800 - 445) << 1 = 710, 710 / 3 = 236,
    // and 236 - 776 = -540.
    long hash = uid / 3L + 500L;
    hash = ((hash - 445L) << 1) / 3L;
    return hash - 776L;
  }
}
