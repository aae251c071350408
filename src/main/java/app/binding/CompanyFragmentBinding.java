/*
 * Gathers the views of the wfgj_company_fragment layout into one object with public final fields,
 * so callers can use the list and header without looking them up again. Either inflate method
 * builds the layout and passes it to bind. bind can also be called on its own for a view that is
 * already inflated. It fetches each required child by ID, null-checks it and only then constructs
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;
import com.melnorix.mktapp.ui.view.ALTETOCustomHeader;

/**
 * Binding for the wfgj_company_fragment layout: a LinearLayout root holding company_list and a
 * ALTETOCustomHeader.
 */
public final class CompanyFragmentBinding {
    public final RecyclerView companyList;
    public final LinearLayout rootView;
    public final ALTETOCustomHeader altetoDefaultHeader;

    public CompanyFragmentBinding(LinearLayout linearLayout, RecyclerView recyclerView, ALTETOCustomHeader alteToCustomHeader) {
        this.rootView = linearLayout;
        this.companyList = recyclerView;
        this.altetoDefaultHeader = alteToCustomHeader;
    }

    /**
     * Checks company_list first, then alteto_default_header. i always holds the ID currently being
     * checked, so when a lookup yields null the exception names the first missing ID and the later
     * ones are not tried. The root is cast to LinearLayout, so a root of another type fails with
     * ClassCastException instead.
     */
    public static CompanyFragmentBinding bind(View view) {
        int i = R.id.company_list;
        RecyclerView recyclerView = (RecyclerView) f3.a_2.a(view, i);
        if (recyclerView != null) {
            i = R.id.alteto_default_header;
            ALTETOCustomHeader alteToCustomHeader = (ALTETOCustomHeader) f3.a_2.a(view, i);
            if (alteToCustomHeader != null) {
                return new CompanyFragmentBinding((LinearLayout) view, recyclerView, alteToCustomHeader);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static CompanyFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CompanyFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing the parent with attachToRoot false lets the parent supply layout parameters
        // without attaching the view. Attachment happens separately, only when z is true. A true z
        // with a null parent throws NullPointerException at addView.
        View inflate = layoutInflater.inflate(R.layout.wfgj_company_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
