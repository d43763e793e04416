/* Stand-in for the in-app payment API, a billing service no registry serves. It reports no purchase: the game stays unpaid. */
package game.com.nokia.payment;

public class PurchaseData {
	private final int status;
	private final String productId;

	public PurchaseData(int status, String productId) {
		this.status = status;
		this.productId = productId;
	}

	public int getStatus() {
		return status;
	}

	public String getProductId() {
		return productId;
	}
}
