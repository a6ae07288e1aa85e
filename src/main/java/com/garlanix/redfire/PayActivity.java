/*
 * Starts a consumable purchase as soon as it is created. It reads SERVICE_ID and APP_SECRET from
 * the launching intent's extras and builds a PaymentRequest with fixed text, product, price and
 * icon. It then hands the request to makePayment from PaymentActivity.
 */
package com.garlanix.redfire;

import android.content.Intent;
import android.os.Bundle;

import com.garlanix.ar.google.redfire.R;

import mp.MpUtils;
import mp.PaymentActivity;
import mp.PaymentRequest;

public class PayActivity extends PaymentActivity{
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // Turns on payment result broadcasts, which are sent with the given permission name.
      MpUtils.enablePaymentBroadcast(this, "com.your.domain.PAYMENT_BROADCAST_PERMISSION");
     
      Intent i = getIntent();
      // The launching intent must carry both extras, because the bundle is read without any check.
      Bundle b = i.getExtras();
      String SERVICE_ID = b.getString("SERVICE_ID");
      String APP_SECRET = b.getString("APP_SECRET");

      PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();
      builder.setService(SERVICE_ID, APP_SECRET);
      builder.setDisplayString("Level 1.");
      builder.setProductName("106680011");
      builder.setPriceAmount("11");
      builder.setPriceCurrency("22");
      // Consumable, so the same product can be bought again.
      builder.setConsumable(true);
      builder.setIcon(R.drawable.icon);

      PaymentRequest pr = builder.build();
      makePayment(pr);
   }
}
