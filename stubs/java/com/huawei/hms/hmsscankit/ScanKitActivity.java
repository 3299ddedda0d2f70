// Stand-in for com.huawei.hms.hmsscankit.ScanKitActivity, the scan screen of HMS Scan Kit (not served by any registry).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ml.scan.HmsScan;

/**
 * The scan screen that ScanUtil.startScan opens. No camera is used here: the code's text is typed
 * in, and OK returns it as the HmsScan under ScanUtil.RESULT. Back returns no result.
 */
public class ScanKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView note = new TextView(this);
        note.setText("Type the text of the code");
        EditText input = new EditText(this);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan(text)));
                finish();
            }
        });
        layout.addView(note);
        layout.addView(input);
        layout.addView(ok);
        setContentView(layout);
    }
}
