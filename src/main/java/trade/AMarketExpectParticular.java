package trade;

import ui.quiz.AnswerFragment;

/**
 * The order-form page ({@link AnswerFragment}) under the name whose AnswerListener the screens use.
 */
public abstract class AMarketExpectParticular extends AnswerFragment {
}
