package app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * First-run guide overlay of a screen: extra "type" 2 is the riding tab, 3 the trip detail. A tap
 * anywhere clears that screen's first-run flag and closes the guide.
 */
public class GuideActivity extends Activity implements View.OnClickListener {
    private String flagKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flagKey = getIntent().getIntExtra("type", 2) == 3 ? "ticketisfirstin" : "ridingmainisfirstin";
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.WHITE);
        hint.setText("点击任意处继续");
        hint.setOnClickListener(this);
        setContentView(hint);
    }

    @Override
    public void onClick(View v) {
        PrefsHelper.resetBoolean(this, flagKey);
        finish();
    }
}
