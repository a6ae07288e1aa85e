package mp.lib.model;

import mp.PaymentRequest;

/**
 * Stand-in for Fortumo's Payment. Billing status 1 is pending, 2 paid and 3 failed; no double
 * opt-in message is asked for here (0).
 */
public class Payment {
	private final PaymentRequest request;
	private final long startTime = System.currentTimeMillis();
	private volatile int billingStatus = 1;

	Payment(PaymentRequest request) {
		this.request = request;
	}

	public int getBillingStatus() {
		return billingStatus;
	}

	public void setBillingStatus(int billingStatus) {
		this.billingStatus = billingStatus;
	}

	public int getDoubleOptin() {
		return 0;
	}

	public long getStartTime() {
		return startTime;
	}
}
