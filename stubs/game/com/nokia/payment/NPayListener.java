/* Stand-in for the in-app payment API, a billing service no registry serves. It reports no purchase: the game stays unpaid. */
package game.com.nokia.payment;

public interface NPayListener {
	void purchaseCompleted(PurchaseData data);

	void productDataReceived(ProductData[] data);
}
