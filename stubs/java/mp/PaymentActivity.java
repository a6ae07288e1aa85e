package mp;

import android.app.Activity;
import android.content.Intent;

import mp.lib.model.Payment;
import mp.lib.model.PaymentProcessor;

/**
 * Stand-in for Fortumo's PaymentActivity. makePayment hands the request to the payment processor;
 * when the payment completes, the activity finishes with its billing status, RESULT_OK only when
 * it was paid (2).
 */
public class PaymentActivity extends Activity {

	protected void makePayment(PaymentRequest request) {
		new PaymentProcessor(this, new PaymentProcessor.Callback() {
			@Override
			public void paymentCompleted(final Payment payment) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						int status = payment.getBillingStatus();
						setResult(status == 2 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("billing_status", status));
						finish();
					}
				});
			}
		}).process(request);
	}
}
