/*
 * Binds the qrmy_practice_fragment layout: a LinearLayout root that must contain the RecyclerView
 * quote_list. inflate creates the layout and delegates to bind. bind throws if quote_list is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ytjsapp.android.R;

public final class PracticeFragmentBinding {
    public final RecyclerView quoteList;
    public final LinearLayout rootView;

    public PracticeFragmentBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.quoteList = recyclerView;
    }

    public static PracticeFragmentBinding bind(View view) {
        // Only one required child, so R.id.quote_list is used directly both for the lookup and for
        // the exception message.
        RecyclerView recyclerView = (RecyclerView) f3.a_2.a(view, R.id.quote_list);
        if (recyclerView != null) {
            return new PracticeFragmentBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.quote_list)));
    }

    public static PracticeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static PracticeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the view is added to viewGroup only when z is true. The
        // one-argument overload never attaches.
        View inflate = layoutInflater.inflate(R.layout.qrmy_practice_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }
}
