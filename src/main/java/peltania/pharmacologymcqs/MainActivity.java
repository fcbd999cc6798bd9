/*
 * Shows the list of quiz topics and, on a tap, loads that topic's questions into six parallel
 * string arrays and launches Quiz with them. onCreate fills the list from R.array.list and starts
 * a banner ad and the first interstitial load. The click handler picks one set of resource arrays
 * per list position, stores them in the shared fields, then calls either inter() or sendArray().
 * inter() shows the interstitial when one is ready and delays the launch until it closes, while
 * sendArray() packs the six fields into an Intent, so they must be assigned before it runs.
 */
package peltania.pharmacologymcqs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {
    /**
     * Topic titles shown in the list; a row's position is the only key the click handler's switch
     * uses to choose a question set, so the order of R.array.list must match the case order.
     */
    String[] topics;
    ListView main_lv;
    ArrayAdapter arrayAdapter_main_lv;
    /**
     * Parallel arrays for the chosen topic: element i of each belongs to question i, and
     * correct_op[i] holds the text of the right option, which Quiz compares against the option
     * labels. They are overwritten on every tap and read later by sendArray(), possibly only after
     * an ad closes.
     */
    String[] questions,op1,op2,op3,op4,correct_op;
    /**
     * One interstitial shared by all taps; it is created and loaded in onCreate, reloaded after
     * each close, and its loaded state decides what inter() does.
     */
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Loading starts here, before any tap, so an ad may already be ready when the user picks a
        // topic; if it is not, inter() skips it and opens the quiz directly.
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());
        topics =getResources().getStringArray(R.array.list);
        main_lv=findViewById(R.id.main_lv);
        // R.layout.costomise_lv is the row layout and R.id.costomise_lv the TextView inside it
        // that receives each topic string; the raw ArrayAdapter type means the element type is not
        // checked by the compiler.
        arrayAdapter_main_lv=new ArrayAdapter(MainActivity.this,R.layout.costomise_lv,R.id.costomise_lv,topics);
        main_lv.setAdapter(arrayAdapter_main_lv);
        main_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 16 each map to one qN resource set with N equal to position plus
                // 1; for example tapping position 4 reads the q5_* arrays. Cases that end in
                // inter() may show an ad first, cases that end in sendArray() open the quiz at
                // once, and positions 17 and above fall to default and do nothing.
                switch (position) {
                    case 0: {
                        // All six arrays of a set must have the same length as its questions
                        // array, because Quiz sizes its tracking from the questions and indexes
                        // the other five with the same position.
                        questions = getResources().getStringArray(R.array.q1_questions);
                        op1 = getResources().getStringArray(R.array.q1_op1);
                        op2 = getResources().getStringArray(R.array.q1_op2);
                        op3 = getResources().getStringArray(R.array.q1_op3);
                        op4 = getResources().getStringArray(R.array.q1_op4);
                        correct_op = getResources().getStringArray(R.array.q1_correct_op);
                        inter();
                    }
                    break;
                    case 1: {
                        questions = getResources().getStringArray(R.array.q2_questions);
                        op1 = getResources().getStringArray(R.array.q2_op1);
                        op2 = getResources().getStringArray(R.array.q2_op2);
                        op3 = getResources().getStringArray(R.array.q2_op3);
                        op4 = getResources().getStringArray(R.array.q2_op4);
                        correct_op = getResources().getStringArray(R.array.q2_correct_op);
                        inter();
                    }
                    break;
                    case 2: {
                        questions = getResources().getStringArray(R.array.q3_questions);
                        op1 = getResources().getStringArray(R.array.q3_op1);
                        op2 = getResources().getStringArray(R.array.q3_op2);
                        op3 = getResources().getStringArray(R.array.q3_op3);
                        op4 = getResources().getStringArray(R.array.q3_op4);
                        correct_op = getResources().getStringArray(R.array.q3_correct_op);
                        // This topic opens the quiz at once, with no interstitial check.
                        sendArray();
                    }
                    break;
                    case 3: {
                        questions = getResources().getStringArray(R.array.q4_questions);
                        op1 = getResources().getStringArray(R.array.q4_op1);
                        op2 = getResources().getStringArray(R.array.q4_op2);
                        op3 = getResources().getStringArray(R.array.q4_op3);
                        op4 = getResources().getStringArray(R.array.q4_op4);
                        correct_op = getResources().getStringArray(R.array.q4_correct_op);
                        inter();
                    }
                    break;
                    case 4: {
                        questions = getResources().getStringArray(R.array.q5_questions);
                        op1 = getResources().getStringArray(R.array.q5_op1);
                        op2 = getResources().getStringArray(R.array.q5_op2);
                        op3 = getResources().getStringArray(R.array.q5_op3);
                        op4 = getResources().getStringArray(R.array.q5_op4);
                        correct_op = getResources().getStringArray(R.array.q5_correct_op);
                        sendArray();
                    }
                    break;
                    case 5: {
                        questions = getResources().getStringArray(R.array.q6_questions);
                        op1 = getResources().getStringArray(R.array.q6_op1);
                        op2 = getResources().getStringArray(R.array.q6_op2);
                        op3 = getResources().getStringArray(R.array.q6_op3);
                        op4 = getResources().getStringArray(R.array.q6_op4);
                        correct_op = getResources().getStringArray(R.array.q6_correct_op);
                        inter();
                    }
                    break;
                    case 6: {
                        questions = getResources().getStringArray(R.array.q7_questions);
                        op1 = getResources().getStringArray(R.array.q7_op1);
                        op2 = getResources().getStringArray(R.array.q7_op2);
                        op3 = getResources().getStringArray(R.array.q7_op3);
                        op4 = getResources().getStringArray(R.array.q7_op4);
                        correct_op = getResources().getStringArray(R.array.q7_correct_op);
                        sendArray();
                    }
                    break;
                    case 7: {
                        questions = getResources().getStringArray(R.array.q8_questions);
                        op1 = getResources().getStringArray(R.array.q8_op1);
                        op2 = getResources().getStringArray(R.array.q8_op2);
                        op3 = getResources().getStringArray(R.array.q8_op3);
                        op4 = getResources().getStringArray(R.array.q8_op4);
                        correct_op = getResources().getStringArray(R.array.q8_correct_op);
                        inter();
                    }
                    break;
                    case 8: {
                        questions = getResources().getStringArray(R.array.q9_questions);
                        op1 = getResources().getStringArray(R.array.q9_op1);
                        op2 = getResources().getStringArray(R.array.q9_op2);
                        op3 = getResources().getStringArray(R.array.q9_op3);
                        op4 = getResources().getStringArray(R.array.q9_op4);
                        correct_op = getResources().getStringArray(R.array.q9_correct_op);
                        sendArray();
                    }
                    break;
                    case 9: {
                        questions = getResources().getStringArray(R.array.q10_questions);
                        op1 = getResources().getStringArray(R.array.q10_op1);
                        op2 = getResources().getStringArray(R.array.q10_op2);
                        op3 = getResources().getStringArray(R.array.q10_op3);
                        op4 = getResources().getStringArray(R.array.q10_op4);
                        correct_op = getResources().getStringArray(R.array.q10_correct_op);
                        inter();
                    }
                    break;
                    case 10: {
                        questions = getResources().getStringArray(R.array.q11_questions);
                        op1 = getResources().getStringArray(R.array.q11_op1);
                        op2 = getResources().getStringArray(R.array.q11_op2);
                        op3 = getResources().getStringArray(R.array.q11_op3);
                        op4 = getResources().getStringArray(R.array.q11_op4);
                        correct_op = getResources().getStringArray(R.array.q11_correct_op);
                        sendArray();
                    }
                    break;
                    case 11: {
                        questions = getResources().getStringArray(R.array.q12_questions);
                        op1 = getResources().getStringArray(R.array.q12_op1);
                        op2 = getResources().getStringArray(R.array.q12_op2);
                        op3 = getResources().getStringArray(R.array.q12_op3);
                        op4 = getResources().getStringArray(R.array.q12_op4);
                        correct_op = getResources().getStringArray(R.array.q12_correct_op);
                        inter();
                    }
                    break;
                    case 12: {
                        questions = getResources().getStringArray(R.array.q13_questions);
                        op1 = getResources().getStringArray(R.array.q13_op1);
                        op2 = getResources().getStringArray(R.array.q13_op2);
                        op3 = getResources().getStringArray(R.array.q13_op3);
                        op4 = getResources().getStringArray(R.array.q13_op4);
                        correct_op = getResources().getStringArray(R.array.q13_correct_op);
                        sendArray();
                    }
                    break;
                    case 13: {
                        questions = getResources().getStringArray(R.array.q14_questions);
                        op1 = getResources().getStringArray(R.array.q14_op1);
                        op2 = getResources().getStringArray(R.array.q14_op2);
                        op3 = getResources().getStringArray(R.array.q14_op3);
                        op4 = getResources().getStringArray(R.array.q14_op4);
                        correct_op = getResources().getStringArray(R.array.q14_correct_op);
                        inter();
                    }
                    break;
                    case 14: {
                        questions = getResources().getStringArray(R.array.q15_questions);
                        op1 = getResources().getStringArray(R.array.q15_op1);
                        op2 = getResources().getStringArray(R.array.q15_op2);
                        op3 = getResources().getStringArray(R.array.q15_op3);
                        op4 = getResources().getStringArray(R.array.q15_op4);
                        correct_op = getResources().getStringArray(R.array.q15_correct_op);
                        sendArray();
                    }
                    break;
                    case 15: {
                        questions = getResources().getStringArray(R.array.q16_questions);
                        op1 = getResources().getStringArray(R.array.q16_op1);
                        op2 = getResources().getStringArray(R.array.q16_op2);
                        op3 = getResources().getStringArray(R.array.q16_op3);
                        op4 = getResources().getStringArray(R.array.q16_op4);
                        correct_op = getResources().getStringArray(R.array.q16_correct_op);
                        inter();
                    }
                    break;
                    case 16: {
                        questions = getResources().getStringArray(R.array.q17_questions);
                        op1 = getResources().getStringArray(R.array.q17_op1);
                        op2 = getResources().getStringArray(R.array.q17_op2);
                        op3 = getResources().getStringArray(R.array.q17_op3);
                        op4 = getResources().getStringArray(R.array.q17_op4);
                        correct_op = getResources().getStringArray(R.array.q17_correct_op);
                        inter();
                    }
                    break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * With an ad ready, show() displays it and the quiz opens only later from onAdClosed; without
     * one, sendArray() runs at once. The catch covers any exception from isLoaded() or show(), so
     * a failing ad still lets the user into the quiz.
     */
    public void inter(){
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                sendArray();
            }
        } catch (Exception e) {
            sendArray();
        }
        // The listener is set again on every call, and it replaces the previous one. Each close
        // therefore opens the quiz with whatever the six arrays hold at that moment, which is the
        // topic tapped last.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Opens the quiz only once the ad is dismissed. This callback runs on the main
                // thread after inter() has returned, so attaching the listener after show() still
                // catches the close.
                sendArray();
                // Starts the next load right away so a later tap can show a fresh ad; until it
                // completes, isLoaded() is false and inter() goes straight to the quiz.
                interstitial.loadAd(new AdRequest.Builder().build());
            }
        });
    }


    /**
     * Keys s1 to s6 must match the ones Quiz reads: s1 carries the questions, s2 to s5 the four
     * option arrays, s6 the correct options. A key renamed on one side only leaves Quiz with a
     * null array, and its onCreate fails on the first length or index read.
     */
    public void sendArray(){
        Intent intent=new Intent(MainActivity.this,Quiz.class);
        intent.putExtra("s1",questions);
        intent.putExtra("s2",op1);
        intent.putExtra("s3",op2);
        intent.putExtra("s4",op3);
        intent.putExtra("s5",op4);
        intent.putExtra("s6",correct_op);
        // MainActivity stays on the back stack, so when Quiz finishes the user returns to this
        // topic list.
        startActivity(intent);
    }
}
