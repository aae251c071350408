/*
 * Shows the user's name, a masked ID number and a masked email, and lets the user replace the
 * email. onLoaded fetches the user info and fills the three views. Tapping the email switches to
 * an edit mode with an input field, a suggestion list that showListView builds fresh each time,
 * and a submit button. Messages from ClearButtonBinder's handler drive updateSignInState and
 * updateSuggestions, and submitting sends the trimmed input through session.updateEmail. Back,
 * whether from the key or the title bar, leaves edit mode first and closes the screen only from
 * the info view.
 */
package accomplish.vary.yellow;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import page.BaseActivity;
import app.adapters.FilteredStringAdapter;
import binder.ClearButtonBinder;
import callback.ResultCallback;
import network.NetworkUtil;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.trade.page.TradeUtil;
import app.widgets.DialogClickListener;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import move.incorporate.league.injury.SacredCommunication;

import poor.cable.power.announce.ExistSon;

import scandal.negotiation.international.pound.SpaceBand;

public class VirtueBrotherActivity extends BaseActivity
{
  public TextView nameView;
  public TextView cardView;
  public TextView emailView;
  public View userInfoLayout;
  public ExistSon emailInput;
  public View loginEmailLayout;
  public TextView signInButton;
  public ProgressBar signInProgress;
  public View emailEditLayout;
  public TextView loginEmailHint;
  public SacredCommunication suggestionList;

  /**
   * Recreated each time edit mode opens; its enabled flag is set true after a suggestion is picked
   * and reset to false when the list is hidden.
   */
  public FilteredStringAdapter<String> suggestionAdapter;

  /**
   * True while the edit layout is shown; it decides whether back returns to the info view or
   * closes the screen.
   */
  public boolean emailEditMode = false;

  @Override
  @SuppressLint({"HandlerLeak"})
  public void initLayoutView()
  {
    this.nameView = ((TextView) findViewById(R.id.name_view));
    this.cardView = ((TextView) findViewById(R.id.card_view));
    this.emailView = ((TextView) findViewById(R.id.email_view));
    this.userInfoLayout = findViewById(R.id.user_info_layout);
    this.emailInput = ((ExistSon) findViewById(R.id.login_email));
    this.loginEmailLayout = findViewById(R.id.login_email_layout);
    this.signInButton = ((TextView) findViewById(R.id.sign_in_button));
    this.signInProgress = ((ProgressBar) findViewById(R.id.sign_in_progress));
    this.emailEditLayout = findViewById(R.id.email_edit_layout);
    this.loginEmailHint = ((TextView) findViewById(R.id.login_email_hint));

    this.suggestionList = ((SacredCommunication) findViewById(R.id.list_view));
    // 8 is View.GONE, so suggestions start hidden.
    this.suggestionList.setVisibility(8);

    this.emailView.setOnClickListener(this);
    this.signInButton.setOnClickListener(this);
    this.emailEditLayout.setOnClickListener(this);

    this.emailInput.setTextFilter();
  }

  @Override
  public int getLayoutView()
  {
    return R.layout.couchpersonnel;
  }

  @Override
  public void initViewData()
  {
    this.mTitleBar.setDividerView(false);
    this.mTitleBar.setAppTitle(R.string.furthermoreemployee);
    this.mTitleBar.setBtnClickListener(new DialogClickListener()
    {
      @Override
      public void onButtonClick(int id)
      {
        // Mirrors onKeyDown: in edit mode the left button returns to the info view, otherwise it
        // closes the screen.
        if (id == R.id.title_left_btn)
          if (VirtueBrotherActivity.this.emailEditMode)
            VirtueBrotherActivity.onBackFromEmailEdit(VirtueBrotherActivity.this);
          else
          {
            VirtueBrotherActivity.this.finish();
          }
      }
    });
    ClearButtonBinder.bind(this.emailInput, R.id.login_email_clean, new Handler()
    {
      @Override
      public void handleMessage(Message message)
      {
        super.handleMessage(message);
        // 100302 refreshes the sign-in button and the suggestions, 100303 marks the input layout
        // selected and refreshes the suggestions, and 100304 clears the selection and hides the
        // suggestions.
        switch (message.what)
        {
          case 100302:
            VirtueBrotherActivity.onSignInStateChanged(VirtueBrotherActivity.this);
            VirtueBrotherActivity.onEmailChanged(VirtueBrotherActivity.this);
            break;
          case 100303:
            VirtueBrotherActivity.this.loginEmailLayout.setSelected(true);
            VirtueBrotherActivity.onEmailChanged(VirtueBrotherActivity.this);
            break;
          case 100304:
            VirtueBrotherActivity.this.loginEmailLayout.setSelected(false);
            VirtueBrotherActivity.onSuggestionsHidden(VirtueBrotherActivity.this);
            break;
          default:
            break;
        }
      }
    });
    // Sets the button state for the initial text before any message arrives.
    updateSignInState();
  }

  public final void hideSuggestions()
  {
    // Does nothing until showListView has created the adapter; resetting enabled lets the next
    // text change filter again.
    if ((this.suggestionList != null) && (this.suggestionAdapter != null))
    {
      this.suggestionList.setVisibility(8);
      this.suggestionAdapter.enabled = false;
    }
  }

  public void resetSignIn()
  {
	  if(this.signInButton!=null){
		  this.signInButton.setClickable(true);
		  // 4 is View.INVISIBLE, so the progress bar keeps its space; this undoes showSigningIn
		  // after a failed request.
		  this.signInProgress.setVisibility(4);
		  this.signInButton.setText(QuiteRepresent.getAppString(R.string.screamcapability));
	  }
  }

  public final void updateSignInState()
  {
    // The check uses the untrimmed text, so a lone space already enables the button.
    if (TextUtils.isEmpty(this.emailInput.getText().toString()))
    {
      this.signInButton.setClickable(false);
      this.signInButton.setBackgroundResource(R.drawable.reservationsevere);
    }
    else
    {
      this.signInButton.setClickable(true);
      this.signInButton.setBackgroundResource(R.drawable.shallgiant);
    }
  }

  public final void showEmailEdit()
  {
    // 8 and 0 are View.GONE and View.VISIBLE.
    this.userInfoLayout.setVisibility(8);
    this.emailEditLayout.setVisibility(0);
    this.mTitleBar.setAppTitle(R.string.everyplenty);
    this.emailEditMode = true;

    // Clearing the input and building a fresh adapter keeps earlier text and filter state from
    // carrying over.
    this.emailInput.setText("");
    showListView();
  }

  public final void showUserInfo()
  {
    this.userInfoLayout.setVisibility(0);
    this.emailEditLayout.setVisibility(8);
    this.mTitleBar.setAppTitle(R.string.morewing);
    this.emailEditMode = false;
  }

  public final void updateSuggestions()
  {
    String tail;
    String head;
    String input = this.emailInput.getText().toString().trim();
    // Empty input hides the list. So does enabled being true, which the item-click handler sets so
    // that the text it writes is not filtered again.
    if ((TextUtils.isEmpty(input)) || (this.suggestionAdapter.enabled))
    {
    	hideSuggestions();
    	return;
    }
    // head is everything before the first occurrence of the separator and tail everything from one
    // character past its start; with no separator, head is the whole input and tail is empty.
    tail = "";
	// Split the input around the separator: the part before it filters the list
	if (input.contains(StringHelper.combine("", "")))
	{
	  tail = input.substring(input
	    .indexOf(StringHelper.combine("", "")) + 1);
	  head = input.substring(0, input
	    .indexOf(StringHelper.combine("", "")));
	}

	else
	  head = input;


    if (this.suggestionList != null && this.suggestionAdapter != null)
    {
    	// applyFilter returns the number of matches; with none the list is hidden (8), otherwise
    	// it is shown (0).
    	if (this.suggestionAdapter.applyFilter(head, tail) <= 0)
    		this.suggestionList.setVisibility(8);
	    else
	    	this.suggestionList.setVisibility(0);
    }
  }

  public final void showListView()
  {
    setDealTouchEvent(false);
    this.suggestionAdapter = new FilteredStringAdapter<String>(this,R.layout.aircraftstandard);
    this.suggestionList.setAdapter(this.suggestionAdapter);
    this.suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long rowId)
      {
        if (VirtueBrotherActivity.this.suggestionAdapter != null)
        {
          // Set before setText so that, when the change reaches updateSuggestions, the list is
          // hidden rather than filtered again.
          VirtueBrotherActivity.this.suggestionAdapter.enabled = true;
          VirtueBrotherActivity.this.emailInput.setText(VirtueBrotherActivity.this.suggestionAdapter.prefix
            + VirtueBrotherActivity.this.suggestionAdapter.getItem(position));
          // Places the cursor at the end of the trimmed text.
          VirtueBrotherActivity.this.emailInput.setSelection(VirtueBrotherActivity.this.emailInput.getText().toString().trim().length());
        }
      }
    });
    this.suggestionList.setListViewHeightBasedOnChildren();
  }

  @Override
  public void onLoaded()
  {
    this.session.loadUserInfo(new ResultCallback()
    {
      @Override
      public void onSuccess(Object response)
      {
    	  try{
    		  // Any parse or null failure is swallowed and leaves the views unchanged; the "" +
    		  // concatenation shows a null name as the text "null".
    		  SpaceBand result = VirtueBrotherActivity.this.gson.fromJson(response.toString(), SpaceBand.class);
		      VirtueBrotherActivity.this.nameView.setText("" + result.getData().getCustInfo().getChineseName());
		      VirtueBrotherActivity.this.cardView.setText("" + StringUtils.maskMiddle(result.getData().getCustInfo().getIdDocumentNumber().getValue()));
		      VirtueBrotherActivity.this.emailView.setText(StringUtils.maskWithMarker("" + result.getData().getCustInfo().getEmail()));
    	  }catch (Exception e) {

          }
      }

      @Override
      public void onFailure(String code, String message)
      {
      }
    });
  }

  @Override
  public void onClick(View view)
  {
	// Rapid repeat taps are ignored.
	if (TradeUtil.isRapidClick())
		return;

	int id = view.getId();
    if (id == R.id.email_view)
    	showEmailEdit();
    else if (id == R.id.email_edit_layout)
    	hideSuggestions();
    else if (id == R.id.sign_in_button)
    {
      // When offline, a toast is shown and nothing is sent.
      if (!NetworkUtil.isAvailable())
      {
    	this.showToastPopWindow(QuiteRepresent.getAppString(R.string.avoidalter));
    	return;
      }
      // The old error hint is cleared, and showSigningIn disables the button so that the request
      // cannot be sent twice.
      loginEmailHint.setText("");
      showSigningIn();
      session.updateEmail(emailInput.getText().toString().trim(), new ResultCallback()
        {
			@Override
			public void onSuccess(Object response) {
				// On success a toast is shown and the screen closes.
				VirtueBrotherActivity.this.showToastPopWindow(StringHelper.combine("", ""));
	            VirtueBrotherActivity.this.finish();
			}
			@Override
			public void onFailure(String code, String message) {
				// On failure the button is restored and the server message appears in the hint.
				VirtueBrotherActivity.this.resetSignIn();
		        loginEmailHint.setText("" + message);
			}
        });

    }

  }

  /**
   * Counterpart of resetSignIn: disables the button, shows the progress bar and blanks the label
   * while the request runs.
   */
  public void showSigningIn()
  {
    this.signInButton.setClickable(false);
    this.signInProgress.setVisibility(0);
    this.signInButton.setText("");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (this.emailEditMode) {
        showUserInfo();
      } else {
        finish();
      }
      // Returning true consumes the back key in both branches, so the default handling never runs
      // for it.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * These static forwarders let the anonymous listener and handler call the instance methods.
   */
  public static void onBackFromEmailEdit(VirtueBrotherActivity activity)
  {
    activity.showUserInfo();
  }

  public static void onSignInStateChanged(VirtueBrotherActivity activity)
  {
    activity.updateSignInState();
  }

  public static void onEmailChanged(VirtueBrotherActivity activity)
  {
    activity.updateSuggestions();
  }

  public static void onSuggestionsHidden(VirtueBrotherActivity activity)
  {
    activity.hideSuggestions();
  }
}
