package mp.lib.model;

import mp.MpUtils;
import mp.lib.Logger;

/**
 * Finishes a payment on a separate thread: waits if needed, applies the
 * double opt-in rules and reports the result.
 */
class PaymentCompletionTask implements Runnable {

    private final PaymentProcessor owner;
    private final Payment payment;

    PaymentCompletionTask(PaymentProcessor processor, Payment payment) {
        this.owner = processor;
        this.payment = payment;
    }

    /**
     * Runs all task routines
     */
    @Override
    public void run() {
        try {
            // These are read before waiting; the status is read again afterwards.
            boolean isPaid = payment.getBillingStatus() == 2;
            boolean isSent = payment.getBillingStatus() == 3;
            // Wait unless the billing status is already 2 or 3.
            if (!isPaid && !isSent) {
                try {
                    // A failed or interrupted wait is only logged, so the opt-in rules and
                    // completion below still run.
                    owner.waiter.await();
                } catch (Exception e) {
                    Logger.debug.log("Waiting thread was interrupted.", e);
                }
            }
            // Double Optin
            if (payment.getDoubleOptin() == 1 &&
                    payment.getBillingStatus() == 1) {
                if (!MpUtils.isPaymentBroadcastEnabled(owner.context) && owner.core.getFirstBilling() == 0) {
                    // If double optin message was not sent and payment broadcast not enabled, set payment status as MESSAGE_STATUS_FAILED
                    Logger.warn("Double optin message was not sent, payment status overridden to MESSAGE_STATUS_FAILED");
                    // Applies only when opt-in mode is 1, the status is still 1 after the wait,
                    // broadcast is off and getFirstBilling() is 0.
                    payment.setBillingStatus(3);
                }
            } else if (payment.getDoubleOptin() == 3) {
                Logger.debug.log("Double optin message was optional, and there was no opt-in message sent");
            }
            // Remove from pending payments
            synchronized (PaymentProcessor.pendingPayments) {
                // The list is static and shared, so removal locks on it.
                PaymentProcessor.pendingPayments.remove(payment);
            }

            PaymentProcessor.finishPayment(owner, payment, owner.core);
            if (owner.callback != null) {
                owner.callback.paymentCompleted(payment);
            }

            Logger.debug.log("Payment completed with billingstatus: " + payment.getBillingStatus());
            Logger.debug.log("Time taken: " + (System.currentTimeMillis() - payment.getStartTime()) + "ms");
        } catch (Exception ex) {
            if (owner.callback != null) {
                // The callback also fires on failure, so the caller still receives the payment.
                owner.callback.paymentCompleted(payment);
            }
            if (!(ex instanceof InterruptedException)) {
                Logger.error(ex);
            }
        }
    }
}
