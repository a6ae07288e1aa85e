package mp.lib.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import mp.PaymentRequest;

/**
 * Stand-in for Fortumo's payment processor. Billing answers failed (3) unless a test's own call
 * set the answer; the project's PaymentCompletionTask then completes the payment on a thread of
 * its own and hands it to the callback.
 */
public class PaymentProcessor {
	static final List<Payment> pendingPayments = new ArrayList<Payment>();
	private static final Core sharedCore = new Core();
	private static int billingAnswer = 3;

	final CountDownLatch waiter = new CountDownLatch(1);
	final Context context;
	final Core core = sharedCore;
	final Callback callback;

	public interface Callback {
		void paymentCompleted(Payment payment);
	}

	/** What billing has done for this app so far. */
	static final class Core {
		private int firstBilling;

		int getFirstBilling() {
			return firstBilling;
		}
	}

	public PaymentProcessor(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	/** A test's own call: the billing status of the next payments (2 paid, 3 failed). */
	public static void setBillingAnswer(int status) {
		billingAnswer = status;
	}

	public void process(PaymentRequest request) {
		Payment payment = new Payment(request);
		synchronized (pendingPayments) {
			pendingPayments.add(payment);
		}
		new Thread(new PaymentCompletionTask(this, payment), "payment").start();
		payment.setBillingStatus(billingAnswer);
		waiter.countDown();
	}

	static void finishPayment(PaymentProcessor owner, Payment payment, Core core) {
		if (payment.getBillingStatus() == 2) {
			core.firstBilling++;
		}
	}
}
