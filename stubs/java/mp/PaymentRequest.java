package mp;

/** Stand-in for Fortumo's PaymentRequest and its builder. */
public class PaymentRequest {
	private String serviceId;
	private String appSecret;
	private String displayString;
	private String productName;
	private String priceAmount;
	private String priceCurrency;
	private boolean consumable;
	private int icon;

	public static class PaymentRequestBuilder {
		private final PaymentRequest request = new PaymentRequest();

		public PaymentRequestBuilder setService(String serviceId, String appSecret) {
			request.serviceId = serviceId;
			request.appSecret = appSecret;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			request.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			request.productName = productName;
			return this;
		}

		public PaymentRequestBuilder setPriceAmount(String priceAmount) {
			request.priceAmount = priceAmount;
			return this;
		}

		public PaymentRequestBuilder setPriceCurrency(String priceCurrency) {
			request.priceCurrency = priceCurrency;
			return this;
		}

		public PaymentRequestBuilder setConsumable(boolean consumable) {
			request.consumable = consumable;
			return this;
		}

		public PaymentRequestBuilder setIcon(int icon) {
			request.icon = icon;
			return this;
		}

		public PaymentRequest build() {
			return request;
		}
	}
}
