package androidx.fragment.app;

/**
 * A fragment transaction (a thin joint over FragmentTransaction): c adds, q hides, z shows,
 * s removes, k commits allowing state loss.
 */
public class t_2 {

    public final FragmentTransaction transaction;

    public t_2(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public t_2 c(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public t_2 q(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    public t_2 z(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    public t_2 s(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    public int k() {
        return transaction.commitAllowingStateLoss();
    }
}
