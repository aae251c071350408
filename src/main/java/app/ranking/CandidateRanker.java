/*
 * Ranks candidates against a current one by a score a subclass supplies, highest first, and
 * returns the top entry.
 */
package app.ranking;

import android.graphics.Rect;
import android.util.Log;

import model.Candidate;

import app.text2.StringHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class CandidateRanker {

    public static final String TAG = "";

    public abstract float score(Candidate a, Candidate b);

    public abstract Rect bounds(Candidate a, Candidate b);

    /**
     * Throws IndexOutOfBoundsException on an empty list. With a null current the list comes back
     * unsorted, so its first element is returned.
     */
    public Candidate pickBest(List<Candidate> candidates, Candidate current){

        List<Candidate> sorted = sortByScore(candidates, current);
        Log.i(TAG, StringHelper.decode("", "") + current);
        Log.i(TAG, StringHelper.decode("", "") + sorted);

        return sorted.get(0);
    }

    // 按分数从高到低排序
    public List<Candidate> sortByScore(List<Candidate> candidates, final Candidate current){
        if (current == null)
            return candidates;
        // Sorts the caller's list in place. Float.compare(sr, sl) reverses the natural order, so
        // scores 0.2 and 0.9 end up as 0.9, 0.2.
        Collections.sort(candidates, new Comparator<Candidate>() {
            @Override
            public int compare(Candidate l, Candidate r) {
                float sl = score(l, current);
                float sr = score(r, current);
                return Float.compare(sr, sl);
            }
        });
        return candidates;
    }

}
