package dear;

import formula.FormulaFragment;

/**
 * A page of the records screen: its own records of the date range picked (see {@link FormulaFragment}).
 */
public class DearFragment extends FormulaFragment {

    public static DearFragment newInstance() {
        return new DearFragment();
    }

    @Override
    public String action() {
        return "fetchDearRecords";
    }
}
