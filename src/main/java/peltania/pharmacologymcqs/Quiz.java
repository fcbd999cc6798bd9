/*
 * Runs one multiple-choice session over the arrays sent by MainActivity, showing one question at a
 * time with four radio options. onCreate reads the six arrays, draws question 0 and wires Next and
 * Back, and both buttons move the index t_ques_next and call setText(), which redraws every view
 * from that index. A tapped option goes to selectOption(), which counts the first correct answer
 * per question using t_scored, and then selectOp() colours all four options. When Next passes the
 * last question, result() hands the totals to Result and closes this screen, after an interstitial
 * if one is loaded.
 */
package peltania.pharmacologymcqs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Quiz extends AppCompatActivity {
        private String[] t_ques;
        private String[] t_op1;
        private String[] t_op2;
        private String[] t_op3;
        private String[] t_op4;
        private String[] t_correct_op;
        /**
         * correct rises only in selectOption(); wrong is derived in result() and never counted
         * directly.
         */
        private int correct,wrong;
        /**
         * Marks the questions already counted as correct, so each adds to the score only once.
         */
        private boolean[] t_scored;
        private TextView t_increase_questions,t_decrease_questions,t_ques_statement;
        private RadioButton t_r1,t_r2,t_r3,t_r4;
private   RadioGroup t_rg;
private Button t_pre_btn,t_next_btn;
/**
 * Index of the question on screen, used for all six arrays and for t_scored; setText() must run
 * after each change so the views stay in step with it.
 */
private int t_ques_next;
/**
 * t_answer caches t_correct_op for the current index; t_s2 to t_s5 are scratch copies of option
 * labels used for comparison.
 */
private String t_answer,t_s2,t_s3,t_s4,t_s5;
    private InterstitialAd interstitial;


    /**
     * All six arrays must be non-null and hold at least one element, because index 0 is read
     * right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(Quiz.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        t_pre_btn=findViewById(R.id.t_pre_btn);
        Intent intent=getIntent();
        t_ques=intent.getStringArrayExtra("s1");
        t_op1=intent.getStringArrayExtra("s2");
        t_op2=intent.getStringArrayExtra("s3");
        t_op3=intent.getStringArrayExtra("s4");
        t_op4=intent.getStringArrayExtra("s5");
        t_correct_op=intent.getStringArrayExtra("s6");
        // Sized from the question count, so the other five arrays must be at least as long as
        // t_ques or a later index reads past them and throws.
        t_scored=new boolean[t_ques.length];
        t_r1=findViewById(R.id.t_op1);
        t_r2=findViewById(R.id.t_op2);
        t_r3=findViewById(R.id.t_op3);
        t_r4=findViewById(R.id.t_op4);
       t_increase_questions=findViewById(R.id.t_increase_questions);
        t_decrease_questions=findViewById(R.id.t_decrease_questions);
        t_ques_statement=findViewById(R.id.t_ques_statment_id);
        t_rg=findViewById(R.id.t_r_group);
        t_next_btn=findViewById(R.id.t_next_btn);
        t_ques_next=0;
        t_answer=t_correct_op[t_ques_next];
        // The first counter shows the current index and the second the questions still ahead; for
        // example, setText() later shows 3 and 17 for 20 questions at index 3.
        t_increase_questions.setText(String.valueOf(t_ques_next));
        t_decrease_questions.setText(String.valueOf(t_ques.length));
        t_ques_statement.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);

        t_next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad check uses the index before it advances, so it triggers when leaving
                // index 5, 10, 15 and so on, never on index 0. Without a loaded ad, setText()
                // redraws the old index here and again after the increment below; with one,
                // onAdClosed redraws whatever index is current when the ad closes.
                if (t_ques_next != 0 && t_ques_next % 5 == 0) {
                    try {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        setText();
                    }}
                    catch (Exception e){
                        setText();
                    }
                    // Each pass replaces the previous listener, so only the latest one decides
                    // what happens on close.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            setText();
                            interstitial.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }

                // Next always advances by one.
                t_ques_next++;
                // Moving past the last index wraps it to 0 before the redraw below, so setText()
                // never reads past the arrays; for example, with 20 questions Next on index 19
                // gives 20, which becomes 0.
                if(t_ques_next==t_ques.length) {
                    t_ques_next=0;
                    try{
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else {
                            // result() starts Result and finishes this activity; the setText()
                            // call after this block still runs on the finishing activity.
                            result();
                        }}
                    catch (Exception e){
                        result();
                    }
                    // When an ad was shown, the results open only once it is dismissed; this
                    // listener replaces any one set earlier in the same click.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            result();
                            interstitial.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
                // Redraws options, colours and the stored correct answer for the new index.
                setText();
            }
        });

        t_pre_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // From question 0 the index becomes -1: setText() writes -1 to the first
                    // counter and then throws on t_ques[-1], and the catch finishes the activity,
                    // so Back on the first question leaves the quiz without reporting a score.
                    t_ques_next--;
                    setText();
                }
                catch (Exception e){
                    finish();
                }

            }
        });
}

    /**
     * Redraws everything from t_ques_next and resets the colours selectOp() applied; there is no
     * bounds check, so an index outside 0 to length minus 1 throws, which the Back handler relies
     * on.
     */
    private void setText() {
        t_increase_questions.setText(String.valueOf(t_ques_next));
        t_decrease_questions.setText(String.valueOf(t_ques.length-t_ques_next));
        t_ques_statement.setText(t_ques[t_ques_next]);
        t_r1.setText(t_op1[t_ques_next]);
        t_r2.setText(t_op2[t_ques_next]);
        t_r3.setText(t_op3[t_ques_next]);
        t_r4.setText(t_op4[t_ques_next]);
        // Clears the previous question's choice so no option appears selected on the new one.
        t_rg.clearCheck();
        t_answer=t_correct_op[t_ques_next];
        t_r1.setTextColor(Color.BLACK);
        t_r2.setTextColor(Color.BLACK);
        t_r3.setTextColor(Color.BLACK);
        t_r4.setTextColor(Color.BLACK);
        t_r1.setBackgroundColor(Color.TRANSPARENT);
        t_r2.setBackgroundColor(Color.TRANSPARENT);
        t_r3.setBackgroundColor(Color.TRANSPARENT);
        t_r4.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Receives the tapped option. Its text is compared with the stored correct answer, and the
     * score rises on the question's first match, so tapping again or answering it again after Back
     * does not count it twice.
     */
    public void selectOption(View view) {
        // Matching is by displayed text and not by option position, so each entry of correct_op
        // must equal one option string exactly, case included.
        switch(view.getId()){
            case R.id.t_op1:{
                t_s2=t_r1.getText().toString();
                if(t_s2.equals(t_answer)&&!t_scored[t_ques_next]){
                    t_scored[t_ques_next]=true;
                    correct++;
                }
                // A wrong tap adds nothing to the score, but every option is still coloured, which
                // reveals the right one.
                selectOp();
            }
            break;
            case R.id.t_op2:{
                t_s2=t_r2.getText().toString();
                if(t_s2.equals(t_answer)&&!t_scored[t_ques_next]){
                    t_scored[t_ques_next]=true;
                    correct++;
                }
                selectOp();
            }
            break;
            case R.id.t_op3:{
                t_s2=t_r3.getText().toString();
                if(t_s2.equals(t_answer)&&!t_scored[t_ques_next]){
                    t_scored[t_ques_next]=true;
                    correct++;
                }selectOp();
            }
            break;
            case R.id.t_op4:{
                t_s2=t_r4.getText().toString();
                if(t_s2.equals(t_answer)&&!t_scored[t_ques_next]){
                    t_scored[t_ques_next]=true;
                    correct++;
                }
                selectOp();}
            break;
            default:
                break;
        }

    }

    /**
     * Each label is compared with t_answer independently: a match gets green with black text, any
     * other dark red with white text. If no label matches, all four turn red, and if two match,
     * both turn green.
     */
    public void selectOp(){
        t_s2=t_r1.getText().toString();
        t_s3=t_r2.getText().toString();
        t_s4=t_r3.getText().toString();
        t_s5=t_r4.getText().toString();
        if(t_s2.equals(t_answer)){
            t_r1.setBackgroundColor(Color.GREEN);
            t_r1.setTextColor(Color.BLACK);
        }
        else{
            t_r1.setBackgroundColor(Color.rgb(128,0,0));
            t_r1.setTextColor(Color.WHITE);
        }
        if(t_s3.equals(t_answer)){
            t_r2.setBackgroundColor(Color.GREEN);
            t_r2.setTextColor(Color.BLACK);
        }
        else{
            t_r2.setBackgroundColor(Color.rgb(128,0,0));
            t_r2.setTextColor(Color.WHITE);
        }
        if(t_s4.equals(t_answer)){
            t_r3.setBackgroundColor(Color.GREEN);
            t_r3.setTextColor(Color.BLACK);
        }
        else{
            t_r3.setBackgroundColor(Color.rgb(128,0,0));
            t_r3.setTextColor(Color.WHITE);
        }
        if(t_s5.equals(t_answer)){
            t_r4.setBackgroundColor(Color.GREEN);
            t_r4.setTextColor(Color.BLACK);
        }
        else{
            t_r4.setBackgroundColor(Color.rgb(128, 0, 0));
            t_r4.setTextColor(Color.WHITE);
        }
    }

    /**
     * Every question not marked correct counts as wrong, skipped ones included; for example, 20
     * questions with 14 correct give wrong = 6. The keys wron, correct and string carry wrong,
     * correct and the total, and finish() removes the quiz from the back stack so Back from the
     * results skips it.
     */
    public void result(){
        wrong=t_ques.length-correct;
        Intent intent=new Intent(Quiz.this,Result.class);
        intent.putExtra("wron",wrong);
        intent.putExtra("correct",correct);
        intent.putExtra("string",t_ques.length);
        startActivity(intent);
        finish();
    }

}
