package ixdano.remainder;

/**
 * The request sequence numbers and their pending list (FamilyStop) under the name the order
 * forms use.
 */
public class SeqManager extends FamilyStop {
}
