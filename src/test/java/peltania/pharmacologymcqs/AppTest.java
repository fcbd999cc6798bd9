/*
 * Robolectric tests that drive the app from the topic list in MainActivity into Quiz and on to
 * Result. Helper methods click through the real screens and collect the Intents each click starts.
 * Each test then checks the extras carried, the option colours, Next and Back, and the final
 * counts. Some clicks show an interstitial ad, and the next screen or redraw happens only when its
 * close callback runs. That callback is posted to the main looper, so the tests idle that looper
 * before expecting the follow-up.
 */
package peltania.pharmacologymcqs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The four answer buttons, in on-screen order; answer() picks from them in this order.
     */
    private static final int[] OPTIONS = {R.id.t_op1, R.id.t_op2, R.id.t_op3, R.id.t_op4};

    /**
     * JUnit makes a new instance for each test method, so every test starts from a freshly set-up
     * MainActivity.
     */
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Quiz openTopic(int row) {
        ((ListView) main.findViewById(R.id.main_lv)).performItemClick(null, row, row);
        // Runs any posted ad-close callback; for rows that show an ad, Quiz is started only from
        // that callback.
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity consumes the Intent, so a later call sees only activities started
        // after this one.
        return Robolectric.buildActivity(Quiz.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private String text(Quiz quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** Taps the option that is (or, with right false, is not) the shown question's answer. */
    private RadioButton answer(Quiz quiz, boolean right) {
        // The t_increase_questions view holds the zero-based index of the shown question, e.g. "1"
        // after one Next, which picks that question's right answer from extra "s6".
        String correct = quiz.getIntent().getStringArrayExtra("s6")[Integer.parseInt(text(quiz, R.id.t_increase_questions))];
        for (int id : OPTIONS) {
            RadioButton option = quiz.findViewById(id);
            // Comparing the match result to right selects the first correct option when right is
            // true and the first wrong one when it is false.
            if (option.getText().toString().equals(correct) == right) {
                option.performClick();
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    private Intent next(Quiz quiz) {
        quiz.findViewById(R.id.t_next_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Returns null when Next started no activity, as on any question but the last.
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTopicsUnderTheBanner() {
        assertNotNull(main.findViewById(R.id.adView));
        ListView list = main.findViewById(R.id.main_lv);
        String[] topics = main.getResources().getStringArray(R.array.list);
        assertEquals(17, list.getAdapter().getCount());
        for (int row = 0; row < 17; row++) {
            TextView view = list.getAdapter().getView(row, null, list).findViewById(R.id.costomise_lv);
            assertEquals(topics[row], view.getText().toString());
        }
    }

    @Test
    public void eachRowOpensItsOwnTopicAdRowsWhenTheAdCloses() {
        Resources res = main.getResources();
        String[] names = {"questions", "op1", "op2", "op3", "op4", "correct_op"};
        // These are the rows whose click shows an ad. The commas on both sides make ",1," fail to
        // match inside ",11,".
        String adRows = ",0,1,3,5,7,9,11,13,15,16,";
        for (int row = 0; row < 17; row++) {
            ((ListView) main.findViewById(R.id.main_lv)).performItemClick(null, row, row);
            if (adRows.contains("," + row + ",")) {
                // For these rows nothing starts until the looper runs the ad-close callback.
                assertNull("row " + row, shadowOf(main).getNextStartedActivity());
                shadowOf(getMainLooper()).idle();
            }
            Intent quiz = shadowOf(main).getNextStartedActivity();
            assertEquals(Quiz.class.getName(), quiz.getComponent().getClassName());
            for (int i = 0; i < 6; i++) {
                // Row r maps to arrays named q(r+1)_…; row 2, for example, uses q3_questions
                // through q3_correct_op, which arrive as extras s1 to s6.
                int id = res.getIdentifier("q" + (row + 1) + "_" + names[i], "array", main.getPackageName());
                assertArrayEquals("row " + row, res.getStringArray(id), quiz.getStringArrayExtra("s" + (i + 1)));
            }
        }
    }

    @Test
    public void anAnswerColoursTheOptions() {
        Quiz quiz = openTopic(2);
        RadioButton right = answer(quiz, true);
        for (int id : OPTIONS) {
            RadioButton option = quiz.findViewById(id);
            boolean isRight = option == right;
            // The right option turns green with black text, and every other option turns dark red
            // (128, 0, 0) with white text.
            assertEquals(isRight ? Color.GREEN : Color.rgb(128, 0, 0), ((ColorDrawable) option.getBackground()).getColor());
            assertEquals(isRight ? Color.BLACK : Color.WHITE, option.getCurrentTextColor());
        }
    }

    @Test
    public void nextAndBackStepThroughTheQuestionsWithAnAdAtIndexFive() {
        Quiz quiz = openTopic(0);
        String[] questions = quiz.getIntent().getStringArrayExtra("s1");
        // Topic 0 has seven questions, and this counter drops by one per Next.
        assertEquals("7", text(quiz, R.id.t_decrease_questions));
        answer(quiz, true);
        next(quiz);
        assertEquals(questions[1], text(quiz, R.id.t_ques_statment_id));
        assertEquals("1", text(quiz, R.id.t_increase_questions));
        assertEquals("6", text(quiz, R.id.t_decrease_questions));
        // Next clears the checked button and the option backgrounds.
        assertEquals(-1, ((RadioGroup) quiz.findViewById(R.id.t_r_group)).getCheckedRadioButtonId());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) quiz.findViewById(R.id.t_op1).getBackground()).getColor());
        for (int i = 2; i <= 5; i++) {
            next(quiz);
        }
        // At index 5 Next shows an ad. The question text is blanked before idling, so the
        // following check proves the ad-close callback redrew question 6.
        quiz.findViewById(R.id.t_next_btn).performClick();
        ((TextView) quiz.findViewById(R.id.t_ques_statment_id)).setText("");
        shadowOf(getMainLooper()).idle();
        assertEquals("the closed ad redraws the question", questions[6], text(quiz, R.id.t_ques_statment_id));
        // Six Back clicks return from index 6 to index 0. One more Back on the first question
        // finishes Quiz.
        for (int i = 6; i > 0; i--) {
            quiz.findViewById(R.id.t_pre_btn).performClick();
        }
        assertEquals(questions[0], text(quiz, R.id.t_ques_statment_id));
        quiz.findViewById(R.id.t_pre_btn).performClick();
        assertTrue(quiz.isFinishing());
    }

    /**
     * Topic 2 has three questions. The first is answered right twice, yet the result counts it
     * once, giving 2 right and 1 wrong.
     */
    private Intent finishTopicWithTwoRightOfThree() {
        Quiz quiz = openTopic(2);
        answer(quiz, true);
        answer(quiz, true);
        next(quiz);
        answer(quiz, false);
        next(quiz);
        answer(quiz, true);
        Intent result = next(quiz);
        assertTrue(quiz.isFinishing());
        return result;
    }

    @Test
    public void nextOnTheLastQuestionOpensTheResult() {
        Intent result = finishTopicWithTwoRightOfThree();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("string", -1));
        assertEquals(2, result.getIntExtra("correct", -1));
        assertEquals(1, result.getIntExtra("wron", -1));
        // Topic 0's seven questions take six Nexts that start nothing. The seventh Next starts
        // Result with a total of 7.
        Quiz longer = openTopic(0);
        for (int i = 0; i < 6; i++) {
            assertNull(next(longer));
        }
        assertEquals(7, next(longer).getIntExtra("string", -1));
    }

    @Test
    public void resultShowsTheThreeCounts() {
        // Feeds Result the real Intent from Quiz, so the extra keys are checked end to end against
        // the total, correct and wrong string formats.
        Result result = Robolectric.buildActivity(Result.class, finishTopicWithTwoRightOfThree()).setup().get();
        assertEquals("Questions: 3", ((TextView) result.findViewById(R.id.r_total)).getText().toString());
        assertEquals("Correct: 2", ((TextView) result.findViewById(R.id.r_correct)).getText().toString());
        assertEquals("Wrong: 1", ((TextView) result.findViewById(R.id.r_wrong)).getText().toString());
    }
}
