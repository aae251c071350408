/*
 * Runs a multi-question risk questionnaire: it fetches the questions from the server, shows one
 * question at a time with tappable options, records a numeric value for each answer and, on
 * submit, reports the sum of those values. initViewData shows a loading state and calls
 * loadQuestions. Its success callback fills questionTitles, answerOptions and selectedAnswers,
 * which share the same index per question, and then shows question 0. showQuestion rebuilds the
 * option rows for currentIndex. Tapping an option on any question but the last records it and
 * advances after 100 ms; on the last question the tap enables the submit button instead. The
 * previous and submit buttons are handled in onClick.
 */
package accomplish.pregnancy.habitat;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import screen.BaseActivity;
import app.network2.ApiService;
import callback.ResultCallback;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 风险测评
 */
public class ArchitectTroubleActivity extends BaseActivity
{
  public String bizKey = StringHelper.combine("", "");
  // 问题列表
  public ArrayList<String> questionTitles = new ArrayList<String>();
  // 答案选项
  public ArrayList<List<HashMap<String, String>>> answerOptions = new ArrayList<>();
  public TextView currentIndexView, totalCountView, titleView;
  public LinearLayout summaryLayout;
  public TextView previousButton, submitButton;
  // 进度
  public int currentIndex = 0;
  /**
   * One entry per question, holding the integer value of the chosen option; loadQuestions sizes
   * and zeroes it, and onClick sums it on submit.
   */
  public int[] selectedAnswers;

  public final void loadQuestions()
  {
    int bizCode = ConfigUtil.instance().mConfigObject.optInt(StringHelper.combine("", ""));
    new ApiService().fetchArrangement(this, bizCode, 10, 0L, "",
      new ResultCallback()
      {
        @Override
        public void onSuccess(Object result)
        {
          hideLoading();

          // Any exception while parsing closes the screen through finish, for example a choice
          // with no inner separator, where split(...)[1] throws ArrayIndexOutOfBoundsException.
          try
          {
            FrustrationScholarship data = (FrustrationScholarship) result;
            //选择答案
            selectedAnswers = new int[data.getItemCount()];
            //问题title
            questionTitles.clear();
            //答案rule
            answerOptions.clear();
            for (int i = 0; i < data.getItemCount(); i++)
            {
              questionTitles.add(data.getItem(i).getString(StringHelper.combine("", "")));

              selectedAnswers[i] = 0;
              // The question's option string is split into choices, and each choice into two parts
              // stored under two keys; showQuestion displays one part as the option text and
              // parses the other with Integer.valueOf as the option's value.
              String[] choices =
                data.getItem(i).getString(StringHelper.combine("", ""))
                  .split(StringHelper.combine("", ""));
              List<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
              for (int j = 0; j < choices.length; j++)
              {
                HashMap<String, String> map = new HashMap<>(2);
                String op1 = choices[j].split(StringHelper.combine("", ""))[0];
                String op2 = choices[j].split(StringHelper.combine("", ""))[1];
                map.put(StringHelper.combine("", ""), op1);
                map.put(StringHelper.combine("", ""), op2);
                temp.add(map);
              }

              // The list was cleared above and is filled in order, so index i always equals its
              // current size; this appends and keeps answerOptions aligned with questionTitles.
              answerOptions.add(i, temp);
            }

            // The first question is shown only after every array has been filled.
            goToQuestion(ArchitectTroubleActivity.this, 0);
          }
          catch (Exception e)
          {
            finish();
          }

        }

        @Override
        public void onFailure(String code, String message)
        {
          // Both outcomes hide the loading indicator; a failed request simply closes the screen.
          hideLoading();
          finish();
        }
      });

  }
  /**
   * Makes index the current question and rebuilds its option rows; index must lie in
   * 0..questionTitles.size()-1, since get(currentIndex) throws otherwise.
   */
  public final void showQuestion(final int index)
  {
    currentIndex = index;
    // 没有最后一题不能提交
    submitButton.setVisibility(View.GONE);
    // 第一题没有上一题
    if (currentIndex == 0)
    {
      previousButton.setVisibility(View.GONE);
    }
    else
    {
      previousButton.setVisibility(View.VISIBLE);
    }
    // 显示最后一题,显示提交
    if (currentIndex == questionTitles.size() - 1)
    {
      // On the last question submit appears but stays unclickable, with the disabled background,
      // until an option is tapped.
      submitButton.setVisibility(View.VISIBLE);
      submitButton.setClickable(false);
      submitButton.setBackgroundResource(R.drawable.reservationsevere);
    }

    // Shown one-based, so index 0 displays as 1.
    currentIndexView.setText("" + (currentIndex + 1));
    totalCountView.setText(StringHelper.combine("", "") + questionTitles.size());
    titleView.setText("" + questionTitles.get(currentIndex));

    // Old rows are removed so only this question's options are listed; child i of summaryLayout
    // matches option i, which the last-question click handler relies on.
    summaryLayout.removeAllViews();
    for (int i = 0; i < answerOptions.get(currentIndex).size(); i++)
    {
      LinearLayout optionView =
        (LinearLayout) LayoutInflater.from(this).inflate(R.layout.electronicsheet, null);
      final TextView textView = optionView.findViewById(R.id.tv_risk_summary_item);
      textView.setText(answerOptions.get(currentIndex).get(i).get(StringHelper.combine("", "")));
      //判断是否已经选择了哪一个选项
      if (selectedAnswers[index] == Integer.valueOf(answerOptions.get(currentIndex).get(i).get(StringHelper.combine("", "")))) {
        // An option is highlighted when its parsed value equals the stored answer; because answers
        // start at 0, an option whose value is 0 appears highlighted on first display.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
        textView.setBackgroundResource(R.color.sellviolent);
      } else {
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);
        textView.setBackgroundResource(R.color.framenut);
      }

      summaryLayout.addView(optionView);
      final int answerIndex = i;
      textView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          try {
            // isRapidClick is static (onClick calls it on the class), so the null-typed receiver
            // is never dereferenced; a rapid repeat tap is ignored.
            if (((TradeUtil) null).isRapidClick()) {
              return;
            }
            // 记录答案
            selectedAnswers[index] = Integer.valueOf(answerOptions.get(currentIndex).get(answerIndex).get(StringHelper.combine("", "")));

            // 调整界面样式
            if (currentIndex == questionTitles.size() - 1) {
              // The last question does not advance, so every row is reset to the unselected look
              // before the tapped row is highlighted.
              for (int i = 0; i < answerOptions.get(currentIndex).size(); i++) {
                ((TextView) summaryLayout.getChildAt(i).findViewById(R.id.tv_risk_summary_item)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.determinefourth, 0, 0, 0);
                summaryLayout.getChildAt(i).findViewById(R.id.tv_risk_summary_item).setBackgroundResource(R.color.framenut);
              }

              textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
              textView.setBackgroundResource(R.color.sellviolent);

              // 显示提交按钮
              submitButton.setClickable(true);
              // The last question now has an answer, so submit becomes tappable and gets the
              // enabled background.
              submitButton.setBackgroundResource(R.drawable.shallgiant);
              return;
            }

            // 调整样式
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.regardtoss, 0, 0, 0);
            textView.setBackgroundResource(R.color.sellviolent);

            // 延迟跳转下一题
            textView.postDelayed(new Runnable() {
              @Override
              public void run() {
                try {
                  goToQuestion(ArchitectTroubleActivity.this, currentIndex + 1);
                } catch (Exception ex) {
                }
              }
            }, 100);
          }catch (Exception ex){

          }
        }
      });
    }

  }

  @Override
  public int getLayoutView()
  {
    return R.layout.unlikeexcept;
  }

  @Override
  public void initLayoutView()
  {
    mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.laygap));

    currentIndexView = (TextView) findViewById(R.id.tv_risk_current);
    totalCountView = (TextView) findViewById(R.id.tv_risk_all_num);
    titleView = (TextView) findViewById(R.id.tv_risk_title);
    summaryLayout = (LinearLayout) findViewById(R.id.ll_risk_summary);
    previousButton = (TextView) findViewById(R.id.tv_risk_pre_translation);
    submitButton = (TextView) findViewById(R.id.sign_in_button);

    // Both buttons are handled by this activity's onClick.
    previousButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);

    this.mTitleBar.setBtnClickListener(new DialogClickListener()
    {
      @Override
      public void onButtonClick(int id)
      {
        if (id == R.id.title_left_btn)
        {
          // Closing from the title bar reports the closure before the screen finishes.
          ActivityManager.onRiskTestClosed(mContext, true);
          finish();
        }
      }
    });
  }

  @Override
  public void initViewData()
  {
    // The loading indicator stays up until the loadQuestions callback hides it.
    showLoading();
    try
    {
      loadQuestions();
    }
    catch (Exception e)
    {
    }
  }

  @Override
  public void onClick(View v)
  {
    if (TradeUtil.isRapidClick()) {
      return;
    }

    //上一题
    if(v.getId() == R.id.tv_risk_pre_translation)
    {
      // Going back sets the current question's stored answer to -1, then shows the previous
      // question with its stored answer still highlighted.
      selectedAnswers[currentIndex] = -1;
      showQuestion(currentIndex -1);
    }
    //提交
    else if(v.getId() == R.id.sign_in_button)
    {
      // The result is the plain sum of every stored option value; for example, values 2, 0 and 3
      // give 5.
      int result = 0;
      for (int i = 0; i < selectedAnswers.length; i++) {
        result += selectedAnswers[i];
      }

      ActivityManager.onRiskTestSubmitted(mContext, result);
      finish();
    }
  }

  /**
   * Static helper that the load callback and the delayed runnable use to show a question.
   */
  public static void goToQuestion(ArchitectTroubleActivity activity, int index) {
    activity.showQuestion(index);
  }
}
