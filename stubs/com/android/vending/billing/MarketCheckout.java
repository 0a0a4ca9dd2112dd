// Stand-in for an outside service: the Market's checkout screen, which MarketBillingService's
// purchase answer points at. It takes no payment; the stand-in service answers the purchase by
// itself.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain screen saying it stands in for the Market's checkout, with a button that closes it. */
public class MarketCheckout extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("Checkout: this screen stands in for the Market's checkout. No payment is taken.");
        text.setGravity(Gravity.CENTER);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(close);
        setContentView(layout);
    }
}
