package ixdano.remainder;

/** The app-wide state of {@link FamilyStop} (its main screen number, sequence), under the name these callers use. */
public class AppGlobals extends FamilyStop {
}
