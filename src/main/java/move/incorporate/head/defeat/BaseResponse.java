package move.incorporate.head.defeat;

/** A server response's code and message ({@link ScoreViolence}), the base of the typed responses. */
public class BaseResponse extends ScoreViolence {
}
