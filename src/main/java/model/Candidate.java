package model;

/**
 * One of the candidates a {@code app.ranking.CandidateRanker} scores against the current one.
 */
public class Candidate {
}
