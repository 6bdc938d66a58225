package com.jaltabex.server;

/**
 * Tests only: a pay channel's notice that a payment was paid. No pay app pays on this host, so
 * the stand-in cashier never marks a payment paid by itself.
 */
public final class PayNotice {

    private PayNotice() {
    }

    public static void paid(StoreServer server, String paymentId) {
        PaymentService cashier = PaymentService.of(server);
        synchronized (cashier) {
            PaymentService.Payment payment = cashier.payments.get(paymentId);
            payment.paid = true;
            payment.modified = System.currentTimeMillis() / 1000;
        }
    }
}
