/*
 * Reads three int extras from the Intent that started this screen and fills one TextView with
 * each, formatting it through a string resource; a missing extra shows as 0.
 */
package peltania.pharmacologymcqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Score screen: shows the counts that Quiz.result() passes on.
 */
public class Result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Intent intent=getIntent();
        TextView r_total=findViewById(R.id.r_total);
        TextView r_correct=findViewById(R.id.r_correct);
        TextView r_wrong=findViewById(R.id.r_wrong);
        // The total arrives under the key "string" and the wrong count under "wron", so these keys
        // must match what the sending activity puts in the Intent.
        r_total.setText(getString(R.string.total,intent.getIntExtra("string",0)));
        r_correct.setText(getString(R.string.correct,intent.getIntExtra("correct",0)));
        r_wrong.setText(getString(R.string.wrong,intent.getIntExtra("wron",0)));
    }
}
