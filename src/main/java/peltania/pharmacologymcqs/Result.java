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
        TextView tv1=findViewById(R.id.r_total);
        TextView tv2=findViewById(R.id.r_correct);
        TextView tv3=findViewById(R.id.r_wrong);
        tv1.setText(getString(R.string.total,intent.getIntExtra("string",0)));
        tv2.setText(getString(R.string.correct,intent.getIntExtra("correct",0)));
        tv3.setText(getString(R.string.wrong,intent.getIntExtra("wron",0)));
    }
}
