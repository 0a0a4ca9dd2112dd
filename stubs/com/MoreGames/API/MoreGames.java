// Stand-in for an outside service: the cross-promotion "more games" screen. Its list would come
// from an outside service, which is not reached.
package com.MoreGames.API;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain screen saying the list comes from an outside service, with a button back. */
public class MoreGames extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText("More games: the list comes from an outside service.");
        text.setGravity(Gravity.CENTER);
        Button back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(v -> finish());
        layout.addView(text);
        layout.addView(back);
        setContentView(layout);
    }
}
