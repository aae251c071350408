package login.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ytjsapp.android.R

/**
 * The user-info step after a registration that the server gave a customer id (captcha): the user
 * fills in name and ID number and submits. The listener gets 3 once the form is sent for review;
 * the screen then waits for the review result.
 */
class LoginFragment : Fragment() {

    /** The customer id the registration answered with. */
    var captcha: String = ""

    private var listener: ((Any?) -> Unit)? = null

    fun setListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.shell_user_info_fragment, container, false)
        val name = root.requireViewById<EditText>(R.id.user_info_name_input)
        val idNumber = root.requireViewById<EditText>(R.id.user_info_id_input)
        val hint = root.requireViewById<TextView>(R.id.user_info_hint)
        root.requireViewById<Button>(R.id.user_info_submit).setOnClickListener {
            if (TextUtils.isEmpty(name.text.toString().trim()) || TextUtils.isEmpty(idNumber.text.toString().trim())) {
                hint.visibility = View.VISIBLE
                return@setOnClickListener
            }
            hint.visibility = View.GONE
            listener?.invoke(3)
        }
        return root
    }
}
