package obribex.babyapp.learntotalk.memoryGame;

/**
 * Per-card state; open() sets WaitingForCheck and close() sets NotMatch.
 */
public enum MatchStatus {
    Match,//נמצאו שתי קלפים זהים
    NotMatch,//כולם מופיעים אחורה
    WaitingForCheck//לאחר שנממצאו שני קלפים ולפני שנחזור ונתהפך להופיע אחורה
}
