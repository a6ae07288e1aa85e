package mp;

/** Stand-in for Fortumo's PaymentRequest and its builder. */
public class PaymentRequest {
	private final String serviceId;
	private final String appSecret;
	private final String displayString;
	private final String productName;
	private final String priceAmount;
	private final String priceCurrency;
	private final boolean consumable;
	private final int icon;

	private PaymentRequest(PaymentRequestBuilder builder) {
		serviceId = builder.serviceId;
		appSecret = builder.appSecret;
		displayString = builder.displayString;
		productName = builder.productName;
		priceAmount = builder.priceAmount;
		priceCurrency = builder.priceCurrency;
		consumable = builder.consumable;
		icon = builder.icon;
	}

	public static class PaymentRequestBuilder {
		private String serviceId;
		private String appSecret;
		private String displayString;
		private String productName;
		private String priceAmount;
		private String priceCurrency;
		private boolean consumable;
		private int icon;

		public PaymentRequestBuilder setService(String serviceId, String appSecret) {
			this.serviceId = serviceId;
			this.appSecret = appSecret;
			return this;
		}

		public PaymentRequestBuilder setDisplayString(String displayString) {
			this.displayString = displayString;
			return this;
		}

		public PaymentRequestBuilder setProductName(String productName) {
			this.productName = productName;
			return this;
		}

		public PaymentRequestBuilder setPriceAmount(String priceAmount) {
			this.priceAmount = priceAmount;
			return this;
		}

		public PaymentRequestBuilder setPriceCurrency(String priceCurrency) {
			this.priceCurrency = priceCurrency;
			return this;
		}

		public PaymentRequestBuilder setConsumable(boolean consumable) {
			this.consumable = consumable;
			return this;
		}

		public PaymentRequestBuilder setIcon(int icon) {
			this.icon = icon;
			return this;
		}

		public PaymentRequest build() {
			return new PaymentRequest(this);
		}
	}
}
