package com.android.vending.billing;

/**
 * Stand-in for the app store's in-app billing service, which can't be reached here. It takes no
 * payment: every purchase is answered unpaid, unless a test's own call has set it to answer paid.
 */
public final class StoreBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;

    private static boolean answersPaid = false;

    /**
     * For tests only.
     */
    public static void setAnswersPaid(boolean paid) {
        answersPaid = paid;
    }

    /**
     * Returns the store's response code for buying the product.
     */
    public static int purchase(String packageName, String productId) {
        return answersPaid ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }
}
